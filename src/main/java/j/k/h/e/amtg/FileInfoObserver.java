/*
 * Fills the file info panel of MediaInfoFileFragment from an observed DownloadItem. The title goes
 * into box_file_name, the item's path field goes into box_file_upload_time as an upload time, and
 * its duration field goes into box_file_size as a size in megabytes. A null item changes nothing.
 * Every view is looked up again through getView, so each update is skipped on its own when the
 * fragment has no view. The selected flag picks how the time text is built:
 * DateUtils.formatUtcTimeToday when it is set, otherwise local parsing from Asia/Shanghai time
 * into the device zone.
 */
package j.k.h.e.amtg;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import app.calendar.DateUtils;
import app.calendar.ResIds;
import app.live.nav.IdRes2;
import live.amtg.download.model.DownloadItem;
import kotlin.jvm.internal.Intrinsics;

public final class FileInfoObserver implements Observer {
    public final MediaInfoFileFragment owner;

    public FileInfoObserver(MediaInfoFileFragment mediaInfoFileFragment) {
        this.owner = mediaInfoFileFragment;
    }

    @Override
    public final void onChanged(Object value) {
        MediaInfoFileFragment mediaInfoFileFragment = this.owner;
        DownloadItem downloadItem = (DownloadItem) value;
        Intrinsics.checkNotNullParameter(mediaInfoFileFragment, "this$0");
        if (downloadItem != null) {
            View root = mediaInfoFileFragment.getView();
            // Reused below for the size row lookups. It starts as null so the visibility calls are
            // skipped when there is no root.
            TextView sizeView = null;
            TextView nameView = (TextView) (root == null ? null : root.findViewById(IdRes2.box_file_name));
            if (nameView != null) {
                nameView.setText(downloadItem.title);
            }
            // An empty or null path hides the upload time row instead of
            // showing a blank line.
            boolean isEmpty = TextUtils.isEmpty(downloadItem.path);
            if (!isEmpty) {
                // Both branches write to the same time view; they differ only in how the text is
                // produced.
                if (downloadItem.selected) {
                    View timeRoot = mediaInfoFileFragment.getView();
                    TextView timeView = (TextView) (timeRoot == null ? null : timeRoot.findViewById(IdRes2.box_file_upload_time));
                    if (timeView != null) {
                        timeView.setText(DateUtils.formatUtcTimeToday(downloadItem.path, "yyyy-MM-dd HH:mm"));
                    }
                } else {
                    View timeRoot = mediaInfoFileFragment.getView();
                    TextView timeView = (TextView) (timeRoot == null ? null : timeRoot.findViewById(IdRes2.box_file_upload_time));
                    if (timeView != null) {
                        String time = downloadItem.path;
                        String uploadTime = "";
                        if (!TextUtils.isEmpty(time)) {
                            // Server time is in China time, shown in the device's time zone
                            SimpleDateFormat cachedFormat = DateUtils.cachedFormat("yyyy-MM-dd HH:mm:ss");
                            // The parser reads the text as Asia/Shanghai time (UTC+8), and the
                            // second formatter writes it in the device zone. So 10:00 from the
                            // server shows as 02:00 on a device set to UTC.
                            cachedFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                            Date date = null;
                            try {
                                // A ParseException is printed and not rethrown.
                                date = cachedFormat.parse(time);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            SimpleDateFormat cachedFormat2 = DateUtils.cachedFormat("yyyy-MM-dd HH:mm");
                            cachedFormat2.setTimeZone(TimeZone.getDefault());
                            // Times from today drop the day part: the pattern becomes HH:mm and
                            // the localized lib_utils_date_today text is put in front, giving
                            // "<today text> 14:30". Other days keep yyyy-MM-dd HH:mm.
                            if (DateUtils.isToday(date)) {
                                Context topActivity = ActivityUtils.getTopActivity();
                                // The string comes from the top activity when there is one,
                                // otherwise from the application returned by Utils.getApp().
                                String string = (topActivity == null ? Utils.getApp() : topActivity).getString(ResIds.lib_utils_date_today);
                                cachedFormat2.applyPattern("HH:mm");
                                uploadTime = string + " " + cachedFormat2.format(date);
                            } else {
                                uploadTime = cachedFormat2.format(date);
                            }
                        }
                        timeView.setText(uploadTime);
                    }
                }
                // Reached after either branch, so the row is made visible whenever path is
                // non-empty, undoing an earlier GONE.
                View timeRoot = mediaInfoFileFragment.getView();
                TextView timeView = (TextView) (timeRoot == null ? null : timeRoot.findViewById(IdRes2.box_file_upload_time));
                if (timeView != null) {
                    timeView.setVisibility(View.VISIBLE);
                }
            } else {
                View timeRoot = mediaInfoFileFragment.getView();
                TextView timeView = (TextView) (timeRoot == null ? null : timeRoot.findViewById(IdRes2.box_file_upload_time));
                if (timeView != null) {
                    timeView.setVisibility(View.GONE);
                }
            }
            if (downloadItem.duration > 0) {
                // Shown in megabytes
                String format = new DecimalFormat("0.##").format(((float) downloadItem.duration) / 1000000.0f);
                String stringPlus = Intrinsics.stringPlus(format, "M");
                View sizeTextRoot = mediaInfoFileFragment.getView();
                TextView sizeTextView = (TextView) (sizeTextRoot == null ? null : sizeTextRoot.findViewById(IdRes2.box_file_size));
                if (sizeTextView != null) {
                    sizeTextView.setText(stringPlus);
                }
                View sizeRoot = mediaInfoFileFragment.getView();
                if (sizeRoot != null) {
                    sizeView = (TextView) sizeRoot.findViewById(IdRes2.box_file_size);
                }
                if (sizeView != null) {
                    sizeView.setVisibility(View.VISIBLE);
                }
            } else {
                // A zero or negative duration hides the size row rather than showing 0M.
                View sizeRoot = mediaInfoFileFragment.getView();
                if (sizeRoot != null) {
                    sizeView = (TextView) sizeRoot.findViewById(IdRes2.box_file_size);
                }
                if (sizeView != null) {
                    sizeView.setVisibility(View.GONE);
                }
            }
        }
    }
}
