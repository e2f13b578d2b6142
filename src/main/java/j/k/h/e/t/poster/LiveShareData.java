/*
 * Plain holder with public mutable fields: a SimpleLiveItem plus strings for its share text,
 * links, anchor details and QR content.
 */
package j.k.h.e.t.poster;

import com.selmetix.lib.active.live.api.SimpleLiveItem;

public class LiveShareData {

    public String desc;
    public SimpleLiveItem liveItem;
    public String title;
    public String url;
    public String coverUrl;
    public String startTime;
    public String anchorAvatar;
    public String anchorName;
    public String qrContent;
    public String aiDigest;
}
