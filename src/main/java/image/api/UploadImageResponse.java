/*
 * Response data of an image upload: icon id and image URL.
 */
package image.api;

import com.selmetix.midavex.network.IData;

public class UploadImageResponse implements IData {
    public String iconId;
    public String imageUrl;

    @Deprecated
    public String localPath;
}
