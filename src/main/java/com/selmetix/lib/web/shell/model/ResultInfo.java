package com.selmetix.lib.web.shell.model;

import java.io.Serializable;

/** The answer to a shell request that the shell does not handle: an empty result. */
public class ResultInfo implements Serializable {
}
