/*
 * Applies the URL of a successfully returned card image to the certification activity. It stores
 * the URL as imageUri and clears iconId, then swaps the placeholder group for the card image view.
 * Glide loads the image with rounded corners. Finally it shows the modify tip and hides the
 * quick-auth button. Errors only toast a non-empty message.
 */
package app.anchor.certificate

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.app.lib.anchor.R
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.selmetix.lib.active.certificate.UserCertificationActivity
import com.selmetix.lib.pui.toast.PUIToast
import rtc.meeting.Callback2

class CardImageCallback(private val activity: UserCertificationActivity) : Callback2<String> {
    override fun onSuccess(data: String) {
        val imageUrl = data
        // iconId is cleared on every success, so after this callback only imageUri holds a value.
        activity.iconId = ""
        activity.imageUri = imageUrl
        activity.findViewById<Group>(R.id.group).visibility = View.GONE
        activity.findViewById<ImageView>(R.id.img_card).visibility = View.VISIBLE
        activity.findViewById<LinearLayout>(R.id.ll_info_container).visibility =
            View.VISIBLE
        Glide.with(
            activity
        )
            .asBitmap()
            .load(imageUrl)
            .transform(RoundedCorners(SizeUtils.dp2px(3f)))
            .into(activity.findViewById<ImageView>(R.id.img_card))

        activity.findViewById<TextView>(R.id.tvModifyTip).visibility =
            View.VISIBLE
        activity.findViewById<Button>(R.id.btn_quick_auth).visibility =
            View.GONE
    }

    override fun onError(error: String?, code: Int, message: String?) {
        if (!TextUtils.isEmpty(message)) {
            PUIToast.showShortToast(message)
        }
    }
}
