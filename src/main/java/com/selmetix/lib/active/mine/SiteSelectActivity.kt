/*
 * A site picker that preselects the radio button matching SiteConfig's current site and hands
 * confirmation to SiteSelectConfirmListener.
 */
package com.selmetix.lib.active.mine

import android.os.Bundle
import android.widget.RadioGroup
import android.widget.TextView
import app.mine.SiteSelectConfirmListener
import app.res.common.LayoutIds
import app.res.common.ViewIds
import app.site.config.SiteConfig
import app.common.CommonUtils
import com.selmetix.lib.common.base.MidavexSimpleActivity

class SiteSelectActivity : MidavexSimpleActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.setStatusBarColor(this, -1)
        CommonUtils.setStatusBarLightMode(this, true)
        setContentView(LayoutIds.lib_active_activity_select_site)
        val currentSite = SiteConfig.getSite()
        // A null site, or any value other than the four handled strings, leaves no button checked.
        // The trial site maps to the c3_site_exp button.
        if (currentSite != null) {
            when (currentSite) {
                "trial" -> {
                    findViewById<RadioGroup>(ViewIds.site_selection)!!.check(ViewIds.c3_site_exp)
                }
                "main" -> {
                    findViewById<RadioGroup>(ViewIds.site_selection)!!.check(ViewIds.c3_site_main)
                }
                "test" -> {
                    findViewById<RadioGroup>(ViewIds.site_selection)!!.check(ViewIds.c3_site_test)
                }
                "dev" -> {
                    findViewById<RadioGroup>(ViewIds.site_selection)!!.check(ViewIds.c3_site_dev)
                }
            }
        }
        // Here and above, the !! calls throw a NullPointerException if the layout lacks the save
        // button or the radio group.
        findViewById<TextView>(ViewIds.save_btn)!!.setOnClickListener(
            SiteSelectConfirmListener(
                this
            )
        )
    }
}
