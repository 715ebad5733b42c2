// Stand-in for the NIM SDK internals (not served here): only the members the qchat request classes call.
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.biz.request.Request;

/** Base of the qchat requests: they all go to service 24. */
public abstract class QChatBaseRequest extends Request {

    @Override
    public byte getServiceId() {
        return 24;
    }
}
