/*
 * Carries a list of code strings as an IData bean, and the setter keeps the caller's list itself
 * rather than a copy.
 */
package com.selmetix.lib.web.shell.model;

import com.selmetix.midavex.network.IData;

import java.util.List;

public class AddStockInfo implements IData {
    private List<String> windcodeList;

    public List<String> getWindcodeList() {
        return windcodeList;
    }

    public void setWindcodeList(List<String> windcodeList) {
        this.windcodeList = windcodeList;
    }
}
