/*
 * Builds the login screens' top bar by inflating login_action_bar_view into this RelativeLayout
 * and caching its children in lateinit fields, which the public setters then drive directly.
 * Starting values come from the login_actionbar XML attributes read once in initView, with
 * ThemeConfig colors as fallbacks when an attribute is absent. Only the two constructors that
 * receive an AttributeSet run initView. An instance built with the single-argument constructor has
 * no inflated children, and touching any lateinit field on it throws
 * UninitializedPropertyAccessException.
 */
package com.selmetix.login.ui.widget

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

import com.selmetix.lib.pui.CustomToolBar
import com.selmetix.login.R
import com.selmetix.login.constant.model.ThemeConfig

/**
 * Login Activity 顶部TitleBar.
 */
class TitleBar : RelativeLayout {

    /**
     * Sentinel for "no title size given". getInt returns it when the attribute is absent, so an
     * explicit size of 0 is ignored too.
     */
    private val DEFAULT_FLAGS = 0
    /**
     * Assigned by findViewById in initView; each must exist in login_action_bar_view or the cast
     * fails at inflation time.
     */
    lateinit var leftImg: ImageView
    lateinit var toolbarLayout: RelativeLayout
    lateinit var toolBar: CustomToolBar
    lateinit var iconBack: ImageView
    lateinit var rightBtn1: TextView
    lateinit var rightBtn2: TextView
    lateinit var rightImg: ImageView
    lateinit var dividerLine: View
    fun getTitle(): CharSequence? {
        return toolBar.getTitleText()
    }

    /**
     * 设置返回按钮的可见性
     */
    fun setIconBackVisible(iconBackVisible: Int) {
        // Expects View.VISIBLE, INVISIBLE or GONE rather than a boolean.
        iconBack.visibility = iconBackVisible
    }

    /**
     * 设置左上角返回图标点击事件
     */
    fun setIconBackOnclickListener(iconBackOnclickListener: OnClickListener?) {
        // Replaces the default listener from initView that finishes the host activity; passing
        // null removes click handling entirely.
        iconBack.setOnClickListener(iconBackOnclickListener)
    }

    /**
     * 设置右上角主按钮点击事件
     */
    fun setRightBtn1OnclickListener(rightBtn1OnclickListener: OnClickListener?) {
        rightBtn1.setOnClickListener(rightBtn1OnclickListener)
    }

    /**
     * 设置右上角第2个按钮点击事件
     */
    fun setRightBtn2OnclickListener(listener: OnClickListener) {
        rightBtn2.setOnClickListener(listener)
    }

    /**
     * 设置右上角主按钮字体
     */
    fun setRightBtn1Text(rightBtn1Text: String?) {
        rightBtn1.text = rightBtn1Text
    }

    /**
     * 设置右上角次按钮字体
     */
    fun setRightBtn2Text(rightBtn2Text: String?) {
        rightBtn2.text = rightBtn2Text
    }

    /**
     * Resource-id overload; the id must name a string resource.
     */
    fun setRightBtn2Text(resId: Int) {
        rightBtn2.setText(resId)
    }

    fun setTitle(title: CharSequence?) {
        toolBar.setTitleText(title)
    }

    /**
     * 设置title颜色
     */
    fun setTitleColor(color: Int) {
        toolBar.setTitleTextColor(color)
    }

    fun setTitleFocus(focus: Boolean) {
        toolBar.setTitleFocus(focus)
    }

    /**
     * 设置右上角次按钮字体颜色
     */
    fun setRightBtn2Color(color: Int) {
        rightBtn2.setTextColor(color)
    }

    /**
     * 设置右上角主按钮是否可见
     */
    fun setRightBtn1Visible(visibility: Int) {
        rightBtn1.visibility = visibility
    }

    /**
     * 设置右上角次按钮是否可见
     */
    fun setRightBtn2Visible(visibility: Int) {
        rightBtn2.visibility = visibility
    }

    /**
     * 设置右上角第一个按钮的背景
     */
    fun setRightBtn1Bg(resid: Int) {
        rightBtn1.setBackgroundResource(resid)
    }

    fun setBtn2TextSize(size: Int) {
        // The size is read as scaled pixels, so 14 gives 14sp and follows the user's font-scale
        // setting.
        rightBtn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
    }

    fun setShowDivider(isShow: Boolean) {
        // GONE rather than INVISIBLE, so a hidden divider also gives up its layout space.
        dividerLine.visibility = if (isShow) VISIBLE else GONE
    }

    /**
     * Colors only the inner toolbarLayout, whereas the fallback in initView colors this TitleBar
     * itself.
     */
    fun setBackground(color: Int) {
        toolbarLayout.setBackgroundColor(color)
    }

    /**
     * 显示左上角图片
     */
    fun showLeftImg(resid: Int, listener: OnClickListener?) {
        leftImg.setImageResource(resid)
        leftImg.setOnClickListener(listener)
        // Shown only after the image and listener are set, so it never appears without them.
        leftImg.visibility = VISIBLE
    }


    constructor(context: Context?) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet) {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below search them.
        inflater.inflate(R.layout.login_action_bar_view, this, true)
        toolBar = findViewById(R.id.toolbar)
        iconBack = findViewById(R.id.icon_back)
        toolbarLayout = findViewById(R.id.toolbarLayout)
        rightBtn1 = findViewById(R.id.right_btn_1)
        rightBtn2 = findViewById(R.id.right_btn_2)
        rightImg = findViewById(R.id.right_img)
        dividerLine = findViewById(R.id.divider_line)
        leftImg = findViewById(R.id.left_img)
        // Default back behaviour; the safe cast means a context that is not an Activity leaves the
        // click doing nothing.
        iconBack.setOnClickListener { (context as? Activity)?.finish() }

        val styledAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.login_actionbar)
        val title =
            styledAttributes.getString(R.styleable.login_actionbar_login_titleText)
        // When the attribute is absent the toolbar keeps whatever title the layout file gives it.
        if (title != null) {
            setTitle(title)
        }

        val backColor: Int
        // background is still null only if the XML set none, and then ThemeConfig.bgColor is read
        // at construction time.
        if (background == null) {
            backColor = ThemeConfig.bgColor
            setBackgroundColor(backColor)
        }

        val titleSize =
            styledAttributes.getInt(R.styleable.login_actionbar_login_titleTextSize, DEFAULT_FLAGS)
        // A size is applied only when it differs from 0. For example, an absent attribute yields 0
        // and keeps the layout's size.
        if (titleSize != DEFAULT_FLAGS) {
            toolBar.setTitleTextSize(titleSize)
        }

        val isMarquee =
            styledAttributes.getBoolean(R.styleable.login_actionbar_login_isMarquee, true)
        toolBar.setMarquee(isMarquee)

        // This one fallback color serves the title and both right buttons, so all three match
        // unless overridden.
        val defaultTextColor = ThemeConfig.normalTxtColor
        val textColor =
            styledAttributes.getColor(
                R.styleable.login_actionbar_login_titleTxtColor,
                defaultTextColor
            )
        toolBar.setTitleTextColor(textColor)

        val iconVisible = styledAttributes.getBoolean(
            R.styleable.login_actionbar_login_iconBackVisible,
            true
        )
        if (iconVisible) {
            iconBack.visibility = VISIBLE
        } else {
            iconBack.visibility = GONE
        }

        val rightText1 =
            styledAttributes.getString(R.styleable.login_actionbar_login_rightBtn1Text)
        // TextUtils.isEmpty covers both null and "", so either keeps the layout's button text.
        if (!TextUtils.isEmpty(rightText1)) {
            rightBtn1.text = rightText1
        }

        val rightText2 =
            styledAttributes.getString(R.styleable.login_actionbar_login_rightBtn2Text)
        if (!TextUtils.isEmpty(rightText2)) {
            rightBtn2.text = rightText2
        }

        val rightTextColor1 = styledAttributes.getColor(
            R.styleable.login_actionbar_login_rightBtn1Color,
            defaultTextColor
        )
        // Unlike the texts, colors are always applied, falling back to normalTxtColor.
        rightBtn1.setTextColor(rightTextColor1)

        val rightTextColor2 = styledAttributes.getColor(
            R.styleable.login_actionbar_login_rightBtn2Color,
            defaultTextColor
        )
        rightBtn2.setTextColor(rightTextColor2)

        val showDivider = styledAttributes.getBoolean(
            R.styleable.login_actionbar_login_isShowDivider,
            true
        )
        // The divider is shown unless the XML turns it off.
        setShowDivider(showDivider)

        // Must come after the last attribute read; a recycled TypedArray cannot be read again.
        styledAttributes.recycle()
    }
}
