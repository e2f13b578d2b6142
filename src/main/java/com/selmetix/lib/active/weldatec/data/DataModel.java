/*
 * Holds a typed data entry with a name, url and code, and converts text type labels into LinkData
 * content type codes.
 */
package com.selmetix.lib.active.weldatec.data;

public class DataModel {
    public DataModel(String type, String name, String url,String windcode) {
        this.type = type;
        this.name = name;
        this.url = url;
        this.windCode = windcode;
    }
    public String type;
    public String name;
    public String url;
    public String windCode;

    /**
     * Stocks, funds, bonds and indexes each accept a Chinese and an English label, while EDB and
     * Enterprise accept only one spelling. Matching is exact, so null, "stock" or any other text
     * gives -1.
     */
    public static int changeContentType(String type) {
        if (type != null) {
            switch (type) {
                case "EDB":
                    return LinkData.EDB;
                case "股票":
                case "Stock":
                    return LinkData.STOCK;
                case "基金":
                case "Fund":
                    return LinkData.FUND;
                case "债券":
                case "Bond":
                    return LinkData.BOND;
                case "Enterprise":
                    return LinkData.ENTERPRISE;
                case "指数":
                case "Index":
                    return LinkData.INDEX;
                default:
                    return -1;
            }
        }
        return -1;
    }
}
