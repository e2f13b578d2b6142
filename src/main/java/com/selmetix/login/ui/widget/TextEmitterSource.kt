package com.selmetix.login.ui.widget

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import kotlin.jvm.internal.Ref

/**
 * The source of a search box's text: on subscription it hands its emitter to the shared reference,
 * where the box's RxTextWatcher pushes each new text.
 */
class TextEmitterSource(private val emitterRef: Ref.ObjectRef<FlowableEmitter<String>?>) : FlowableOnSubscribe<String> {
    override fun subscribe(emitter: FlowableEmitter<String>) {
        emitterRef.element = emitter
    }
}
