package com.renrivo.manliao.mychat.model;

/**
 * The server's answer envelope: errno "0" carries data, any other errno carries errmsg.
 */
public class HttpResult<T> {
    private String errno;
    private String errmsg;
    private T data;

    public String getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public T getData() {
        return data;
    }
}
