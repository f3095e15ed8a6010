package com.renrivo.manliao.mychat.bean;

import java.util.List;

/**
 * Answer of message/usystemmsg: the system messages.
 */
public class XitongmessageRespone {
    private List<Listdata> list;

    public List<Listdata> getList() {
        return list;
    }

    /**
     * link "5" opens the security screen; any other link is a web page.
     */
    public static class Listdata {
        private String send_time;
        private String content;
        private String url;
        private String link;
        private int type;

        public String getSend_time() {
            return send_time;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getLink() {
            return link;
        }

        public int getType() {
            return type;
        }
    }
}
