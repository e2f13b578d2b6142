/*
 * Handles clicks on footer navigation items by reading the clicked view's String tag as its navi
 * type. The Avi and AMTG variants of subtitles, data and reader each set the same fixed nickname
 * string on the live room handle. Every typed click then shows the type as a toast.
 */
package app.live.box;

import android.view.View;

import com.selmetix.midavex.live.box.W3CBoxMediaBaseFragment;
import com.selmetix.midavex.live.box.W3CBoxMediaFooterNaviFragment;

import j.k.h.e.o0.liveroom.LiveRoomView;

public final class FooterNaviClickListener implements View.OnClickListener {

    public final W3CBoxMediaFooterNaviFragment fragment;

    public FooterNaviClickListener(W3CBoxMediaFooterNaviFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        W3CBoxMediaBaseFragment fragment = this.fragment;
        Object obj = view.getTag();
        String type = obj instanceof String ? (String) obj : null;
        // Views without a String tag do nothing at all, not even the toast.
        if (type == null) {
            return;
        }
        // Both variants of a type share one case, so AiPathChangeObserver's swap from Avi to AMTG
        // does not change which nickname is set.
        switch (type) {
            case "AISubTitlesAMTG":
            case "AISubTitlesAvi":
                LiveRoomView handle2 = fragment.getHandle();
                if (handle2 != null) {
                    handle2.setNickname("922608150030");
                    break;
                } else {
                    break;
                }
            case "AIDataAMTG":
            case "AIDataAvi":
                LiveRoomView handle3 = fragment.getHandle();
                if (handle3 != null) {
                    handle3.setNickname("922608150031");
                    break;
                } else {
                    break;
                }
            case "AIReaderAvi":
            case "AIReaderAMTG":
                LiveRoomView handle4 = fragment.getHandle();
                if (handle4 != null) {
                    handle4.setNickname("922608150029");
                    break;
                } else {
                    break;
                }
        }
        // Also reached for unknown types, which get only the toast.
        LiveRoomView handle5 = fragment.getHandle();
        if (handle5 != null) {
            handle5.showToast(type);
        }
    }
}
