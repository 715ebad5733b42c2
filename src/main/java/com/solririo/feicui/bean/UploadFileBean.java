package com.solririo.feicui.bean;

/**
 * Result of a file upload: the name the server stored the file under.
 */
public class UploadFileBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
