// Stand-in for Aliyun RTC (not served on Maven Central here; needs an RTC server, camera and mic): only the members this app calls.
package com.alivc.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.webrtc.sdk.SophonSurfaceView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A plain engine with no camera, microphone or picture. Channels live in this process: engines
 * (or a test, through {@link #remoteJoin}) that join the same conferenceId see each other come
 * and go. Every callback is posted to the main looper. Calls the screens make are recorded.
 */
public class AliRtcEngine {
    /** Answered by joinChannel without a conferenceId or user id, and by subscribe for a user not in the channel. */
    public static final int ERR_BAD_PARAM = -1;

    public enum AliRtcVideoTrack { AliRtcVideoTrackNo, AliRtcVideoTrackCamera, AliRtcVideoTrackScreen, AliRtcVideoTrackBoth }
    public enum AliRtcAudioTrack { AliRtcAudioTrackNo, AliRtcAudioTrackMic }
    public enum AliRtcRenderMode { AliRtcRenderModeAuto }
    public enum AliRtcRenderMirrorMode { AliRtcRenderMirrorModeAllEnabled, AliRtcRenderMirrorModeAllDisable }
    public enum AliRtcVideoProfile { AliRTCSDK_Video_Profile_720_1280P_30 }
    public enum AliRtcOrientationMode { AliRtcOrientationModePortrait, AliRtcOrientationModeLandscapeLeft }
    /** Only used as a field type by the app. */
    public enum AliRTCCameraType { }

    public static class AliVideoCanvas {
        public SophonSurfaceView view;
        public AliRtcRenderMode renderMode;
        public AliRtcRenderMirrorMode mirrorMode;
    }

    public static class AliRtcBeautyConfig {
        public float whiteningLevel;
        public float smoothnessLevel;
    }

    /** One user in a channel; engine is null for a user a test joined through remoteJoin. */
    private static final class Member {
        final String uid, name;
        final AliRtcEngine engine;
        final boolean publishing;

        Member(String uid, String name, AliRtcEngine engine, boolean publishing) {
            this.uid = uid;
            this.name = name;
            this.engine = engine;
            this.publishing = publishing;
        }
    }

    private static final Map<String, LinkedHashMap<String, Member>> CHANNELS = new HashMap<>();
    private static int h5CompatibleMode;
    private static AliRtcEngine lastInstance;

    private AliRtcEngineEventListener listener;
    private AliRtcEngineNotify notify;
    private final Map<String, AliRtcRemoteUserInfo> remotes = new LinkedHashMap<>();
    private String channel, userId;
    private boolean destroyed, previewing, beautyEnabled, autoPublish, autoSubscribe;
    private int switchCameraCount;
    private float cameraZoom;
    private AliRtcBeautyConfig beautyConfig;
    private AliRtcOrientationMode orientationMode;
    private AliRtcVideoProfile videoProfile;
    private AliVideoCanvas localCanvas;
    private final List<String> configuredRemoteCameraTracks = new ArrayList<>();

    private AliRtcEngine() { }

    /** Each call gives a new engine, so two screens in one process are two users. */
    public static AliRtcEngine getInstance(Context context) {
        AliRtcEngine engine = new AliRtcEngine();
        lastInstance = engine;
        return engine;
    }

    public static void setH5CompatibleMode(int mode) { h5CompatibleMode = mode; }

    public void setRtcEngineEventListener(AliRtcEngineEventListener listener) { this.listener = listener; }
    public void setRtcEngineNotify(AliRtcEngineNotify notify) { this.notify = notify; }
    public void setCameraZoom(float zoom, boolean flash, boolean autoFocus) { cameraZoom = zoom; }
    public void setBeautyEffect(boolean enable, AliRtcBeautyConfig config) { beautyEnabled = enable; beautyConfig = config; }
    public void switchCamera() { switchCameraCount++; }
    public void startPreview() { previewing = true; }
    public void setLocalViewConfig(AliVideoCanvas canvas, AliRtcVideoTrack track) { localCanvas = canvas; }
    public void setAutoPublishSubscribe(boolean autoPub, boolean autoSub) { autoPublish = autoPub; autoSubscribe = autoSub; }
    public void setVideoProfile(AliRtcVideoProfile profile, AliRtcVideoTrack track) { videoProfile = profile; }
    public void configRemoteCameraTrack(String uid, boolean preferMaster, boolean enable) { configuredRemoteCameraTracks.add(uid); }
    public void setDeviceOrientationMode(AliRtcOrientationMode mode) { orientationMode = mode; }
    /** No camera here. */
    public boolean isCameraSupportExposurePoint() { return false; }
    public boolean isCameraSupportFocusPoint() { return false; }

    public void setRemoteViewConfig(AliVideoCanvas canvas, String uid, AliRtcVideoTrack track) {
        AliRtcRemoteUserInfo info = remotes.get(uid);
        if (info == null) return;
        if (track == AliRtcVideoTrack.AliRtcVideoTrackCamera) info.cameraCanvas = canvas;
        else if (track == AliRtcVideoTrack.AliRtcVideoTrackScreen) info.screenCanvas = canvas;
    }

    public AliRtcRemoteUserInfo getUserInfo(String uid) { return remotes.get(uid); }

    /** The keys asked for, each with 0: nothing is received here. Empty for a user not in the channel. */
    public String getMediaInfoWithUserId(String uid, AliRtcVideoTrack track, String[] keys) {
        if (!remotes.containsKey(uid) || keys == null) return "";
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < keys.length; i++) {
            sb.append(i == 0 ? "" : ",").append('"').append(keys[i]).append("\":\"0\"");
        }
        return sb.append('}').toString();
    }

    public void joinChannel(AliRtcAuthInfo authInfo, String userName) {
        String conf = authInfo == null ? null : authInfo.getConferenceId();
        String uid = authInfo == null ? null : authInfo.getUserId();
        if (destroyed || conf == null || conf.isEmpty() || uid == null || uid.isEmpty()) {
            post(this, () -> { if (listener != null) listener.onJoinChannelResult(ERR_BAD_PARAM); });
            return;
        }
        leaveChannel();
        channel = conf;
        userId = uid;
        List<Member> present = join(conf, new Member(uid, userName, this, autoPublish));
        post(this, () -> { if (listener != null) listener.onJoinChannelResult(0); });
        for (Member m : present) {
            userOnline(this, m);
        }
    }

    public void leaveChannel() {
        if (channel == null) return;
        leave(channel, userId);
        channel = null;
        userId = null;
        remotes.clear();
    }

    public void subscribe(String uid) {
        Member m = member(channel, uid);
        boolean ok = m != null && remotes.containsKey(uid) && m.publishing;
        post(this, () -> {
            if (listener == null) return;
            if (ok) listener.onSubscribeResult(uid, 0, AliRtcVideoTrack.AliRtcVideoTrackCamera, AliRtcAudioTrack.AliRtcAudioTrackMic);
            else listener.onSubscribeResult(uid, ERR_BAD_PARAM, AliRtcVideoTrack.AliRtcVideoTrackNo, AliRtcAudioTrack.AliRtcAudioTrackNo);
        });
    }

    public void destroy() {
        leaveChannel();
        destroyed = true;
        listener = null;
        notify = null;
    }

    // ---- channel registry ----

    /** Adds the member; tells the engines already there; returns the others present before. */
    private static List<Member> join(String conf, Member me) {
        List<Member> present;
        synchronized (CHANNELS) {
            LinkedHashMap<String, Member> members = CHANNELS.get(conf);
            if (members == null) CHANNELS.put(conf, members = new LinkedHashMap<>());
            members.remove(me.uid);
            present = new ArrayList<>(members.values());
            members.put(me.uid, me);
        }
        for (Member other : present) {
            if (other.engine != null) userOnline(other.engine, me);
        }
        return present;
    }

    private static void leave(String conf, String uid) {
        List<Member> rest;
        synchronized (CHANNELS) {
            LinkedHashMap<String, Member> members = CHANNELS.get(conf);
            if (members == null || members.remove(uid) == null) return;
            rest = new ArrayList<>(members.values());
            if (members.isEmpty()) CHANNELS.remove(conf);
        }
        for (Member other : rest) {
            AliRtcEngine e = other.engine;
            if (e == null) continue;
            post(e, () -> {
                e.remotes.remove(uid);
                if (e.notify != null) e.notify.onRemoteUserOffLineNotify(uid);
            });
        }
    }

    private static Member member(String conf, String uid) {
        synchronized (CHANNELS) {
            LinkedHashMap<String, Member> members = conf == null ? null : CHANNELS.get(conf);
            return members == null ? null : members.get(uid);
        }
    }

    /** Tells engine e that m is in its channel, and which tracks m publishes. */
    private static void userOnline(AliRtcEngine e, Member m) {
        String conf = e.channel;
        post(e, () -> {
            if (!conf.equals(e.channel)) return;
            e.remotes.put(m.uid, new AliRtcRemoteUserInfo(m.uid, m.name));
            if (e.notify == null) return;
            e.notify.onRemoteUserOnLineNotify(m.uid);
            if (m.publishing) {
                e.notify.onRemoteTrackAvailableNotify(m.uid, AliRtcAudioTrack.AliRtcAudioTrackMic, AliRtcVideoTrack.AliRtcVideoTrackCamera);
            }
        });
    }

    private static void post(AliRtcEngine e, Runnable r) {
        new Handler(Looper.getMainLooper()).post(() -> { if (!e.destroyed) r.run(); });
    }

    // ---- test hooks ----

    /** A user (camera and mic published) joins channel conferenceId as if from another device. */
    public static void remoteJoin(String conferenceId, String uid, String displayName) {
        join(conferenceId, new Member(uid, displayName, null, true));
    }

    /** The user leaves channel conferenceId; the engines still there are told. */
    public static void remoteLeave(String conferenceId, String uid) { leave(conferenceId, uid); }

    /** User ids in channel conferenceId, in joining order. */
    public static List<String> channelMembers(String conferenceId) {
        synchronized (CHANNELS) {
            LinkedHashMap<String, Member> members = CHANNELS.get(conferenceId);
            return members == null ? new ArrayList<>() : new ArrayList<>(members.keySet());
        }
    }

    /** The engine getInstance gave last. */
    public static AliRtcEngine getLastInstance() { return lastInstance; }
    public static int getH5CompatibleMode() { return h5CompatibleMode; }

    // ---- what the screens asked of this engine ----

    public String getChannel() { return channel; }
    public String getUserId() { return userId; }
    public boolean isDestroyed() { return destroyed; }
    public boolean isPreviewing() { return previewing; }
    public boolean isBeautyEnabled() { return beautyEnabled; }
    public AliRtcBeautyConfig getBeautyConfig() { return beautyConfig; }
    public int getSwitchCameraCount() { return switchCameraCount; }
    public float getCameraZoom() { return cameraZoom; }
    public AliRtcOrientationMode getOrientationMode() { return orientationMode; }
    public AliRtcVideoProfile getVideoProfile() { return videoProfile; }
    public AliVideoCanvas getLocalCanvas() { return localCanvas; }
    public boolean isAutoPublish() { return autoPublish; }
    public boolean isAutoSubscribe() { return autoSubscribe; }
    public List<String> getConfiguredRemoteCameraTracks() { return configuredRemoteCameraTracks; }
}
