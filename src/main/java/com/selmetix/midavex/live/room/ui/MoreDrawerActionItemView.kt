/*
 * A more-drawer action item showing an icon above a label, with an optional badge. All three come
 * from the more_drawer_action_item attributes in the layout. The constructor fixes vertical
 * orientation and centered gravity through super, while the overridden setters only log a warning.
 * As a result, later orientation or gravity changes from code have no effect.
 */
package com.selmetix.midavex.live.room.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.log.LogFacade
import app.platform.module.live.R

class MoreDrawerActionItemView : LinearLayout {

    lateinit var mTvLabel: TextView
    lateinit var mIvIcon: ImageView
    lateinit var mBadge: ImageView

    /**
     * This constructor inflates nothing and leaves the lateinit views unassigned; only the
     * attribute constructor assigns them, and setIcon depends on them.
     */
    constructor(ctx: Context) : super(ctx)

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        super.setOrientation(VERTICAL)
        super.setGravity(Gravity.CENTER)
        // The item layout must contain views with the ids label, icon and badge, or the
        // findViewById assignments below fail.
        inflate(ctx, R.layout.lib_live_view_item_more_drawer_action, this)
        val attributes = ctx.obtainStyledAttributes(
            attrs, R.styleable.more_drawer_action_item
        )
        val labelText = attributes.getString(R.styleable.more_drawer_action_item_label)
        val iconImg = attributes.getDrawable(R.styleable.more_drawer_action_item_icon)
        val badgeImg = attributes.getDrawable(R.styleable.more_drawer_action_item_badge)
        // All attribute values are read before recycling, because the typed array must not be used
        // afterwards.
        attributes.recycle()

        mTvLabel = findViewById(R.id.label)
        mIvIcon = findViewById(R.id.icon)
        mBadge = findViewById(R.id.badge)
        mTvLabel.text = labelText
        mIvIcon.setImageDrawable(iconImg)

        // Without a badge attribute, the badge view keeps whatever its layout defines.
        if (badgeImg != null) {
            mBadge.setImageDrawable(badgeImg)
        }
    }

    /**
     * Overridden so gravity stays centered; only the super call in the constructor can change it.
     */
    override fun setGravity(gravity: Int) {
        LogFacade.warn("can not change gravity for MoreDrawerActionItemView")
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        mIvIcon.setImageResource(iconRes)
    }

    fun setIcon(icon: Drawable) {
        mIvIcon.setImageDrawable(icon)
    }

    override fun setOrientation(orientation: Int) {
        LogFacade.warn("can not change orientation for MoreDrawerActionItemView")
    }
}
