/*
 * Plain stand-in for ZBar's native Image (libzbar can't load here): holds the pixels it is given.
 */
package com.selmetix.qr.scan;

public class Image {
    private final int width;
    private final int height;
    private int[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
    }

    public void setData(int[] data) {
        this.data = data;
    }

    public Image convert(String format) {
        Image image = new Image(width, height, format);
        image.data = data;
        return image;
    }
}
