/*
 * Two lecturer kinds, mapped to the wire names "institution" and "individual". nameOf converts a
 * wire name back to a constant.
 */
package com.selmetix.lib.active.anchor;

public enum AnchorType {
    /** 讲师类型：企业讲师 */
    ANCHOR_TYPE_COMPANY("institution"),
    /** 讲师类型：个人讲师 */
    ANCHOR_TYPE_PERSONAL("individual"),

    ;

    private String mName;

    AnchorType(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    /**
     * Matching is case-sensitive. Null and any unknown name, such as "Individual", yield
     * ANCHOR_TYPE_COMPANY.
     */
    public static AnchorType nameOf(String name) {
        if (name == null) {
            return ANCHOR_TYPE_COMPANY;
        }
        switch (name) {
            case "individual":
                return ANCHOR_TYPE_PERSONAL;
            case "institution":
                return ANCHOR_TYPE_COMPANY;
            default:
                return ANCHOR_TYPE_COMPANY;
        }
    }
}
