/*
 * Carries short-lived storage credentials to the upload code. Each getter returns the value
 * exactly as sent, and the bucket and region name the upload target.
 */
package com.renrivo.manliao.mychat.bean;

/**
 * Answer of app/getCosUploadKey: temporary object-storage credentials.
 */
public class TorageSRespone {
    private String tmpSecretId;
    private String tmpSecretKey;
    private String sessionToken;
    /**
     * The times are longs, so they keep values that an int could not hold.
     */
    private long startTime;
    private long expiredTime;
    private String bucket;
    private String region;
    private String requestId;

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public String getBucket() {
        return bucket;
    }

    public String getRegion() {
        return region;
    }

    public String getRequestId() {
        return requestId;
    }
}
