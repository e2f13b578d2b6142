/*
 * Holds one version record as public fields: code, update text, download link, md5 and
 * supportLowerVersion.
 */
package com.selmetix.lib.common.api.data;

import com.selmetix.midavex.network.IData;

public class VersionData implements IData {

    public int id;
    public String versionCode;
    public String updateContent;
    public String downloadUrl;
    public String md5;
    public String supportLowerVersion;
}
