package com.selmetix.sky.login.subscribe;

/**
 * A login-status push (indicator 4002) as PushLoginHandler reads it: the pushed item and the
 * fields taken from its Content.
 */
public class SubValueModel {
    public Item item;
    public String msgcode;
    public String action;
    public String sectorid;
    public String sessionid;
    public int cmdid;

    public static class Item {
        public String Content;
    }
}
