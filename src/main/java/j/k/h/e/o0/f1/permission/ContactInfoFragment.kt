/*
 * Shows a contact screen with an optional image and a tip sentence. Both values come from the
 * fragment arguments, read in onCreate, and are applied to the inflated layout in
 * onActivityCreated.
 */
package j.k.h.e.o0.f1.permission

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.paging.FullContentFragment
import app.core.feature.live.R
import com.bumptech.glide.Glide
import app.site.config.SiteConfig

class ContactInfoFragment : FullContentFragment() {
    /**
     * Stays empty when the "image" argument is missing, and then the image view is hidden.
     */
    private var imageUrl = ""
    private var message = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_contact, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //如果没有传入图片，就不显示
        view?.findViewById<ImageView>(R.id.contact_img)!!
            .visibility = if (TextUtils.isEmpty(imageUrl)) View.GONE else View.VISIBLE


        activity?.let {
            // The load runs even when imageUrl is empty; if loading fails, the default live
            // background drawable is shown instead.
            Glide.with(it).load(SiteConfig.getImageUrl(imageUrl))
                .error(R.drawable.live_bg_default_h).into(view?.findViewById<ImageView>(R.id.contact_img)!!)
        }

        // The "message" argument fills the placeholder of road_show_contact_tip, so an absent
        // message still produces the sentence with an empty gap.
        view?.findViewById<TextView>(R.id.layout_contact_text)!!.text = getString(R.string.road_show_contact_tip, message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            imageUrl = it.getString("image", "")
            message = it.getString("message", "")
        }
    }
}
