/*
 * Observes a language value for AMTGOperationFragment and sets the text of the view with id
 * IdRes2.ai_lang_change to the label of the other choice. Each branch looks the view up again. The
 * update is skipped when the fragment has no view or the id is absent, so a value that arrives
 * before the layout exists, or after it is torn down, changes nothing.
 */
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

public final class AiLangChangeObserver implements Observer {
    public final AMTGOperationFragment fragment;

    public AiLangChangeObserver(AMTGOperationFragment aMTGOperationFragment) {
        this.fragment = aMTGOperationFragment;
    }

    @Override
    public final void onChanged(Object value) {
        AMTGOperationFragment aMTGOperationFragment = this.fragment;
        String language = (String) value;
        // Kotlin's null check: a null fragment throws here, before any branch runs.
        Intrinsics.checkNotNullParameter(aMTGOperationFragment, "this$0");
        // The button offers the language other than the current one
        if (Intrinsics.areEqual(language, "en")) {
            View root = aMTGOperationFragment.getView();
            TextView label = (TextView) (root == null ? null : root.findViewById(IdRes2.ai_lang_change));
            if (label != null) {
                label.setText(StringResources.lib_live_alpt_ai_lang_change_chn);
            }
        } else if (Intrinsics.areEqual(language, "zh")) {
            View root = aMTGOperationFragment.getView();
            TextView label = (TextView) (root == null ? null : root.findViewById(IdRes2.ai_lang_change));
            if (label != null) {
                label.setText(StringResources.lib_live_alpt_ai_lang_change_en);
            }
        } else if (CommonUtils.isEnglish()) {
            View root = aMTGOperationFragment.getView();
            TextView label = (TextView) (root == null ? null : root.findViewById(IdRes2.ai_lang_change));
            if (label != null) {
                label.setText(StringResources.lib_live_alpt_ai_lang_change_chn);
            }
        } else {
            View root = aMTGOperationFragment.getView();
            TextView label = (TextView) (root == null ? null : root.findViewById(IdRes2.ai_lang_change));
            if (label != null) {
                label.setText(StringResources.lib_live_alpt_ai_lang_change_en);
            }
        }
    }
}
