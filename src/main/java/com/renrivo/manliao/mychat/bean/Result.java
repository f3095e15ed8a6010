package com.renrivo.manliao.mychat.bean;

/**
 * Reads the status out of the raw Alipay payment answer,
 * "resultStatus={9000};memo={...};result={...}". A status of "9000" means the payment succeeded; a
 * missing one stays null.
 */
public class Result {
    public String resultStatus;

    public Result(String rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = getValue(rawResult, "resultStatus");
    }

    /**
     * Returns the text between "key={" (at the start or after a ';') and the next "};" or the
     * last "}", so a value that itself holds ';' stays whole.
     */
    private static String getValue(String raw, String key) {
        String prefix = key + "={";
        int start = raw.startsWith(prefix) ? 0 : raw.indexOf(";" + prefix);
        if (start < 0) {
            return null;
        }
        start = raw.indexOf(prefix, start) + prefix.length();
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf('}');
        }
        if (end < start) {
            return null;
        }
        return raw.substring(start, end);
    }
}
