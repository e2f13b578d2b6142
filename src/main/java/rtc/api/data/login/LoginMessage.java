/*
 * Serializable login state: a logged-in flag plus a data string, which both constructors leave
 * null.
 */
package rtc.api.data.login;

import com.selmetix.midavex.network.IData;

import java.io.Serializable;

public class LoginMessage implements IData, Serializable {

    public boolean isLogined;
    public String data;

    public LoginMessage(boolean isLogin){
        isLogined = isLogin;
    }

    public LoginMessage() {}

}
