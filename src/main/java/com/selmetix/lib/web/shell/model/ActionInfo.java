/*
 * Holds an action identifier and its list of parameters as a mutable IData bean with plain getters
 * and setters.
 */
package com.selmetix.lib.web.shell.model;

import com.selmetix.midavex.network.IData;

import java.util.List;

public class ActionInfo implements IData {
    private String actionid;
    /**
     * The setter keeps the caller's list itself rather than a copy, so later changes to that list
     * show through getParams.
     */
    private List<ActionParamInfo> params;

    public String getActionid() {
        return actionid;
    }

    public List<ActionParamInfo> getParams() {
        return params;
    }

    public void setActionid(String actionid) {
        this.actionid = actionid;
    }

    public void setParams(List<ActionParamInfo> params) {
        this.params = params;
    }
}
