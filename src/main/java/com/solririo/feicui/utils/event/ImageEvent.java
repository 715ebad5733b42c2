package com.solririo.feicui.utils.event;

/** EventBus event about a picture; the push screen subscribes to it and reads its flag. */
public class ImageEvent {
    private int flag;

    public ImageEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
