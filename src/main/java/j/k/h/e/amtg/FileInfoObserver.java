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

/**
 * Fills the file name, upload time and size views from each DownloadItem. A null item leaves every
 * view as it was.
 */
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
            // getView() is null before the view is created and after it is destroyed, so every
            // lookup below allows for a missing view.
            View view = mediaInfoFileFragment.getView();
            TextView textView = null;
            TextView textView2 = (TextView) (view == null ? null : view.findViewById(IdRes2.box_file_name));
            if (textView2 != null) {
                textView2.setText(downloadItem.title);
            }
            // An empty or null path hides the upload time row instead of
            // showing a blank line.
            boolean isEmpty = TextUtils.isEmpty(downloadItem.path);
            if (!isEmpty) {
                // Selected items go through formatUtcTimeToday. The others are parsed here as a
                // full "yyyy-MM-dd HH:mm:ss" timestamp.
                if (downloadItem.selected) {
                    View view2 = mediaInfoFileFragment.getView();
                    TextView textView3 = (TextView) (view2 == null ? null : view2.findViewById(IdRes2.box_file_upload_time));
                    if (textView3 != null) {
                        textView3.setText(DateUtils.formatUtcTimeToday(downloadItem.path, "yyyy-MM-dd HH:mm"));
                    }
                } else {
                    View view3 = mediaInfoFileFragment.getView();
                    TextView textView4 = (TextView) (view3 == null ? null : view3.findViewById(IdRes2.box_file_upload_time));
                    if (textView4 != null) {
                        String time = downloadItem.path;
                        ThreadLocal<SimpleDateFormat> threadLocal = DateUtils.formatCache;
                        String uploadTime = "";
                        if (!TextUtils.isEmpty(time)) {
                            // Server time is in China time, shown in the device's time zone
                            SimpleDateFormat cachedFormat = DateUtils.cachedFormat("yyyy-MM-dd HH:mm:ss");
                            cachedFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                            Date date = null;
                            try {
                                date = cachedFormat.parse(time);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            SimpleDateFormat cachedFormat2 = DateUtils.cachedFormat("yyyy-MM-dd HH:mm");
                            cachedFormat2.setTimeZone(TimeZone.getDefault());
                            if (DateUtils.isToday(date)) {
                                Context topActivity = ActivityUtils.getTopActivity();
                                // Prefers the top activity for the localized label and falls back
                                // to the application context when no activity is on top.
                                String string = (topActivity == null ? Utils.getApp() : topActivity).getString(ResIds.lib_utils_date_today);
                                // For today only the clock time follows the label, for example
                                // "<today label> 14:05". Other days show the full "yyyy-MM-dd
                                // HH:mm".
                                cachedFormat2.applyPattern("HH:mm");
                                uploadTime = string + " " + cachedFormat2.format(date);
                            } else {
                                uploadTime = cachedFormat2.format(date);
                            }
                        }
                        textView4.setText(uploadTime);
                    }
                }
                View view4 = mediaInfoFileFragment.getView();
                TextView textView5 = (TextView) (view4 == null ? null : view4.findViewById(IdRes2.box_file_upload_time));
                if (textView5 != null) {
                    textView5.setVisibility(View.VISIBLE);
                }
            } else {
                View view5 = mediaInfoFileFragment.getView();
                TextView textView6 = (TextView) (view5 == null ? null : view5.findViewById(IdRes2.box_file_upload_time));
                if (textView6 != null) {
                    textView6.setVisibility(View.GONE);
                }
            }
            // Zero or negative values hide the size row. Positive values are divided by 1,000,000
            // and shown with at most two decimals. For example 1234567 becomes "1.23M" and 5000000
            // becomes "5M".
            if (downloadItem.duration > 0) {
                // Shown in megabytes
                String format = new DecimalFormat("0.##").format(((float) downloadItem.duration) / 1000000.0f);
                String stringPlus = Intrinsics.stringPlus(format, "M");
                View view6 = mediaInfoFileFragment.getView();
                TextView textView7 = (TextView) (view6 == null ? null : view6.findViewById(IdRes2.box_file_size));
                if (textView7 != null) {
                    textView7.setText(stringPlus);
                }
                View view7 = mediaInfoFileFragment.getView();
                if (view7 != null) {
                    textView = (TextView) view7.findViewById(IdRes2.box_file_size);
                }
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                }
            } else {
                View view8 = mediaInfoFileFragment.getView();
                if (view8 != null) {
                    textView = (TextView) view8.findViewById(IdRes2.box_file_size);
                }
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
            }
        }
    }
}
