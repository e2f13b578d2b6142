/*
 * Lists plain text menu items in an action sheet and reports the tapped item's index to a
 * callback. show() stores the menus and the auto-dismiss flag in the arguments, keeps the callback
 * in a field and then calls the inherited show. onViewCreated builds one row per menu, tagged with
 * its index. onClick forwards that index and dismisses when auto-dismiss is on. Because the
 * callback is only a field, a recreated instance has none, and onResume closes it at once.
 */
package com.selmetix.lib.pui.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.selmetix.lib.pui.R

class SimpleActionSheet : ActionSheet(), View.OnClickListener {

    private var callback: SimpleActionSheetCallback? = null

    /**
     * Defaults to true when the flag is missing. It is read once, on first click.
     */
    private val autoDismiss: Boolean by lazy {
        arguments?.getBoolean(BUNDLE_KEY_AUTO_DISMISS, true) ?: true
    }

    /**
     * Missing menus give an empty array, so only the cancel button is left.
     */
    private val menus: Array<String> by lazy {
        arguments?.getStringArray(BUNDLE_KEY_MENUS) ?: emptyArray<String>()
    }

    override fun buildContent(layout: RelativeLayout, inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.lib_pui_sheet_simple, layout, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //取消按钮
        this.view?.findViewById<TextView?>(R.id.cancel)?.setOnClickListener {
            dismiss()
        }

        val inflater = LayoutInflater.from(view.context)
        // Clears earlier rows so a recreated view does not show the items twice.
        this.view?.findViewById<LinearLayout?>(R.id.sheet_items)?.removeAllViews()

        menus.forEachIndexed { index, menuName ->
            val itemView = inflater.inflate(
                R.layout.lib_pui_item_simple_sheet,
                this.view?.findViewById<ViewGroup?>(R.id.sheet_items),
                false
            )
            // The index is the click payload. For ["Copy", "Delete"], tapping "Delete" calls
            // onAction(1).
            itemView.tag = index

            itemView.setOnClickListener(this)

            // The first row has no divider above it.
            if (index == 0) {
                itemView.findViewById<View?>(R.id.item_divider)?.visibility = View.GONE
            }

            itemView.findViewById<TextView?>(R.id.item_name)?.also {
                it.text = menuName
            }

            this.view?.findViewById<LinearLayout?>(R.id.sheet_items)?.addView(itemView)
        }
    }

    override fun onResume() {
        super.onResume()
        // With no callback, for example after the fragment is recreated, taps could not be
        // delivered, so the sheet closes without animation.
        if (null == callback) {
            dismissImmediately()
        }
    }

    override fun onClick(v: View?) {
        v?.tag?.also {
            // Views with a non-Int tag are ignored.
            if (it !is Int) return
            callback?.onAction(it)

            if (autoDismiss) this.dismiss()
        }
    }

    fun show(
        fm: FragmentManager, menus: Array<String>,
        callback: SimpleActionSheetCallback,
        autoDismiss: Boolean = true
    ) {
        arguments?.putStringArray(BUNDLE_KEY_MENUS, menus)
        // putBoolean returns Unit when arguments exist, so the fallback bundle is built only when
        // there are none.
        arguments?.putBoolean(BUNDLE_KEY_AUTO_DISMISS, autoDismiss)
            ?: Bundle().apply {
                this.putStringArray(BUNDLE_KEY_MENUS, menus)
                this.putBoolean(BUNDLE_KEY_AUTO_DISMISS, autoDismiss)
                try {
                    // Setting arguments can throw once the fragment is added and its state is
                    // saved.
                    arguments = this
                } catch (e: Exception) {
                }
            }

        this.callback = callback
        show(fm)
    }

    /**
     * A fun interface, so callers can pass a lambda.
     */
    fun interface SimpleActionSheetCallback {
        fun onAction(index: Int)
    }

    companion object {
        private const val BUNDLE_KEY_MENUS = "sheet_menus"
        private const val BUNDLE_KEY_AUTO_DISMISS = "auto_dismiss"
    }
}
