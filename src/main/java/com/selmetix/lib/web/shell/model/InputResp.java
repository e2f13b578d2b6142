/*
 * Public-field IData bean that returns entered content together with a sendType integer.
 */
package com.selmetix.lib.web.shell.model;

import com.selmetix.midavex.network.IData;

public class InputResp implements IData {

    public int sendType;
    public String content;
}
