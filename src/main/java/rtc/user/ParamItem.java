package rtc.user;

import java.io.Serializable;

/**
 * One named parameter of a recorded user action. Serializable: the cache stores an action's
 * parameter list as a serialized blob.
 */
public class ParamItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String paramName;
    public String paramValue;
}
