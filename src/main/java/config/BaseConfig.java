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

    public static String getClientType() {
        return RoomUtils.getClientType();
    }
}
