/*
 * Holds the sign-in week as a list of day entries, each filled by the JSON converter from its
 * keys.
 */
package com.renrivo.manliao.mychat.bean;

import java.util.List;

/**
 * Answer of sign/show: the seven days of the sign-in week.
 */
public class SigninRespone {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int sign_day;
        /**
         * Kept as the server's text; it is never parsed.
         */
        private String sign_date;
        /**
         * An int flag, and 0 when absent.
         */
        private int is_sign;

        public int getSign_day() {
            return sign_day;
        }

        public String getSign_date() {
            return sign_date;
        }

        public int getIs_sign() {
            return is_sign;
        }
    }
}
