package com.solririo.feicui.utils.event;

/**
 * EventBus event about a picture; the flag tells its subscribers what happened.
 */
public class ImageEvent {
    private int flag;

    public ImageEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
