/*
 * Calls SkyProcessor.onKickedOut with 4 and the code held in the IntRef.
 */
package app.login.push

import com.selmetix.sky.SkyProcessor
import kotlin.jvm.internal.Ref

internal class ErrorCodeTask(private val errorCode: Ref.IntRef) : Runnable {    override fun run() {
    SkyProcessor.getInstance().onKickedOut(4, errorCode.element)
}}
