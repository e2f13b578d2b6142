/*
 * Keeps the permission arrays that a request passes together in one place, with older names
 * pointing at the same arrays as newer ones.
 */
package app.permission;

import android.Manifest;

/**
 * The permission sets that the jobs ask for together.
 */
public final class PermissionGroups {

    public static final String[] CALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    /**
     * The same array object as CALENDAR, not a copy, so a change to one element shows through both
     * names.
     */
    public static final String[] PERMISSION_CALENDAR = CALENDAR;

    public static final String[] AUDIO = {Manifest.permission.RECORD_AUDIO};
    public static final String[] PERMISSION_RECORDER = AUDIO;

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33.
     */
    public static final String[] NOTIFICATION = {Manifest.permission.POST_NOTIFICATIONS};

    public static final String[] PERMISSION_PHOTO = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] PERMISSION_PHOTO_29 = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * READ_MEDIA_IMAGES exists from API 33 and READ_MEDIA_VISUAL_USER_SELECTED from API 34, so
     * these two sets apply only on those versions.
     */
    public static final String[] PERMISSION_PHOTO_33 = {Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES};
    public static final String[] PERMISSION_PHOTO_34 = {Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
}
