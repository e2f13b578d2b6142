/*
 * Plain data holder for an anchor record carried inside the login and user info payloads. Its
 * toString prints every field for logs.
 */
package rtc.api.data.login;

import com.selmetix.midavex.network.IData;

public class Anchor implements IData {
    public int anchorId;
    public String anchorType;
    public String brief;
    public String displayName;
    public boolean enable;
    public String iconId;
    public int targetId;

    @Override
    public String toString() {
        // Text fields are wrapped in single quotes and numbers and flags are not, so a null string
        // prints as 'null' inside quotes.
        final StringBuilder sb = new StringBuilder("Anchor{");
        sb.append("anchorId=").append(anchorId);
        sb.append(", anchorType='").append(anchorType).append('\'');
        sb.append(", brief='").append(brief).append('\'');
        sb.append(", displayName='").append(displayName).append('\'');
        sb.append(", enable=").append(enable);
        sb.append(", iconId='").append(iconId).append('\'');
        sb.append(", targetId=").append(targetId);
        sb.append('}');
        return sb.toString();
    }
}
