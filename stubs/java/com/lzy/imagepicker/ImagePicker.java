/*
 * Stand-in for lzy ImagePicker's ImagePicker (com.lzy.imagepicker, not served by a registry): the
 * shared settings of one pick, with only the members the app sets. ImageGridActivity reads them.
 */
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;

public class ImagePicker {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static final ImagePicker INSTANCE = new ImagePicker();

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public CropImageView.Style style = CropImageView.Style.RECTANGLE;
    public ImageLoader imageLoader;
    public boolean isShowCamera;
    public boolean isUseCamera;
    public boolean isCrop;
    public int outputX;
    public int outputY;
    public int focusWidth;
    public int focusHeight;
    /** Where cropped images are written. */
    public File takeImageFile;
}
