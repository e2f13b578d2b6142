/*
 * Supplies the default layout, style and view lookups for CommonDialog, finding each text view by
 * a fixed id in the inflated root. setupDialog colors the two divider lines according to whether
 * ThemeConfig reports a white theme. It then hides views by type: type 2 drops the reject button
 * and vertical divider, and type 3 also drops the title. Any other type leaves every view visible.
 */
package app.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import login.res.Color2
import login.res.Id
import login.res.Layout2
import login.res.LoginStyleIds
import login.dialog.DialogBuilder
import com.selmetix.login.constant.model.ThemeConfig

class DefaultDialogBuilder : DialogBuilder {
    override fun getLayoutResId(): Int {
        return Layout2.login_dialog_default
    }

    override fun getThemeResId(): Int {
        return LoginStyleIds.privacy_dialog
    }

    override fun getTitleView(rootView: ViewGroup): TextView {
        return rootView.findViewById(Id.title);
    }

    override fun getRejectView(rootView: ViewGroup): TextView {
        return rootView.findViewById(Id.reject);
    }

    override fun getAgreeView(rootView: ViewGroup): TextView {
        return rootView.findViewById(Id.agree);
    }

    override fun getContentView(rootView: ViewGroup): TextView {
        return rootView.findViewById(Id.content);
    }

    /**
     * type is passed through unchanged from CommonDialog's constructor and is only compared
     * against 2 and 3 here.
     */
    override fun setupDialog(dialog: Dialog, rootView: ViewGroup, type: Int) {
        val h_line = rootView.findViewById<View>(Id.h_line);
        val vertical_line = rootView.findViewById<View>(Id.vertical_line);
        val resolver = ThemeConfig.Companion

        if (resolver.isWhiteTheme){
            h_line.background = ColorDrawable(resolver.getResColor(Color2.login_color_dddddd))
            vertical_line.setBackground(ColorDrawable(resolver.getResColor(Color2.login_color_dddddd)))
        }else{
            h_line.background = ColorDrawable(resolver.getResColor(Color2.login_color_303030))
            vertical_line.setBackground(ColorDrawable(resolver.getResColor(Color2.login_color_303030)))
        }

        // With the reject button hidden, the vertical divider that sat between the two buttons is
        // hidden too, and the content text is centered; the title stays.
        if (2 == type) {
            vertical_line.setVisibility(View.GONE)
            getContentView(rootView).setGravity(Gravity.CENTER_HORIZONTAL)
            getRejectView(rootView).setVisibility(View.GONE)
        }

        // Same as type 2, but the title is hidden as well, leaving only the content and the agree
        // button.
        if (3 == type) {
            vertical_line.setVisibility(View.GONE)
            getContentView(rootView).setGravity(Gravity.CENTER_HORIZONTAL)
            getTitleView(rootView).setVisibility(View.GONE)
            getRejectView(rootView).setVisibility(View.GONE)

        }
    }
}
