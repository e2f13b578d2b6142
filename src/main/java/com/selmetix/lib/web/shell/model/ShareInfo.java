package com.selmetix.lib.web.shell.model;

import java.io.Serializable;

/** What a page asks to share. */
public class ShareInfo implements Serializable {
}
