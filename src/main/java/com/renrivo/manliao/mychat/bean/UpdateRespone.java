package com.renrivo.manliao.mychat.bean;

/**
 * Answer of main/get: the newest version; an update is offered when version_code is above the
 * installed one.
 */
public class UpdateRespone {
    private int version_code;
    private String version_name;
    private String content;
    private String url;

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
