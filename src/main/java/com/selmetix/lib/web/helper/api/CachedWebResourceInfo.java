/*
 * Resource cache metadata parsed by fastjson: version, file count and two MD5 strings mapped to
 * same-named JSON keys.
 */
package com.selmetix.lib.web.helper.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.midavex.network.IData;

public class CachedWebResourceInfo implements IData {
	@JSONField(name="version")
    public String version;

	@JSONField(name = "fileCount")
	public int fileCount;

	@JSONField(name = "md5")
	public String md5;

	@JSONField(name = "md5Sum")
	public String md5Sum;
}
