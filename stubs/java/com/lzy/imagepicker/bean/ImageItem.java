/*
 * Stand-in for lzy ImagePicker's ImageItem: one picked image, its file path and MIME type.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public String path;
    public String mimeType;
    public int width;
    public int height;
}
