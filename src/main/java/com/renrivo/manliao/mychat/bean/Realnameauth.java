package com.renrivo.manliao.mychat.bean;

import java.io.Serializable;

/**
 * Real-name check inside MyinformationRespone; passed as a Serializable extra. status 0 none, 1
 * passed, 2 and 3 pending or refused.
 */
public class Realnameauth implements Serializable {
    private int status;
    private String realname;
    private String mobile;
    private String idcard;

    public int getStatus() {
        return status;
    }

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdcard() {
        return idcard;
    }
}
