/*
 * Shows the profile-completion screen and works out what happens when it closes. Whether it was
 * opened from login is read once from an int extra. That decides the label on the next button and
 * whether finishing hands off to the post-login screen. The name field is pre-filled from
 * AccountManager, and the next button is enabled only while that field holds text. Avatar picking
 * and saving go to listeners that receive this activity, and `name` and `avatarUrl` are public
 * mutable fields.
 */
package com.selmetix.midavex.login.profile

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import app.login2.AccountManager
import app.res.common.LoginIds
import app.res.common.LoginLayouts
import app.login2.StringIds
import app.login.profile.AvatarPickClickListener
import app.login.profile.ProfileSaveClickListener
import app.dispatch.NavigatorProvider
import app.log2.CollectionUtils2
import app.common.CommonUtils
import com.selmetix.lib.common.base.MidavexSimpleActivity

/**
 * 完善个人信息界面
 */
class ProfileSettingActivity : MidavexSimpleActivity() {

    /**
     * 用于表示是否是直接从登陆界面进入的
     */
    val fromType: Int by CollectionUtils2.lazy { intent?.getIntExtra(KEY_FROM_TYPE, DEFAULT_VALUE) ?: DEFAULT_VALUE }


    var name: String = ""

    /** The uploaded avatar's address, once one is picked. */
    @JvmField
    var avatarUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LoginLayouts.activity_profile_setting)

        // 设置状态栏
        CommonUtils.setStatusBarColor(this, Color.WHITE)
        CommonUtils.setStatusBarLightMode(this, true)

        // fromType is read lazily from the KEY_FROM_TYPE extra. A null intent or a missing extra
        // gives DEFAULT_VALUE 0, which is not FROM_TYPE_LOGIN 1, so that case gets the "complete"
        // label.
        if (this.fromType == FROM_TYPE_LOGIN) {
            findViewById<TextView>(LoginIds.tv_next)?.setText(StringIds.lib_w3c_login_enter_3c)
        } else {
            findViewById<TextView>(LoginIds.tv_next)?.setText(StringIds.lib_w3c_login_complete)
        }

        findViewById<FrameLayout>(LoginIds.ly_img)?.setOnClickListener(AvatarPickClickListener(this))

        // TextUtils.isEmpty treats null as empty, so the field keeps its layout default unless a
        // real stored name exists. The watcher is added afterwards, so this setText does not
        // change the button's enabled state.
        if (!TextUtils.isEmpty(AccountManager.INSTANCE.userName)) {
            findViewById<EditText>(LoginIds.ed_name)?.setText(AccountManager.INSTANCE.userName)
        }
        val nameEdit = findViewById<EditText>(LoginIds.ed_name)
        nameEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit. Deleting the last character disables the button, and
                // typing one character enables it again.
                findViewById<TextView>(LoginIds.tv_next)?.isEnabled = !TextUtils.isEmpty(nameEdit?.text)
            }
        })

        // Saving is handed to a listener that holds this activity.
        findViewById<TextView>(LoginIds.tv_next).setOnClickListener(ProfileSaveClickListener(this))
    }

    override fun finish() {
        // super.finish runs first, so the activity is already finishing when the navigator is
        // started with it below.
        super.finish()

        if (this.fromType == FROM_TYPE_LOGIN) {
            // A null accountInfo gives a null `it`, and `it == true` turns that into false. So the
            // post-login screen opens unless the profile is confirmed as set.
            val profileSet = AccountManager.INSTANCE.accountInfo?.isProfileSet().let {
                it == true
            }
            if (!profileSet) {
                NavigatorProvider.InstanceHolder.instance.getAccountNavigator().openAfterLogin(this)
            }
        }
    }

    companion object {
        private const val KEY_FROM_TYPE = "bundle_key_from_type"
        private const val FROM_TYPE_LOGIN = 1
        const val DEFAULT_VALUE = 0
    }
}
