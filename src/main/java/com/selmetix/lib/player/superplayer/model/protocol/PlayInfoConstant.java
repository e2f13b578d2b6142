/*
 * Holds play-info constants: an enum of the encryption kinds a play address can use, each paired
 * with its text form, which getValue returns.
 */
package com.selmetix.lib.player.superplayer.model.protocol;

public class PlayInfoConstant {

    /**
     * 播放地址类型
     */
    public enum EncryptedURLType {
        SIMPLEAES("SimpleAES"),
        WIDEVINE("widevine");

        private String value;

        EncryptedURLType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
