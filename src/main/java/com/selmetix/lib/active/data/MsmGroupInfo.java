/*
 * Groups a message with a list of JSContact entries, exchanged as IData.
 */
package com.selmetix.lib.active.data;

import com.selmetix.midavex.network.IData;

import java.util.ArrayList;

public class MsmGroupInfo implements IData {
    public String msg;
    public ArrayList<JSContact> contactList;
}
