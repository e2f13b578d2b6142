/*
 * Holds a verification check's outcome as four public boolean flags and an integer account stage
 * meant to be compared with the stage constants below.
 */
package com.selmetix.lib.active.permission.api.data;

import com.selmetix.midavex.network.IData;

public class VerifyCheckResult implements IData {

    public boolean permanent;
    public boolean isInterior;
    public boolean isAuthAlice;
    public boolean isAuthAliceMeeting;
    public int windAccountStage;

    public static final int WIND_ACCOUNT_STAGE_NONE  = -1;
    public static final int WIND_ACCOUNT_STAGE_TRIAL = 0; //试用阶段
    public static final int WIND_ACCOUNT_STAGE_PAID  = 1; //付费阶段

    /**
     * Clears the four flags only; windAccountStage keeps Java's default 0, the value of
     * WIND_ACCOUNT_STAGE_TRIAL, not WIND_ACCOUNT_STAGE_NONE.
     */
    public VerifyCheckResult() {
        permanent = false;
        isInterior = false;
        isAuthAlice = false;
        isAuthAliceMeeting = false;
    }
}
