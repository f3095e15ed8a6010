// Stand-in for the UI kit's ContactItemBean: a contact (id, remark, nickname, avatar).
package com.tencent.qcloud.tim.uikit.modules.contact;

import java.io.Serializable;

public class ContactItemBean implements Serializable {
    private String id;
    private String remark;
    private String nickname;
    private String avatarurl;

    public ContactItemBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * No code in this stub sets the remark, unlike the kit's bean, which fills it.
     */
    public String getRemark() {
        return remark;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }
}
