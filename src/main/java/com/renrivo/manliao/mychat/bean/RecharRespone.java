/*
 * Carries a balance, an is_bind flag and a list of Listdata entries, each of which may hold an Ext
 * object, all as plain fields with get/set pairs. Unlike the other response beans here, neither
 * this class nor its inner types implement Serializable, so an instance cannot go through Java
 * serialization as is. Setters store values without checks, so unset ints read as 0 and unset
 * object fields read as null.
 */
package com.renrivo.manliao.mychat.bean;

import java.util.List;

public class RecharRespone {
    private int balance;
    private int is_bind;
    /**
     * Stores the caller's list reference directly and stays null until setList is called.
     */
    private List<Listdata> list;

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getBalance() {
        return balance;
    }

    public void setList(List<Listdata> list) {
        this.list = list;
    }

    public List<Listdata> getList() {
        return list;
    }

    public int getIs_bind() {
        return is_bind;
    }

    public void setIs_bind(int is_bind) {
        this.is_bind = is_bind;
    }

    /**
     * An inner class, so each entry needs an enclosing RecharRespone instance to be created with
     * new.
     */
    public class Listdata{
        private int pid;
        private String goods_type;
        private int order_amount;
        /**
         * Held as a double while order_amount is an int, so a fractional value such as 9.9 fits
         * here but not there.
         */
        private double discount_amount;
        private String order_desc;
        /**
         * Refers to RecharRespone.Ext, which is declared beside Listdata rather than inside it.
         */
        private Ext ext;
        private int num;
        private int goods_num;
        private String msg;
        private String act_msg;

        public String getAct_msg() {
            return act_msg;
        }

        public void setAct_msg(String act_msg) {
            this.act_msg = act_msg;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public double getDiscount_amount() {
            return discount_amount;
        }

        public void setDiscount_amount(double discount_amount) {
            this.discount_amount = discount_amount;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getOrder_desc() {
            return order_desc;
        }

        public void setOrder_desc(String order_desc) {
            this.order_desc = order_desc;
        }

        public Ext getExt() {
            return ext;
        }

        public void setExt(Ext ext) {
            this.ext = ext;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public int getPid() {
            return pid;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setOrder_amount(int order_amount) {
            this.order_amount = order_amount;
        }

        public int getOrder_amount() {
            return order_amount;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public int getGoods_num() {
            return goods_num;
        }
    }
    /**
     * Holds extra fields for one Listdata entry; like Listdata, it is an inner class bound to a
     * RecharRespone instance.
     */
    public class Ext{
        private String desc;
        private int color;
        private int limit_time;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getLimit_time() {
            return limit_time;
        }

        public void setLimit_time(int limit_time) {
            this.limit_time = limit_time;
        }
    }

}
