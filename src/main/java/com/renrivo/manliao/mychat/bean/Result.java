package com.renrivo.manliao.mychat.bean;

/**
 * Parses the raw Alipay payment answer, "resultStatus={9000};memo={...};result={...}". A status of
 * "9000" means the payment succeeded. Parts that are missing stay null.
 */
public class Result {
    public String resultStatus;
    public String result;
    public String memo;

    public Result(String rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = getValue(rawResult, "resultStatus");
        result = getValue(rawResult, "result");
        memo = getValue(rawResult, "memo");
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

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
