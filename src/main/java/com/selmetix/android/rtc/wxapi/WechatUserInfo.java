/*
 * Plain bean for the profile of a signed-in WeChat user, with one getter and setter per field; the
 * lowercase field names such as headimgurl and unionid follow the keys of WeChat's user-info JSON,
 * so a mapper that matches by property name can fill it.
 */
package com.selmetix.android.rtc.wxapi;

/**
 * The WeChat user that a sign-in returned.
 */
public class WechatUserInfo {
    /**
     * The user's id within one WeChat app; unionid stays the same across apps of one developer
     * account.
     */
    private String openid;
    private String nickname;
    /**
     * Boxed Integer, so a missing value reads as null rather than 0.
     */
    private Integer sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;
    private String privilege;
    private String unionid;

    public String getOpenid() { return openid; }
    public void setOpenid(String openid) { this.openid = openid; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public Integer getSex() { return sex; }
    public void setSex(Integer sex) { this.sex = sex; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getHeadimgurl() { return headimgurl; }
    public void setHeadimgurl(String headimgurl) { this.headimgurl = headimgurl; }
    public String getPrivilege() { return privilege; }
    public void setPrivilege(String privilege) { this.privilege = privilege; }
    public String getUnionid() { return unionid; }
    public void setUnionid(String unionid) { this.unionid = unionid; }
}
