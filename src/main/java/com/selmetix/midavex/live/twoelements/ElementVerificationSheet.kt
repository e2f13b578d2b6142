/*
 * A dialog that asks for a name, shows a masked room key with its area code, and holds a 60-second
 * wait between submissions. The wait outlives the dialog: onResume reads a timestamp from
 * encrypted prefs, and if fewer than 60 seconds have passed it rebuilds the countdown for the time
 * left and disables the submit button. The shared submitEnabled flag decides whether typing may
 * re-enable the button. The tick listener rewrites the button label each second; when it finishes,
 * it clears the stored timestamp and sets the button from the name field's content.
 */
package com.selmetix.midavex.live.twoelements

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.calendar.EncryptedPrefs
import app.live.nav.R
import app.live.verify.CountdownTimer
import app.live.verify.ElementVerificationDismissClick
import app.live.verify.ElementVerificationNoOpClick
import app.live.verify.ElementVerificationSubmitClick
import app.log.LogFacade
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import midavex.api.RoomUtils
class ElementVerificationSheet: DialogFragment() {

    companion object {
        private const val ZERO_FLAG = 0
    }

    private val logTag = "Loong/ElementVerificationSheet"

    /**
     * False while a countdown runs, so the text watcher leaves the button disabled; other classes
     * can set it.
     */
    var submitEnabled = true
    /**
     * Default is 60 s. onResume can shorten it, and then rebuilds the timer so it uses the
     * new duration.
     */
    private var retryIntervalMillis: Long = 60 * 1_000
    private var countDownCallback = object : CountdownTimer.TickListener {
        override fun onTick(millisUntilFinished: Long) {
            // The label shows whole seconds left; for example, 42,300 ms left shows 42. The !!
            // needs the view to still exist while ticks arrive.
            view?.findViewById<TextView>(R.id.verification_positive)!!.text = String.format(
                StringUtils.getString(R.string.string_verification_retry),
                millisUntilFinished / 1_000
            )
        }

        override fun onFinish() {
            submitEnabled = true
            view?.findViewById<TextView>(R.id.verification_positive)!!.text =
                StringUtils.getString(R.string.string_verification_submit)
            updateSubmitButton(!TextUtils.isEmpty(view?.findViewById<EditText>(R.id.verification_edit_name)!!.text))
            val prefs = EncryptedPrefs.InstanceHolder.instance
            // Removing the stored timestamp stops the next onResume from restarting the wait.
            prefs.editor.remove(prefs.encrypt("KEY_ELEMENT_VERIFICATION"))
            prefs.editor.commit()
        }
    }
    /**
     * Held as a Lazy so onResume can swap in a new one; the timer is only built when first read,
     * using the retryIntervalMillis value at that moment.
     */
    private var countDownTimer = lazy {
        CountdownTimer(retryIntervalMillis, 1_000).apply {
            listener = countDownCallback
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lib_element_verification_sheet, container, false)
    }

    override fun onResume() {
        super.onResume()
        view?.findViewById<View>(R.id.verification_edit_name)?.let { KeyboardUtils.showSoftInput(it) }
        // restore elapsed time when pending verification,show "resend"
        val elapsed = try {
            val lastTime =
                EncryptedPrefs.InstanceHolder.instance.getDecryptedString("KEY_ELEMENT_VERIFICATION", "")
            if (lastTime.isNullOrEmpty() || TextUtils.isEmpty(lastTime)) {
                0
            } else {
                ((System.currentTimeMillis() - lastTime.toLong()) / 1_000).toInt()
            }
        } catch (e: Exception) {
            0
        }
        LogFacade.errorWithTag(logTag, "onResume diff:$elapsed")
        // Only a wait of 1 to 59 seconds is restored. A value of 0, a negative value, or 60 or
        // more clears the stored key instead.
        if (elapsed in 1..59) {
            // For example, 20 seconds elapsed gives (60 - 20) * 1000 = 40,000 ms left.
            retryIntervalMillis = ((60 - elapsed) * 1_000).toLong()
            // Cancels a timer that was already built, so two timers do not rewrite the same label;
            // isInitialized avoids building a timer only to cancel it.
            if (countDownTimer.isInitialized()) getCountDownTimer().cancel()
            countDownTimer = lazy {
                CountdownTimer(retryIntervalMillis, 1_000).apply {
                    listener = countDownCallback
                }
            }
            getCountDownTimer().start()
            submitEnabled = false
            updateSubmitButton(false)
        } else {
            val prefs = EncryptedPrefs.InstanceHolder.instance
            prefs.editor.remove(prefs.encrypt("KEY_ELEMENT_VERIFICATION"))
            prefs.editor.commit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // getCountDownTimer builds the timer if it was never read, then cancels it, so no ticks
        // reach a view that is gone.
        getCountDownTimer().cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ConstraintLayout>(R.id.verification_layout)
            .setOnClickListener(ElementVerificationNoOpClick.INSTANCE)
        // The area code is empty when there is no sdk instance.
        val phone = RoomUtils.sdkInstance?.areaCode ?: ""
        val room: String = RoomUtils.getRoomKey()
        // Shows the first three characters and everything from index 7 on, with **** between them;
        // an 11-character key shows its first 3 and last 4. A non-empty key is expected to have at
        // least 7 characters.
        view.findViewById<TextView>(R.id.verification_phone_number).text =
            if (!TextUtils.isEmpty(room)) {
                "$phone ${room.substring(0, 3)} **** ${room.substring(7, room.length)}"
            } else ""
        view.findViewById<EditText>(R.id.verification_edit_name).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Typing only re-enables the button when no countdown is running; a null Editable
                // counts as non-empty.
                if (submitEnabled) {
                    updateSubmitButton(s?.length?.let { it != 0 } ?: true)
                }
            }

        })

        view.findViewById<TextView>(R.id.verification_negative)
            .setOnClickListener(ElementVerificationDismissClick(this))
        // Starts disabled until text is typed into the name field.
        updateSubmitButton(false)
        view.findViewById<TextView>(R.id.verification_positive)
            .setOnClickListener(ElementVerificationSubmitClick(this))
    }

    fun getCountDownTimer() = countDownTimer.value

    /**
     * The disabled state also fades the button to half opacity; the !! needs the view to exist
     * when this is called.
     */
    fun updateSubmitButton(btnEnabled: Boolean) {
        if (btnEnabled) {
            view?.findViewById<TextView>(R.id.verification_positive)!!.isEnabled = true
            view?.findViewById<TextView>(R.id.verification_positive)!!.alpha = 1F
        } else {
            view?.findViewById<TextView>(R.id.verification_positive)!!.isEnabled = false
            view?.findViewById<TextView>(R.id.verification_positive)!!.alpha = 0.5F
        }
    }
}
