/*
 * Checked IOException for stream errors, built with or without a message.
 */
package com.selmetix.lib.utils.zip;

import java.io.IOException;

public class ZStreamException extends IOException {

    public ZStreamException() {
        super();
    }

    public ZStreamException(String msg) {
        super(msg);
    }
}
