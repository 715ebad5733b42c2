// Stand-in for Aliyun RTC (not served on Maven Central here; needs an RTC server, camera and mic): only the members this app calls.
package com.alivc.rtc;

public abstract class AliRtcEngineEventListener {
    public void onJoinChannelResult(int result) { }
    public void onSubscribeResult(String uid, int error, AliRtcEngine.AliRtcVideoTrack videoTrack, AliRtcEngine.AliRtcAudioTrack audioTrack) { }
    public void onUnsubscribeResult(int error, String uid) { }
    public void onOccurError(int error) { }
}
