/*
 * Bottom sheet holding one input field for bullet-screen comments. From creation until its view is
 * destroyed, it switches the host window's soft-input mode so the window is not resized. On resume
 * it either focuses the field and schedules the keyboard or, without a controller, closes straight
 * away. Pausing, a dismiss, or the keyboard going away all close it immediately, and the
 * controller is dropped on destroy.
 */
package com.selmetix.midavex.meeting.bulletscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import app.live.nav.IdRes2
import app.res.common.MeetingLayouts
import rtc.meeting.ui.bulletscreen.BulletInputEditorListener
import rtc.meeting.ui.bulletscreen.BulletInputFocusListener
import rtc.meeting.ui.bulletscreen.BulletInputShowKeyboardTask
import rtc.meeting.ui.bulletscreen.BulletScreenInputHandle
import app.log.LogFacade
import com.selmetix.lib.pui.sheet.ActionSheet
import com.selmetix.lib.pui.softinput.hasSoftInput
import com.selmetix.lib.pui.softinput.hideSoftInput
import com.selmetix.lib.pui.softinput.setWindowSoftInput

/**
 * 弹幕的输入框
 */
class MeetingBulletScreenInputFragment : ActionSheet() {

    private lateinit var mViewContainer: ViewGroup
    lateinit var mBulletInput: EditText

    /**
     * Must be set before the sheet resumes, otherwise onResume dismisses it.
     */
    @JvmField var controller: BulletScreenInputHandle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADJUST_NOTHING keeps the activity window from resizing or panning while the keyboard is
        // open for this sheet.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun buildContent(container: RelativeLayout, inflater: LayoutInflater): View {
        return inflater.inflate(MeetingLayouts.lib_meeting_fragment_bullet_screen_input, container, false)
    }

    override fun onDestroyView() {
        // Sets resize mode on the activity window before the view goes away, whatever mode was in
        // place before the sheet.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference so the destroyed sheet no longer holds the controller.
        this.controller = null
    }

    override fun onResume() {
        super.onResume()

        val controller = this.controller
        if (controller == null) {
            this.dismissImmediately()
        } else {

            // The keyboard task is posted 50 ms later, and only if the field actually took focus.
            if (mBulletInput.requestFocus()) {
                this.postRunDelayed(BulletInputShowKeyboardTask(this), 50)
            }
        }
    }

    override fun onPause() {
        // Any pause, such as going to the background, closes the sheet and discards what was
        // typed.
        super.onPause()
        // pause后直接消失
        this.dismissImmediately()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewContainer = view.findViewById(IdRes2.view_content)
        mBulletInput = view.findViewById(IdRes2.input)

        mBulletInput.setOnEditorActionListener(BulletInputEditorListener(this))
        mBulletInput.setOnFocusChangeListener(BulletInputFocusListener(this))

        LogFacade.info(activity?.window?.decorView?.context?.toString() ?: "empty")
        // The callback closes the sheet when hasSoftInput reports no keyboard while the fragment
        // is still attached, so hiding the keyboard also closes the input.
        this.setWindowSoftInput(mViewContainer, mViewContainer, mBulletInput) {
            if (activity != null && !hasSoftInput()) {
                dismissImmediately()
            }
        }
    }

    override fun show(fm: FragmentManager) {
        super.show(fm)
    }

    override fun dismiss() {
        // Hides the keyboard before removal. The other close paths call dismissImmediately
        // directly.
        hideSoftInput()
        dismissImmediately()
    }
}
