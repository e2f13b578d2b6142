/*
 * Session profile built by copying part of a UserInfoData response. isProfileSet then checks the
 * logged-in state and the name.
 */
package rtc.api.data.login;

import android.text.TextUtils;

import com.selmetix.midavex.network.IData;

public class Info implements IData {
    public int id;
    public boolean isLogin;
    public String mobile;
    public String name;
    public String areaCode;
    public int areaId;
    public int registerId;
    public String smallIconUrl;
    public String authToken;
    public String windSessionId;
    public String idSign;
    public Anchor anchor;


    /**
     * Copies fields one to one. The anchor reference is shared, not copied. smallIconURL and
     * userSign land in smallIconUrl and idSign. Fields such as email or authTokenApp are dropped.
     * A null argument throws NullPointerException on the first read.
     */
    public static Info fromUserInfoBean(final UserInfoData userInfoData) {
        final Info info = new Info();
        info.id = userInfoData.id;
        info.name = userInfoData.name;
        info.mobile = userInfoData.mobile;
        info.areaCode = userInfoData.areaCode;
        info.areaId = userInfoData.areaId;
        info.registerId = userInfoData.registerId;
        info.isLogin = userInfoData.isLogin;
        info.authToken = userInfoData.authToken;
        info.smallIconUrl = userInfoData.smallIconURL;
        info.windSessionId = userInfoData.windSessionId;
        info.anchor = userInfoData.anchorInfo;
        info.idSign = userInfoData.userSign;
        return info;
    }

    public boolean isProfileSet() {
        // True only when logged in and the name is neither null nor empty. For example, isLogin
        // true with name "" gives false.
        return isLogin && !TextUtils.isEmpty(name);
    }

}
