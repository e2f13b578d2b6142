/*
 * Stand-in for lzy ImagePicker's ImageGridActivity: lists the device's images (MediaStore), newest
 * first; a tap picks one. With ImagePicker.isCrop the picked image is cropped to the
 * outputX:outputY ratio around its centre, scaled to outputX x outputY and written as a JPEG into
 * takeImageFile. The result (code 1004) carries the picked image under "extra_result_items".
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ImagePickerManager;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * A plain text list with one-tap single pick, where the library's activity shows a thumbnail grid
 * with folders, multi-select and a camera entry.
 */
public class ImageGridActivity extends Activity {

    public final ArrayList<ImageItem> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                item.name = cursor.getString(1);
                item.mimeType = cursor.getString(2);
                images.add(item);
            }
        }
        ListView list = new ListView(this);
        ArrayList<String> names = new ArrayList<>();
        for (ImageItem item : images) {
            names.add(item.name != null ? item.name : item.path);
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> pick(images.get(position)));
        setContentView(list);
        if (images.isEmpty()) {
            ImagePickerManager.getInstance(this).toast.show(this, "No images");
        }
    }

    public void pick(ImageItem item) {
        ImagePicker picker = ImagePicker.getInstance();
        if (picker.isCrop && picker.outputX > 0 && picker.outputY > 0) {
            try {
                item = crop(item, picker);
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
        }
        ArrayList<ImageItem> result = new ArrayList<>();
        result.add(item);
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, result));
        finish();
    }

    /**
     * Always crops around the centre with no crop screen, and ignores style and
     * focusWidth/focusHeight, unlike the library, which lets the user place the crop frame.
     */
    private static ImageItem crop(ImageItem item, ImagePicker picker) throws IOException {
        Bitmap source = BitmapFactory.decodeFile(item.path);
        if (source == null) {
            throw new IOException("not an image: " + item.path);
        }
        int width = source.getWidth();
        int height = Math.min(source.getHeight(), width * picker.outputY / picker.outputX);
        width = Math.min(width, height * picker.outputX / picker.outputY);
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, picker.outputX, picker.outputY, true);
        File dir = picker.takeImageFile;
        dir.mkdirs();
        File out = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        ImageItem croppedItem = new ImageItem();
        croppedItem.name = out.getName();
        croppedItem.path = out.getAbsolutePath();
        croppedItem.mimeType = "image/jpeg";
        croppedItem.width = picker.outputX;
        croppedItem.height = picker.outputY;
        return croppedItem;
    }
}
