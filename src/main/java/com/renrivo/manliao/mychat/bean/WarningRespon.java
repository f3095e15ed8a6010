package com.renrivo.manliao.mychat.bean;

/**
 * One warning line scrolled over a call.
 */
public class WarningRespon {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
