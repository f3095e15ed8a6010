// Stand-in for the WeChat login helper library (not served here): the members this app calls.
package com.sdklibrary.base.wx.share;

/** The WeChat account returned by a successful login. */
public class MyWXUserInfo {

    private String openid;
    private String unionid;
    private String access_token;
    private String nickname;
    private int sex;
    private String province;
    private String headimgurl;
    private String city;

    public String getOpenid() {
        return openid;
    }

    /** Test hook: sets what getOpenid returns. */
    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    /** Test hook: sets what getUnionid returns. */
    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getAccess_token() {
        return access_token;
    }

    /** Test hook: sets what getAccess_token returns. */
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getNickname() {
        return nickname;
    }

    /** Test hook: sets what getNickname returns. */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    /** Test hook: sets what getSex returns. */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    /** Test hook: sets what getProvince returns. */
    public void setProvince(String province) {
        this.province = province;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    /** Test hook: sets what getHeadimgurl returns. */
    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getCity() {
        return city;
    }

    /** Test hook: sets what getCity returns. */
    public void setCity(String city) {
        this.city = city;
    }
}
