package j.k.h.e.amtg;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.live.nav.IdRes2;
import app.live.nav.StringResources;
import com.blankj.utilcode.util.LanguageUtils;
import com.selmetix.midavex.live.amtg.AMTGOperationFragment;
import kotlin.jvm.internal.Intrinsics;
import app.common.CommonUtils;

/**
 * Sets the language switch label to offer the language other than the current one.
 */
public final class AiLangChangeObserver implements Observer {
    public final AMTGOperationFragment fragment;

    public AiLangChangeObserver(AMTGOperationFragment aMTGOperationFragment) {
        this.fragment = aMTGOperationFragment;
    }

    @Override
    public final void onChanged(Object value) {
        AMTGOperationFragment aMTGOperationFragment = this.fragment;
        String language = (String) value;
        Intrinsics.checkNotNullParameter(aMTGOperationFragment, "this$0");
        // The button offers the language other than the current one
        if (Intrinsics.areEqual(language, "en")) {
            View view = aMTGOperationFragment.getView();
            TextView textView2 = (TextView) (view == null ? null : view.findViewById(IdRes2.ai_lang_change));
            if (textView2 != null) {
                textView2.setText(StringResources.lib_live_alpt_ai_lang_change_chn);
            }
        } else if (Intrinsics.areEqual(language, "zh")) {
            View view2 = aMTGOperationFragment.getView();
            TextView textView3 = (TextView) (view2 == null ? null : view2.findViewById(IdRes2.ai_lang_change));
            if (textView3 != null) {
                textView3.setText(StringResources.lib_live_alpt_ai_lang_change_en);
            }
        } else if (CommonUtils.isEnglish()) {
            View view3 = aMTGOperationFragment.getView();
            TextView textView4 = (TextView) (view3 == null ? null : view3.findViewById(IdRes2.ai_lang_change));
            if (textView4 != null) {
                textView4.setText(StringResources.lib_live_alpt_ai_lang_change_chn);
            }
        } else {
            View view4 = aMTGOperationFragment.getView();
            TextView textView5 = (TextView) (view4 == null ? null : view4.findViewById(IdRes2.ai_lang_change));
            if (textView5 != null) {
                textView5.setText(StringResources.lib_live_alpt_ai_lang_change_en);
            }
        }
    }
}
