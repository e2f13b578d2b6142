/*
 * Holds one shared instance each of the request, log-callback and callback-function
 * implementations, built when the object is first used.
 */
package app.login.ndk

import com.selmetix.sky.login.loginndk.callback.ICallbackFun
import com.selmetix.sky.login.loginndk.callback.ILogCallback
import com.selmetix.sky.login.loginndk.impl.CallbackFunImpl
import com.selmetix.sky.login.loginndk.impl.LogCallbackImpl
import com.selmetix.sky.login.loginndk.impl.SkyRequestImpl

object LoginNdkInstances {
    val skyRequest: SkyRequestImpl = SkyRequestImpl()
    val logCallback: ILogCallback = LogCallbackImpl()
    val callbackFun: ICallbackFun = CallbackFunImpl()
}
