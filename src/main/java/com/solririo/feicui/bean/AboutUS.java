package com.solririo.feicui.bean;

/**
 * 关于我们: the "aboutus" text of the app configuration.
 */
public class AboutUS {

    private String aboutus;

    public String getAboutus() {
        return aboutus;
    }

    public void setAboutus(String aboutus) {
        this.aboutus = aboutus;
    }
}
