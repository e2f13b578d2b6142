/*
 * Event payload with a string event code (START, STOP, SCROLL or CLOSE), a page number, a content
 * type that defaults to DOCUMENT, and a fileId that starts at -2.
 */
package com.selmetix.midavex.live.room.ui.bottom.document;

import com.selmetix.midavex.network.IData;

/**
 * 文档通知
 *
 */
public class DocumentEventMessage implements IData {

    public static final String START_FULL_SCREEN = "START";

    public static final String STOP_FULL_SCREEN = "STOP";

    public static final String SCROLL = "SCROLL";

    public static final String CLOSE = "CLOSE";

    public static final int SHORT_FILE = 1;

    public static final int DOCUMENT = 2;

    public DocumentEventMessage(String event) {
        this.event = event;
    }

    public String event;
    public int page;
    public int type = DOCUMENT; //默认DOCUMENT
    public int fileId = -2;
}
