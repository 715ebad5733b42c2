// Stand-in for the NIM SDK internals (not served here): only the members the qchat request classes call.
package com.netease.nimlib.biz.request;

import com.netease.nimlib.push.packet.pack.Pack;

/** A request to the IM link: a body and the service and command ids that route it. */
public abstract class Request {

    public abstract Pack packRequest();

    public abstract byte getServiceId();

    public abstract byte getCommandId();
}
