/*
 * Names the five thread modes that a ReceiverMethod stores in threadMode.
 */
package com.selmetix.lib.messagechannel.util;

public enum ThreadType {
	POSTING,
	MAIN,
	MAIN_ORDERED,
	BACKGROUND,
	ASYNC
}
