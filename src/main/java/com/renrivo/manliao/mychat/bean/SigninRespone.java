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

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private int sign_day;
        private String sign_date;
        private int is_sign;

        public int getSign_day() {
            return sign_day;
        }

        public void setSign_day(int sign_day) {
            this.sign_day = sign_day;
        }

        public String getSign_date() {
            return sign_date;
        }

        public void setSign_date(String sign_date) {
            this.sign_date = sign_date;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public void setIs_sign(int is_sign) {
            this.is_sign = is_sign;
        }
    }
}
