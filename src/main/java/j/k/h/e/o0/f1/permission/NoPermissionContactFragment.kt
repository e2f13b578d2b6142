/*
 * Builds the page that asks for contact-info authorization. The close button gets a close
 * listener, the description embeds the current room key, and the agree button shows gradient text
 * and gets an AuthorizeClickListener. PermissionAuthCallback later takes this fragment and runs
 * AuthSuccessRunnable with it once authorization succeeds.
 */
package j.k.h.e.o0.f1.permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.feature.live.R
import midavex.api.RoomUtils
// 无权限时提示授权联系方式的页面
class NoPermissionContactFragment : GradientTitleFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lib_live_fragment_no_permission_contact_info_auth, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<TextView>(R.id.btn_close)?.setOnClickListener(
            NoPermissionCloseClickListener(
                this
            )
        )
        // The room key is read once, when the view is created, so a later change of key is not
        // reflected in the text.
        this.view?.findViewById<TextView>(R.id.description)?.text = view.context.getString(
            R.string.lib_live_no_permission_tip_contact_info_auth_description,
            RoomUtils.getRoomKey()
        )
        this.view
            ?.findViewById<TextView>(R.id.btn_agree)
            ?.apply {
                // getText keeps any styling from the string resource before the gradient span is
                // added; the listener below receives the fragment, not the button.
                text = applyGradientText(context.getText(R.string.lib_live_no_permission_contact_info_auth_agree))
            }
            ?.setOnClickListener(
                AuthorizeClickListener(
                    this
                )
            )
    }
}
