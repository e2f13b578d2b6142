/*
 * Contract CommonDialog uses to build its UI. The theme and layout ids are read during
 * construction, and setupDialog runs after the layout becomes the content view. The title and
 * reject lookups may return null, in which case CommonDialog skips those views, while agree and
 * content must exist.
 */
package login.dialog

import android.app.Dialog
import android.view.ViewGroup
import android.widget.TextView

/**
 * 通用dialog的UI实现
 */
interface DialogBuilder {
    /**
     * dialog的布局资源id
     */
    public fun getLayoutResId(): Int

    //dialog的主题资源id
    public fun getThemeResId(): Int;

    fun getTitleView(rootView: ViewGroup): TextView?
    fun getRejectView(rootView: ViewGroup): TextView?
    fun getAgreeView(rootView: ViewGroup): TextView
    fun getContentView(rootView: ViewGroup): TextView

    fun setupDialog(dialog: Dialog, rootView: ViewGroup, type: Int);
}
