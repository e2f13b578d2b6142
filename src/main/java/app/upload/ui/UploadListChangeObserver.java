/*
 * Applies a new pending-upload list to the fragment: replaces the adapter's tasks, refreshes the
 * whole list and sizes the RecyclerView to wrap up to two items and to a fixed height beyond that.
 */
package app.upload.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.midavex.live.alpt.view.ALPTUploadFragment;

import app.live.nav.IdRes2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 处理等待上传列表变化
 */
public final class UploadListChangeObserver implements Observer {

    public final ALPTUploadFragment fragment;

    public UploadListChangeObserver(ALPTUploadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object it) {
        List list = (List) it;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        UploadingTaskAdapter uploadingTaskAdapter = fragment.adapter;
        // Cleared before adding so the adapter holds exactly the new list; a null list leaves it
        // empty.
        uploadingTaskAdapter.tasks.clear();
        if (list != null) {
            uploadingTaskAdapter.tasks.addAll(list);
        }
        uploadingTaskAdapter.notifyDataSetChanged();
        View view = fragment.getView();
        // Before the fragment's view exists, only the adapter is updated.
        RecyclerView rv = (RecyclerView) (view == null ? null : view.findViewById(IdRes2.uploading_task_list));
        if (rv != null) {
            ViewGroup.LayoutParams lp = rv.getLayoutParams();
            if (lp != null) {
                // With 0 to 2 items the list wraps its content; with 3 or more it is fixed at
                // dp2px(210) + 1 pixels, e.g. 631 px at a density of 3.
                if ((list != null ? list.size() : 0) <= 2) {
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    lp.height = SizeUtils.dp2px(210f) + 1;
                }
            }
        }
    }
}
