/*
 * Pull-to-refresh list in the FM pop-up whose reset and load-more callbacks drive the owning
 * NewsFmActivity directly. The activity is reached through listener, which both callbacks cast to
 * NewsFmActivity.PopListListener, so the listener must be of that type. Reset shows the loading
 * state and, while the album view is open, switches back to the program list. Load-more shows the
 * loading state and asks the activity's data manager for the next page.
 */
package com.selmetix.lib.fm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.selmetix.lib.adf.view.AbsBaseRefreshRecyclerView;

import app.modules.lib.fm.ResourceDrawable;
import app.modules.lib.kit.log.AppLog;

public class FMPopRecyclerView extends AbsBaseRefreshRecyclerView {

    public FMPopRecyclerView(Context context) {
        super(context);
    }

    public FMPopRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FMPopRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void doReset(boolean shouldNormalReset) {
        if (listener!=null){
            NewsFmActivity.PopListListener popListener = (NewsFmActivity.PopListListener) listener;
            if (popListener.activity.programAdapter!=null){
                popListener.activity.programAdapter.showLoading(true);
            }
            // The album-to-program switch, list restore and scroll happen only when isAlbumShowing
            // is set, and the flag is cleared so a second reset skips them.
            if (popListener.activity.isAlbumShowing) {
                popListener.activity.albumLayout.setVisibility(View.GONE);
                popListener.activity.programLayout.setVisibility(View.VISIBLE);
                popListener.activity.isAlbumShowing = false;
                if (popListener.activity.programAdapter != null) {
                    popListener.activity.programAdapter.restoreItems();
                    popListener.activity.programAdapter.notifyDataSetChanged();
                    int index = popListener.activity.programAdapter.playingIndex;
                    // Scrolls only for indexes 0 to count minus 2: with 10 items, a playingIndex
                    // of 9 or -1 is not scrolled to.
                    if (popListener.activity.programListView !=null&&index>=0&& index<popListener.activity.programAdapter.getItemCount()-1){
                        popListener.activity.programListView.scrollToItem(index);
                    }
                }
                if (popListener.activity.albumArrowView!=null) {
                    popListener.activity.albumArrowView.setImageResource(ResourceDrawable.fm_pop_select_album_down);
                }
                popListener.activity.updatePopHeader();
            }
        }
    }

    public OnLoadMoreListener listener;

    @Override
    public void doLoadingMore() {
        AppLog.log("FMPopRecyclerView","doLoadingMore");
        if (listener!=null) {
            NewsFmActivity.PopListListener popListener = (NewsFmActivity.PopListListener) listener;

            if (popListener.activity.programAdapter!=null){
                popListener.activity.programAdapter.showLoading(true);
            }
            if (popListener.activity.dataManager!=null){
                popListener.activity.dataManager.loadMore();
            }
        }
    }

    public interface OnLoadMoreListener {
    }
}
