// Stand-in for the OPPO (HeyTap) push SDK (not served here): the members this app calls.
package com.heytap.mcssdk.mode;

/** One alias, account or tag subscription. */
public class SubscribeResult {

    private String subscribeId;
    private String content;

    public String getSubscribeId() {
        return subscribeId;
    }

    public void setSubscribeId(String subscribeId) {
        this.subscribeId = subscribeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
