/*
 * Serializable bean with five string fields describing a jump to another module. They are the
 * target functionid, that module's id value, a parameter string, a windcode and a from value, each
 * with a plain getter and setter.
 */
package com.selmetix.lib.web.shell.model;

import java.io.Serializable;

/**
 * Description: 跳转信息
 */

public class JumpInfo implements Serializable {

    /**
     * An explicit serialVersionUID keeps serialized forms compatible across builds, and changing
     * it makes older serialized instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -8786503664927528855L;

    private String functionid;//跳转模块id

    private String id;//跳转模块的id编码值

    private String parameter;//跳转的参数

    private String windcode;

    private String from;

    public String getFrom() {
        return from;
    }

    public String getFunctionid() {
        return functionid;
    }

    public String getId() {
        return id;
    }

    public String getParameter() {
        return parameter;
    }

    public String getWindcode() {
        return windcode;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFunctionid(String functionid) {
        this.functionid = functionid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public void setWindcode(String windcode) {
        this.windcode = windcode;
    }
}
