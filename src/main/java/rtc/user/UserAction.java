package rtc.user;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

/**
 * A recorded user action as the user-action log takes it: the action's function id, its local time
 * as yyMMddHHmmss, the terminal type and its parameters. id is the action's row in the local
 * cache and is not sent.
 */
public class UserAction {
    @JSONField(serialize = false)
    public int id;
    @JSONField(name = "Action")
    public String Action;
    @JSONField(name = "ActionTime")
    public long ActionTime;
    @JSONField(name = "TerminalType")
    public String TerminalType;
    @JSONField(name = "Params")
    public ArrayList<ParamItem> Params = new ArrayList<>();
}
