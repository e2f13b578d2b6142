/*
 * Holds only an enum naming the ways an SDK screen can be opened.
 */
package com.selmetix.lib.common.sdk;

public class SdkHelper {

    public enum SdkOpenAction {
        NORMAL,
        OPEN_JOIN_BY_ID,
        OPEN_JOIN_BY_CODE,
        OPEN_JOIN,
        OPEN_SETUP,
        OPEN_JOIN_SHEET,
        OPEN_NOT_STARTED,
        OPEN_FINISHED
    }
}
