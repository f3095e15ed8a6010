package com.renrivo.manliao.mychat.bean;

import java.util.List;

/**
 * Answer of user/getpicture: the home tags and the banner pictures.
 */
public class FriendsRespone {
    private List<Tags> tags;
    private List<Picture> picture;

    public List<Tags> getTags() {
        return tags;
    }

    public List<Picture> getPicture() {
        return picture;
    }

    public static class Tags {
        private int tid;
        private String tag_name;
        /**
         * Client-side selection flag, not sent by the server.
         */
        private boolean isselect;

        public int getTid() {
            return tid;
        }

        public String getTag_name() {
            return tag_name;
        }

        public boolean isIsselect() {
            return isselect;
        }

        public void setIsselect(boolean isselect) {
            this.isselect = isselect;
        }
    }

    /**
     * A banner page: p_type 1 or 3 opens p_content as a web page; p_image is the picture shown.
     */
    public static class Picture {
        private int p_type;
        private String p_content;
        /**
         * The picture URL. No code in the tree names this key yet; the banner holder reads it.
         */
        private String p_image;

        public int getP_type() {
            return p_type;
        }

        public String getP_content() {
            return p_content;
        }

        public String getP_image() {
            return p_image;
        }
    }
}
