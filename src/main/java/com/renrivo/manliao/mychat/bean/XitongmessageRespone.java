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

    public void setList(List<Listdata> list) {
        this.list = list;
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

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
