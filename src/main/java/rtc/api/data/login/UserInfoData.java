/*
 * Full user info payload holding tokens, sync and auth flags, icon URLs and the nested anchor
 * record. Info.fromUserInfoBean copies part of it into the session profile, and toString lists
 * every field.
 */
package rtc.api.data.login;

import com.selmetix.midavex.network.IData;

public class UserInfoData implements IData {
    /**
     * Passed to Info.anchor by reference, so both objects see the same Anchor.
     */
    public Anchor anchorInfo;
    public String areaCode;
    public int areaId;
    public String authToken;
    public String authTokenApp;
    public String authTokenPc;
    public int crmId;
    public String email;
    public String exclusiveCode;
    public int id;
    public boolean isAnchorAuth;
    public boolean isLogin;
    public boolean isSyncMobile;
    public boolean isSyncWm;
    public boolean isUserAuth;
    public String largeIconURL;
    public String mobile;
    public String name;
    public int registerId;
    public String smallIconURL;
    public String windSessionId;
    public String userSign;

    @Override
    public String toString() {
        // The label printed is LoginResponse rather than the class name, so logs show this object
        // under that label.
        final StringBuilder sb = new StringBuilder("LoginResponse {");
        // Appends Anchor.toString output, or the text null when there is no anchor.
        sb.append("anchorInfo=").append(anchorInfo);
        sb.append(", areaCode='").append(areaCode).append('\'');
        sb.append(", areaId=").append(areaId);
        // Token fields are appended exactly as stored, with no masking.
        sb.append(", authToken='").append(authToken).append('\'');
        sb.append(", authTokenApp='").append(authTokenApp).append('\'');
        sb.append(", authTokenPc='").append(authTokenPc).append('\'');
        sb.append(", crmId=").append(crmId);
        sb.append(", email='").append(email).append('\'');
        sb.append(", exclusiveCode='").append(exclusiveCode).append('\'');
        sb.append(", id=").append(id);
        sb.append(", isAnchorAuth=").append(isAnchorAuth);
        sb.append(", isLogin=").append(isLogin);
        sb.append(", isSyncMobile=").append(isSyncMobile);
        sb.append(", isSyncWm=").append(isSyncWm);
        sb.append(", isUserAuth=").append(isUserAuth);
        sb.append(", largeIconURL='").append(largeIconURL).append('\'');
        sb.append(", mobile='").append(mobile).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", registerId=").append(registerId);
        sb.append(", smallIconURL='").append(smallIconURL).append('\'');
        sb.append(", windSessionId='").append(windSessionId).append('\'');
        sb.append(", userSign='").append(userSign).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
