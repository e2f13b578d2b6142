/*
 * Header view that inflates base_action_bar_view into itself and exposes a back icon, app logo,
 * title, two right text buttons, a right image and a divider. The constructors taking attributes
 * inflate the layout, look up the children, attach default click handlers, then apply the
 * pui_actionbar attributes; initAttr must run last because it writes to children found in
 * initWidget. The public setters forward to those children, with title text, colour and focus
 * going through CustomToolBar.
 */
package com.selmetix.lib.pui

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.blankj.utilcode.util.AppUtils

class TitleBar : RelativeLayout {
    /**
     * These are assigned in initWidget; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var iconLogo: ImageView
    lateinit var dividerLine: View
    lateinit var rightImg: ImageView
    lateinit var rightBtn2: TextView
    lateinit var rightBtn1: TextView
    lateinit var toolbarLayout: RelativeLayout
    lateinit var iconBack: ImageView
    lateinit var toolBar: CustomToolBar

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    private fun initAttr(context: Context, attrs: AttributeSet) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.pui_actionbar)
        val title = attributes.getString(R.styleable.pui_actionbar_titleText)
        // A missing title attribute leaves the toolbar's title unchanged.
        if (null != title) setTitle(title)
        // The default colour is applied only when no background was given, for example through
        // android:background in XML.
        if (background == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.pui_toolbar_color))
        }
        // A size of 0 means the attribute was absent, so the toolbar keeps its own text size.
        val textSize = attributes.getInt(R.styleable.pui_actionbar_titleTextSize, 0)
        if (textSize != 0) {
            toolBar.setTitleTextSize(textSize)
        }
        val isMarquee = attributes.getBoolean(R.styleable.pui_actionbar_isMarquee, true)
        toolBar.setMarquee(isMarquee)
        // Default text colour for both right buttons when their colour attributes are absent.
        val color = ContextCompat.getColor(getContext(), R.color.pui_text_color_333)
        val titleColor = attributes.getColor(R.styleable.pui_actionbar_titleTxtColor, ContextCompat.getColor(context, R.color.pui_text_color_333))
        toolBar.setTitleTextColor(titleColor)
        //左边返回(logo)图标是否显示，默认显示
        val iconBackVisible = attributes.getBoolean(R.styleable.pui_actionbar_iconBackVisible, true)
        // The back icon is always tinted color_33, whatever titleTxtColor is; if the drawable
        // cannot be loaded, the icon keeps its layout image.
        val drawable = ResourcesCompat.getDrawable(context.resources, R.drawable.lib_pui_detail_back_black, context.theme)
        if (drawable != null) {
            drawable.setTint(ContextCompat.getColor(context, R.color.color_33))
            iconBack.setImageDrawable(drawable)
        }
        if (iconBackVisible) {
            iconBack.visibility = View.VISIBLE
        } else {
            iconBack.visibility = View.GONE
        }
        val rightBtn1Title = attributes.getString(R.styleable.pui_actionbar_rightBtn1Text)
        // A missing or empty attribute leaves the button's text from the layout.
        if (!TextUtils.isEmpty(rightBtn1Title)) rightBtn1.text = rightBtn1Title
        val rightBtn2Title = attributes.getString(R.styleable.pui_actionbar_rightBtn2Text)
        if (!TextUtils.isEmpty(rightBtn2Title)) rightBtn2.text = rightBtn2Title
        val rightBtn1Color = attributes.getColor(R.styleable.pui_actionbar_rightBtn1Color, color)
        rightBtn1.setTextColor(rightBtn1Color)
        val rightBtn2Color = attributes.getColor(R.styleable.pui_actionbar_rightBtn2Color, color)
        rightBtn2.setTextColor(rightBtn2Color)
        val showDivider = attributes.getBoolean(R.styleable.pui_actionbar_isShowDivider, true)
        setShowDivider(showDivider)
        val logoVisible = attributes.getBoolean(R.styleable.pui_actionbar_iconLogoVisible, true)
        if (logoVisible) {
            iconLogo.visibility = View.VISIBLE
            val appIconId = AppUtils.getAppIconId()
            // An icon id of 0 or less is treated as no app icon, and the bundled logo is shown
            // instead.
            if (appIconId <= 0) {
                iconLogo.setImageResource(R.drawable.lib_pui_w3c_logo)
            } else {
                iconLogo.setImageResource(appIconId)
            }
        } else {
            iconLogo.visibility = View.GONE
        }
        // Recycled only after every attribute has been read, since the TypedArray may not be used
        // afterwards.
        attributes.recycle()
    }

    private fun initListener(context: Context) {
        //默认实现返回到上一个页面,用户可以监听backBtn的点击事件
        iconBack.setOnClickListener {
            val context = it.context
            if (context is Activity) {
                context.finish();
            }
        }
        iconLogo.setOnClickListener {
            val context = it.context
            if (context is Activity) {
                context.finish();
            }
        }
    }

    private fun initView(context: Context, attrs: AttributeSet) {
        // attachToRoot is true, so the inflated children become direct children of this
        // RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.base_action_bar_view, this, true)
        initWidget(context)
        initListener(context)
        initAttr(context, attrs)
    }

    private fun initWidget(context: Context) {
        // findViewById returns null when an id is missing from the layout, so !! makes a
        // mismatched layout fail at construction.
        toolBar = findViewById<CustomToolBar>(R.id.toolbar)!!
        iconBack = findViewById<ImageView>(R.id.icon_back)!!
        toolbarLayout = findViewById<RelativeLayout>(R.id.toolbarLayout)!!
        rightBtn1 = findViewById<TextView>(R.id.right_btn_1)!!
        rightBtn2 = findViewById<TextView>(R.id.right_btn_2)!!
        rightImg = findViewById<ImageView>(R.id.right_img)!!
        dividerLine = findViewById<View>(R.id.divider_line)!!
        iconLogo = findViewById<ImageView>(R.id.icon_logo)!!
    }

    fun getTitle() = toolBar.getTitleText()

    fun getTitleTextView() = toolBar.getTitleTextView()

    /**
     * Colours only toolbarLayout, not this view, unlike the default background set in initAttr.
     */
    fun setBackground(color: Int) {
        toolbarLayout.setBackgroundColor(color)
    }

    fun setBtn2TextSize(size: Int) {
        // The size is taken in sp, e.g. 12 becomes 12 sp.
        rightBtn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
    }

    /**
     * Replaces the default finish handlers on both the back icon and the logo; passing null leaves
     * both without a handler.
     */
    fun setIconBackOnclickListener(listener: OnClickListener?) {
        iconBack.setOnClickListener(listener)
        iconLogo.setOnClickListener(listener)
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    fun setIconBackVisible(state: Int) {
        iconBack.visibility = state
    }

    fun setRightBtn1Bg(resId: Int) {
        rightBtn1.setBackgroundResource(resId)
    }

    fun setRightBtn1OnclickListener(listener: OnClickListener?) {
        rightBtn1.setOnClickListener(listener)
    }

    fun setRightBtn1Text(title: String?) {
        rightBtn1.text = title
    }

    fun setRightBtn1Visible(state: Int) {
        rightBtn1.visibility = state
    }

    fun setRightBtn2Color(color: Int) {
        rightBtn2.setTextColor(color)
    }

    fun setRightBtn2OnclickListener(listener: OnClickListener) {
        rightBtn2.setOnClickListener(listener)
    }

    fun setRightBtn2Text(resId: Int) {
        rightBtn2.setText(resId)
    }

    fun setRightBtn2Text(title: String?) {
        rightBtn2.text = title
    }

    fun setRightBtn2Visible(state: Int) {
        rightBtn2.visibility = state
    }

    /**
     * The image becomes visible only once this is called.
     */
    fun setRightImage(resId: Int, click: OnClickListener) {
        rightImg.setOnClickListener(click)
        rightImg.setImageResource(resId)
        rightImg.visibility = View.VISIBLE
    }

    fun setShowDivider(state: Boolean) {
        // GONE also frees the divider's space in the layout, unlike INVISIBLE.
        dividerLine.visibility = if (state) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setTitle(title: CharSequence?) {
        toolBar.setTitleText(title)
    }

    fun setTitleColor(color: Int) {
        toolBar.setTitleTextColor(color)
    }

    fun setTitleFocus(focus: Boolean) {
        toolBar.setTitleFocus(focus)
    }
}
