/*
 * Holds one process-wide mutable style setting, defaulting to STYLE_BLACK, plus enums listing
 * style and rise/decline colour choices.
 */
package com.selmetix.lib.adf.util;

public class CommonValue {
	public static StyleType style = StyleType.STYLE_BLACK;

	public enum StyleType {
		STYLE_BLACK, STYLE_WHITE, STYLE_FOLLOW,
		STYLE_GOLDEN,
		SKIN_KEY, SKIN_KEY1,
		SKIN_SELECT
	}

	public enum ColorType {
		RED_RISE_GREEN_DECLINE, GREEN_RISE_RED_DECLINE,
		COLOR_KEY
	}
}
