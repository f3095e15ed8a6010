package com.renrivo.manliao.mychat.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Answer of user/goldRecord: the gold records of one page.
 */
public class ExpenseCalendarRespone {
    private List<Info> info;

    public List<Info> getInfo() {
        return info;
    }

    public void setInfo(List<Info> info) {
        this.info = info;
    }

    /**
     * A non-static inner class because the screen builds month headers with new
     * ExpenseCalendarRespone().new Info(month). itemType is set by the screen: 1 header, 2 record.
     */
    public class Info implements MultiItemEntity {
        private String month;
        private String r_name;
        private String add_time;
        private String num;
        private int itemType;

        public Info(String month) {
            this.month = month;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getR_name() {
            return r_name;
        }

        public void setR_name(String r_name) {
            this.r_name = r_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
