/*
 * Parsed gift-shop data: the balance and the gift list. Each gift carries a selection flag that
 * the screen toggles, so which gift is picked lives in the list items themselves.
 */
package com.renrivo.manliao.mychat.bean;

import java.util.List;

/**
 * Answer of user/giftlist: the sender's diamonds and the gifts on offer.
 */
public class GiflRespone {
    /**
     * The balance arrives as a nested object, so getGold().getGold() is the number itself.
     */
    private Gold gold;
    private List<Gifs> gifs;

    public Gold getGold() {
        return gold;
    }

    public List<Gifs> getGifs() {
        return gifs;
    }

    /**
     * Its only field is the balance.
     */
    public static class Gold {
        private int gold;

        public int getGold() {
            return gold;
        }
    }

    public static class Gifs {
        private int gid;
        /**
         * The price of one gift, as an int in the same unit as Gold.gold.
         */
        private int g_price;
        private String g_picture;
        private String g_name;
        /**
         * Client-side selection flag, not sent by the server.
         */
        private boolean isselect;

        public int getGid() {
            return gid;
        }

        public int getG_price() {
            return g_price;
        }

        public String getG_picture() {
            return g_picture;
        }

        public String getG_name() {
            return g_name;
        }

        public boolean isIsselect() {
            return isselect;
        }

        public void setIsselect(boolean isselect) {
            this.isselect = isselect;
        }
    }
}
