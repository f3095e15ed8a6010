// Stand-in for the IM SDK's TIMImageElem: an image, given as a local path or content Uri (uploaded on send) or a URL.
package com.tencent.imsdk;

public class TIMImageElem extends TIMElem {
    private String path = "";
    private String url = "";

    public TIMImageElem() {
        type = TIMElemType.Image;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    /** The image's address on the server, set once it is uploaded. */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url == null ? "" : url;
    }
}
