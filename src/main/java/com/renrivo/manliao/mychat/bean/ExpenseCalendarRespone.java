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

        public String getR_name() {
            return r_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getNum() {
            return num;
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
