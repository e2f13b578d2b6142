package com.selmetix.lib.active.ad.api.data;

import com.selmetix.midavex.network.IData;

/**
 * Plain data holder whose field names mirror the keys listed below, so renaming a field changes
 * what it maps to.
 */
public class AdvertBean implements IData {
    /**
     * id : String
     * adTitle : String
     * adImgUrl : String
     * adJumpType : int
     * adJumpUrl : String
     * adDescription : String
     */

    public String id;
    public String adTitle;
    public String adImgUrl;
    public int adJumpType;
    public String adJumpUrl;
    public String adDescription;

}
