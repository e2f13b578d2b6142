/*
 * Passes each change to an input field's text, as a String, to a Flowable emitter held in a Ref.
 * The Ref is read on every change, so the emitter can be set after the watcher is attached.
 */
package app.login.widget

import android.text.Editable
import android.text.TextWatcher
import kotlin.jvm.internal.Ref
import io.reactivex.FlowableEmitter

/*obs输入框变化发生变化*/
class RxTextWatcher(private val subjectRef: Ref.ObjectRef<FlowableEmitter<String>?>) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Nothing is emitted while the Ref holds null.
        subjectRef.element?.onNext(s.toString())
    }

    override fun afterTextChanged(s: Editable?) {

    }

}
