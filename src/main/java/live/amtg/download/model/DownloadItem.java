package live.amtg.download.model;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * Mutable holder with public fields. Only extras is final, and it is never null.
 */
public class DownloadItem {

    public String url;
    public String title;
    public String localPath;
    public int state;
    /**
     * Extra data bundle.
     */
    @NonNull
    public final Bundle extras = new Bundle();
    public String path;

    public int type;

    public int width;

    public int height;

    public long duration;

    public int index;

    public boolean selected;

    /**
     * Returns the local path when it is set, otherwise the url.
     */
    public String getDisplayName() {
        // A null or empty localPath falls back to url, which may itself be null.
        if (!TextUtils.isEmpty(localPath)) {
            return localPath;
        }
        return url;
    }

}
