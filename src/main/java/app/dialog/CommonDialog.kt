/*
 * Builds a themed confirmation dialog whose layout, theme and view lookups come from a
 * DialogBuilder, then fills in the title, content and button texts and colors from ThemeConfig.
 * The constructor does all the work in a fixed order. It inflates the builder's layout, sets it as
 * content and lets the builder adjust views for the given type. It then applies the cancel rules
 * and background, and finally binds the texts and click listeners. The optional callback is handed
 * to the reject-click, confirm-click and cancel listeners.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import login.res.Color2
import login.dialog.DialogBuilder
import com.selmetix.login.constant.model.ThemeConfig

class CommonDialog(
    context: Context,
    builder: DialogBuilder,
    type: Int,
    cancelable: Boolean,
    title: String,
    content: String,
    rejectTxt: String?,
    sureTxt: String,
    callback: DialogClickListener?
) : Dialog(context, builder.getThemeResId()) {
    val rootView: ViewGroup = LayoutInflater.from(context).inflate(builder.getLayoutResId(), null) as ViewGroup

    init {
        //设置root content view
        setContentView(rootView);
        //自己来执行初始化
        builder.setupDialog(this, rootView, type);

        // One flag drives both back-key cancel and touch-outside cancel; there is no setting that
        // allows only one of them.
        if (!cancelable) {
            this.setCanceledOnTouchOutside(false);
            this.setCancelable(false);
        } else {
            this.setCanceledOnTouchOutside(true);
            this.setCancelable(true);
        }

        val resolver = ThemeConfig.Companion

        // A resource id of 0 means no custom background. The layout's own background is then kept,
        // and it is also kept when the drawable resolves to null.
        if (resolver.theme.dialogBgDrawableResId!=0){
            val drawable = resolver.getResDrawable(context, resolver.theme.dialogBgDrawableResId)
            if (drawable!=null){
                rootView.background = drawable
            }
        }
        
        //标题
        val titleView = builder.getTitleView(rootView);
        //内容
        val contentView = builder.getContentView(rootView);
        //拒绝
        val rejectView = builder.getRejectView(rootView);
        //同意
        val agreeView = builder.getAgreeView(rootView);

        //初始化
        if (titleView != null && !title.isEmpty()) {
            titleView.setText(title);
            titleView.setTextColor(resolver.normalTxtColor)
        }

        // A null rejectTxt leaves the reject view without text or click listener. Likewise, an
        // empty title leaves the title view with its layout text.
        if (rejectView != null && rejectTxt != null) {
            rejectView.setText(rejectTxt);
            rejectView.setTextColor(resolver.hintPlusTxtColor)
            rejectView.setOnClickListener(DialogDismissClickListener(this, callback));
        }

        //同意
        agreeView.setTextColor(resolver.getResColor(resolver.theme.agreeBtnTxtColorId,Color2.login_color_00aec7))
        agreeView.setText(sureTxt);
        agreeView.setOnClickListener(DialogConfirmClickListener(callback, this));


        contentView.setText(content);
        contentView.setTextColor(resolver.normalTxtColor)

        //取消事件
        this.setOnCancelListener(DialogCancelListener(callback, this));
    }
}
