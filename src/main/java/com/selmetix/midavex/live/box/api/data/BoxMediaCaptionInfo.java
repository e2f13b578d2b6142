/*
 * Holds a caption's type and two URL strings for a media file.
 */
package com.selmetix.midavex.live.box.api.data;

import com.selmetix.midavex.network.IData;

public class BoxMediaCaptionInfo implements IData {
    public String captionType;
    public String url;
    public String wdUrl;
}
