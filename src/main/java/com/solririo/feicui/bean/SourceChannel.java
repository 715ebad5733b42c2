package com.solririo.feicui.bean;

/**
 * 货源渠道: a source channel to pick when asking for an appraisal.
 */
public class SourceChannel {

    private int sourceChannelId;
    private String name;

    public int getSourceChannelId() {
        return sourceChannelId;
    }

    public void setSourceChannelId(int sourceChannelId) {
        this.sourceChannelId = sourceChannelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
