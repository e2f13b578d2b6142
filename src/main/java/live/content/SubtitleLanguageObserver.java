/*
 * LiveData observer that derives a subtitle language from each new SubtitleInfo. When that
 * language differs from the fragment's stored one, it saves it and sends it to the web page
 * through a JavaScript call.
 */
package live.content;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.player.subtitle.bean.SubtitleInfo;
import com.selmetix.midavex.live.detail.hybrid.LiveContentHybridFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SubtitleLanguageObserver implements Observer {
    public final LiveContentHybridFragment fragment;

    public SubtitleLanguageObserver(LiveContentHybridFragment liveContentHybridFragment) {
        this.fragment = liveContentHybridFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveContentHybridFragment liveContentHybridFragment = this.fragment;
        // The observed data must carry SubtitleInfo values; the cast fails for any other type.
        SubtitleInfo subtitleInfo = (SubtitleInfo) obj;
        String newSubtitleLang = liveContentHybridFragment.getSubtitleLang(subtitleInfo);
        // areEqual handles nulls, so going from null to null sends nothing, while a change to or
        // from null is sent.
        if (!Intrinsics.areEqual(liveContentHybridFragment.subtitleLang, newSubtitleLang)) {
            liveContentHybridFragment.subtitleLang = newSubtitleLang;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("subtitleLanguage", liveContentHybridFragment.subtitleLang);
            // Escape for embedding inside a single-quoted JavaScript string literal
            String json = jsonObject.toJSONString().replace("\\", "\\\\").replace("'", "\\'");
            // Backslashes are doubled before quotes are escaped; the reverse order would double
            // the backslash added for each quote, so a'b becomes a\'b rather than a\\'b.
            liveContentHybridFragment.evaluateJs("javascript:window.sendSubtitleLanguage('" + json + "')");
        }
    }
}
