package com.selmetix.lib.web.shell.model;

import java.io.Serializable;

/** One parameter of a shell action, as the page sends it. */
public class ActionParamInfo implements Serializable {
}
