/*
 * Callbacks a caster presenter uses to report a successful add and to push updated caster info to
 * the screen.
 */
package j.k.h.e.caster;

import com.selmetix.midavex.live.domain.api.data.LiveCasterInfoBean;

import app.main.base.mvp.view.BaseView;

public interface CasterView extends BaseView {
    void onAddSuccess();

    void updateCaster(LiveCasterInfoBean liveCasterInfoBean, Boolean bool);
}
