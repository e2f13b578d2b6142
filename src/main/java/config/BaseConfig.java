package config;

import midavex.api.RoomUtils;

/**
 * The signed-in user's figures as the reports read them, from RoomUtils.
 */
public final class BaseConfig {

    private BaseConfig() {
    }

    /** The user id as a number, 0 when nobody is signed in. */
    public static int getUserId() {
        try {
            return Integer.parseInt(RoomUtils.getUserId());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The signed-in account's signature, shown in the room's watermark. */
    public static String getUserIdSign() {
        return RoomUtils.getSignature();
    }

    /** The signed-in account's mobile number. */
    public static String getUserMobile() {
        return RoomUtils.getRoomKey();
    }

    public static String getClientType() {
        return RoomUtils.getClientType();
    }
}
