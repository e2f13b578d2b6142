/*
 * Runs one full login over a SkyClient: it connects by TCP, may negotiate a cipher key, and then
 * runs either a session login directly or a native account login followed by a session login,
 * before marking the client as logged in. State passes through the SkyClient, which receives
 * desUtils, encodeType, authData, sessionId and userId as each stage succeeds. It also passes
 * through LoginNdkInstances.skyRequest, where the native callback leaves the LoginResponse that is
 * read and then cleared. Each stage posts its timing and outcome as events or queues log tasks on
 * TaskExecutor. The result is 0 on success, an error code otherwise, and -100009 when the client
 * is terminated or the call is rate-limited.
 */
package app.login.session

import android.os.SystemClock
import android.text.TextUtils
import app.log2.CollectionUtils2
import app.login.keepalive.CallLimiter
import app.login.keepalive.SkyClient
import app.login.keepalive.negotiation.AlgorithmNegoFlags
import app.login.ndk.LoginNdkInstances
import app.login.state.FlagSettings
import app.login.state.RegionSettings
import app.login.state.LoginSettings
import app.login.state.LoginUserInfo
import app.store.device.DeviceIdUtils
import app.store.TaskExecutor
import app.util.AppUtils2
import com.selmetix.sky.api.SkyInitApi
import com.selmetix.sky.api.protocol.request.AlgorithmNegoRequest
import com.selmetix.sky.api.protocol.response.AlgorithmNegoResponse
import com.selmetix.sky.api.protocol.response.LoginResponse
import com.selmetix.sky.login.loginndk.IWindLoginNdk
import com.selmetix.sky.utils.DesUtils
import com.selmetix.toc.LoginToWrapper
import login.core.DeviceInfo

/**
 * Holds no fields; each call to login builds its own LoginToWrapper, so nothing carries over
 * between calls.
 */
class LoginRunner {

    /**
     * 登录Tcp与Visa登录, 获取登录后用户数据
     */
    fun login(skyClient: SkyClient, data: LoginSettings): Int {
        //Ndk登录整合类
        val wrapper = LoginToWrapper()
        //Visa登录返回值, 初始值
        var loginResponseCode = -1
        // A terminated client skips every stage and falls through to the -100009 return at the end
        // of the method.
        if (skyClient.isTerminated) {
            AppUtils2.postEvent(
                SystemClock.elapsedRealtime(),
                "当前登录被终止ֹ"
            )
        } else {
            // CallLimiter is asked with the key "loginWrapper" and the argument 15; when it
            // reports a limit, control skips to the circuit-break event and -100009.
            if (!CallLimiter.isRateLimited("loginWrapper",15)) {
                // The flag is cleared before connecting so that it stays false on every failure
                // path; only the final success block sets it back to true.
                skyClient.isLoggedIn = false
                val tcpStart = SystemClock.elapsedRealtime()
                TaskExecutor.execute(
                    LogMessageTask(
                        tcpStart,
                        "TCP连接开始"
                    )
                )
                // Only a result of 0 counts as connected; any other value posts the station
                // address as a failed TCP connection and returns -1.
                val requestResult = skyClient.connect()
                if (requestResult == 0) {

                    //记录当前连接的站点地址
                    val stationAddress = ":" + skyClient.stationAddress
                    val tcpEnd = SystemClock.elapsedRealtime()
                    TaskExecutor.execute(
                        LogAppendTask(
                            tcpEnd,"TCP连接",
                            stationAddress
                        )
                    )

                    //算法协商
                    if (!AlgorithmNegoFlags.isDisabled) {
                        // Negotiation runs only when AlgorithmNegoFlags is not disabled and the
                        // settings are visible; otherwise desUtils and encodeType are not touched
                        // here.
                        if (data.visible) {
                            val algoStart = SystemClock.elapsedRealtime()
                            TaskExecutor.execute(
                                LogMessageTask(
                                    algoStart,
                                    "算法协商开始"
                                ))
                            // Sends the negotiation request with 3000 as the timeout argument; a
                            // null reply is treated as failure.
                            val message = skyClient.request(
                                AlgorithmNegoRequest(),
                                3000,
                                false
                            )

                            // The if-expression yields 0 when the key was installed, and -1 when
                            // the reply was missing or reading the key threw.
                            val result = if (message != null) {
                                val res = AlgorithmNegoResponse()
                                res.unSerialize(
                                    message.getSerializedData(),
                                    message.getLength()
                                )

                                try {
                                    val encType = res.encode
                                    // The key slot is the encode type shifted right by one, so
                                    // encType 6 and encType 7 both select key index 3; the full
                                    // encType, low bit included, is stored separately.
                                    val keyIndex = encType.toInt() shr 1
                                    val key: ByteArray = res.getKey(keyIndex)
                                    // The cipher and the encode type are set only after getKey
                                    // returns, so an exception from getKey leaves both unchanged.
                                    skyClient.desUtils = (DesUtils(key))
                                    skyClient.encodeType = (encType)
                                    0
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                    val error = "算法协商错误：" + ex.localizedMessage
                                    AppUtils2.postEvent(
                                        SystemClock.elapsedRealtime(),
                                        error
                                    )
                                    -1
                                }

                            } else {
                                -1
                            }

                            if (result == -1) {
                                AppUtils2.postEvent(
                                    SystemClock.elapsedRealtime(),
                                    "算法协商失败"
                                )
                                // Returns -1, which is the initial value of loginResponseCode,
                                // without running any login call and without marking the client as
                                // logged in.
                                return loginResponseCode
                            }
                            val algoEnd = SystemClock.elapsedRealtime()
                            TaskExecutor.execute(
                                LogAppendTask(
                                    algoEnd,
                                    "算法协商",
                                    "成功"
                                )
                            )

                        }
                    }
                    //判断登录类型，选择登录接口
                    if (data is FlagSettings) {
                        // Session-only settings go straight to the session login, and its return
                        // value becomes the result with no account login.
                        loginResponseCode = wrapper.loginSession(skyClient, data)
                    } else if (data is LoginUserInfo || data is RegionSettings) {
                        // RegionSettings are turned into a level-5 LoginUserInfo, with hostName
                        // copied into phone and label into password, so that both types share the
                        // path below.
                        var entity: LoginUserInfo? = null
                        if (data is RegionSettings) {
                            entity = LoginUserInfo().apply {
                                level = 5
                                enabled = true
                                phone = data.hostName
                                password = data.label
                            }
                        } else if (data is LoginUserInfo) {
                            entity = data
                        }

                        AppUtils2.postEvent(
                            SystemClock.elapsedRealtime(),
                            "Login接口开始"
                        )
                        //密码登录
                        if (entity!!.level == 5) {
                            // Level 5 uses the native password login with the configured login
                            // mode and a version string built as majorVersion + "." +
                            // versionSuffix; for example, 3 and 2 give "3.2".
                            val config = SkyInitApi.config
                            val name = entity.phone
                            val pwd = entity.password
                            val loginMode = config.mapLoginMode(entity.level)
                            // Casting the config to DeviceInfo throws ClassCastException for any
                            // other config type, and this cast runs outside the try below.
                            val config1: DeviceInfo = config as DeviceInfo
                            val version = config1.majorVersion + "." + config1.versionSuffix
                            val ispType = skyClient.ispType
                            val otherInfo = entity.run { wrapper.getOtherInfo(config, this, skyClient) }
                            try {
                                val pwdLog =
                                    "[登录信息]-Ndk psdLoginInfo loginName=" + name + ", terminalType=" + "310" + " loginMode=" + loginMode + " ispType=" + ispType + " version=" + version + " "
                                val loginParamsStart = SystemClock.elapsedRealtime()
                                TaskExecutor.execute(
                                    LogMessageTask(
                                        loginParamsStart,
                                        pwdLog
                                    )
                                )
                                // The fingerprint comes from the device id and needs
                                // SkyInitApi.context to be set; a null context throws at the !!
                                // operator.
                                val fingerprint =
                                    DeviceIdUtils.getDeviceId(SkyInitApi.context!!.applicationContext)
                                // The native call delivers its LoginResponse through
                                // LoginNdkInstances.callbackFun; its own return value is only
                                // logged, and the outcome is read from skyRequest afterwards.
                                val result = IWindLoginNdk.Login(
                                    name,
                                    pwd,
                                    loginMode,
                                    ispType,
                                    "310",
                                    version,
                                    fingerprint,
                                    "",
                                    "",
                                    "".toByteArray(),
                                    0,
                                    "".toByteArray(),
                                    0,
                                    otherInfo.toByteArray(),
                                    otherInfo.toByteArray().size,
                                    skyClient.localAddress,
                                    LoginNdkInstances.callbackFun
                                )
                                TaskExecutor.execute(
                                    LogAppendTask(
                                        SystemClock.elapsedRealtime(),
                                        "Visa登录接口",
                                        " Ndk密码登录 reCode=$result"
                                    )
                                )
                            } catch (e: Throwable) {
                                // Any Throwable, native link errors included, is only posted as an
                                // event; the response check below still decides the result code.
                                AppUtils2.postEvent(
                                    SystemClock.elapsedRealtime(),
                                    " Ndk-密码登录 error=" + e.localizedMessage
                                )
                            }
                        } else {
                            //非密码登录
                            val deviceId = DeviceIdUtils.getFingerprint(SkyInitApi.context!!, 20)
                            // Other levels use the native register-login, with a device
                            // fingerprint fetched with the argument 20 and passed both as bytes
                            // and as its byte length.
                            val loginMode1 = SkyInitApi.config.mapLoginMode(entity.level)

                            val fingerprintBytes = deviceId.toByteArray()
                            val localAddress = skyClient.localAddress
                            val countryCode = entity.countryCode
                            val code = entity.password
                            val authToken = entity.token
                            var otherInfo =
                                wrapper.getOtherInfo(SkyInitApi.config, entity, skyClient)
                            var param = ""
                            // Level 4 logs in with the device fingerprint as its account name;
                            // every other level uses the phone field.
                            if (entity.level != 4) {
                                param = entity.phone
                            } else {
                                param = deviceId
                            }
                            if (entity.level == 2) {
                                // Level 2 prefixes the extra info with a channel entry, giving
                                // "MobileChannelID:39|" followed by the original otherInfo; level
                                // 3 prefixes a LoginUserID entry taken from nickname instead.
                                otherInfo = "MobileChannelID:" + "39" + "|" + otherInfo
                                val pwdLog =
                                    " Ndk RegisterLoginInfo loginName=" + param + ", verifyCode=" + "***" + ", terminalType=" + "310" + ", verifyMode=" + entity.level + ", mobileChannelID=" + "39" + " "
                                AppUtils2.postEvent(
                                    SystemClock.elapsedRealtime(),
                                    pwdLog
                                )
                            } else if (entity.level == 3) {
                                otherInfo =
                                    "LoginUserID:" + entity.nickname + "|" + otherInfo
                                val pwdLog =
                                    " Ndk RegisterLoginInfo loginName=" + param + ", verifyCode=" + "***" + ", loginName=" + param + ", terminalType=" + "310" + ", verifyMode=" + entity.level + ", LoginUserID=" + entity.nickname
                                AppUtils2.postEvent(
                                    SystemClock.elapsedRealtime(),
                                    pwdLog
                                )
                            }
                            try {
                                // The register-login also answers through callbackFun; as on the
                                // password path, dataResult is only logged.
                                val dataResult = IWindLoginNdk.RegisterLogin(
                                    entity.level,  //登录类型
                                    param,  //登录账号
                                    countryCode,  //国家码
                                    authToken,  //验证码登录串
                                    fingerprintBytes,  //身份标识
                                    fingerprintBytes.size,  //身份标识长度
                                    "310",  //终端类型
                                    loginMode1,
                                    code,  //密码/验证码
                                    0,
                                    otherInfo.toByteArray(),  //附加信息
                                    otherInfo.toByteArray().size,  //附加信息长度
                                    localAddress,  //本地地址
                                    LoginNdkInstances.callbackFun //回调函数
                                )
                                TaskExecutor.execute(
                                    LogAppendTask(
                                        SystemClock.elapsedRealtime(),
                                        "Visa登录接口",
                                        " Ndk-" + entity.level + "登录 result=" + dataResult
                                    )
                                )
                            } catch (e: Throwable) {
                                TaskExecutor.execute(
                                    LogMessageTask(
                                        SystemClock.elapsedRealtime(),
                                        " Ndk type=5 登录 error " + e.localizedMessage
                                    )
                                )
                                e.printStackTrace()
                            }
                        }
                        // Reads the response left by the native callback before clearing the
                        // stored login info through cleaLoginInfo; a null response gives -1.
                        val loginResponse: LoginResponse? = LoginNdkInstances.skyRequest.loginResponse
                        LoginNdkInstances.skyRequest.cleaLoginInfo()

                        // 登录返回对象为null时, 返回 -1
                        if (loginResponse != null) {
                            // A loginStatus of 0 is the success case, and only then are the auth
                            // data, session id and user id copied onto the client.
                            loginResponseCode = loginResponse.loginStatus.toInt()
                            if (loginResponseCode == 0) {

                                skyClient.authData = loginResponse.authdata
                                skyClient.sessionId = loginResponse.sessionId

                                // userId falls back to 0 when authdata or its UserID is null.
                                skyClient.userId = loginResponse.authdata?.UserID ?: 0

                                var logText: String
                                // Level 3 logs the nickname as the user id, and other levels log
                                // UserID from the auth data; the token is masked in both cases.
                                if (entity.level != 3) {
                                    val authdata1 = loginResponse.authdata
                                    logText =
                                        AppUtils2.newBuilderWith("[登录参数]-登录类型:").append(entity.level)
                                            .append(", token: ").append("***")
                                            .append(", uId: ").append(authdata1?.UserID).toString()
                                } else {
                                    logText =
                                        AppUtils2.newBuilderWith("[登录参数]-登录类型:token登录, token: ")
                                            .append("***")
                                            .append(", uId: ").append(entity.nickname).toString()
                                }
                                AppUtils2.postEvent(SystemClock.elapsedRealtime(), logText)

                                // A zero status with an empty sessionId is logged as needing new
                                // device verification, and the code is overridden to 100008, so
                                // neither the session login nor the success block runs.
                                if (TextUtils.isEmpty(loginResponse.sessionId)) {
                                    val authdata2 = loginResponse.authdata
                                    val errDesc = "[登录失败]-需要新设备验证 requestToken = "
                                    val requestToken = if (authdata2?.requestToken == null) null else "***"

                                    val logText1 = errDesc + requestToken
                                    AppUtils2.postEvent(
                                        SystemClock.elapsedRealtime(),
                                        logText1
                                    )
                                    loginResponseCode = 100008
                                }
                            } else {
                                // Non-zero statuses are posted together with the description from
                                // CollectionUtils2.getErrorDesc and are returned unchanged.
                                val errorDesc =
                                    AppUtils2.newBuilderWith("[登录失败]-登录类型:").append(entity.level)
                                        .append(",错误码: ").append(loginResponseCode)
                                        .append(" > ").append(CollectionUtils2.getErrorDesc(
                                            loginResponseCode
                                        )).toString()
                                AppUtils2.postEvent(SystemClock.elapsedRealtime(), errorDesc)
                            }
                        } else {
                            loginResponseCode = -1
                        }

                        AppUtils2.postEvent(
                            SystemClock.elapsedRealtime(),
                            "visaLogin 登录结束"
                        )

                        // Visa登录成功后, 再调用会话登录接口并给出结果
                        if (loginResponseCode == 0) {
                            // The session id just stored on the client becomes the FlagSettings
                            // name for the follow-up session login.
                            val flag = FlagSettings()
                            flag.name = skyClient.sessionId
                            loginResponseCode = wrapper.loginSession(skyClient, flag)
                            // Positive session-login codes collapse to -1, while 0 and negative
                            // codes are kept; for example, 5 becomes -1 and -3 stays -3.
                            if (loginResponseCode > 0) {
                                // 登录接口结果错误码
                                loginResponseCode = -1
                            }
                        }
                    }

                    // 当登录均成功后, 显示当前 登录成功 结果
                    if (loginResponseCode == 0) {
                        // This success block is shared by both login branches and posts the
                        // product rights only when the list is non-empty.
                        var permissions = skyClient.authData?.productRights
                        if (permissions != null && permissions.size != 0) {
                            val logMessage = " 已获取权限 :$permissions"
                            AppUtils2.postEvent(
                                SystemClock.elapsedRealtime(),
                                logMessage
                            )
                        } else {
                            // 未获取到权限时要求配置已初始化
                            SkyInitApi.config
                        }
                        TaskExecutor.execute(
                            LogAppendTask(
                                SystemClock.elapsedRealtime(),
                                "权限验证", "成功"
                            )
                        )


                        // isLoggedIn is set before onLoginSuccess, so the success handler already
                        // finds the client marked as logged in.
                        skyClient.isLoggedIn = true
                        skyClient.onLoginSuccess()

                    }
                } else {
                    AppUtils2.postEvent(
                        SystemClock.elapsedRealtime(),
                        "该站点TCP连接失败: " + skyClient.stationAddress
                    )
                }
                // Every run that gets past the rate limiter returns here, so the -100009 below is
                // reached only when the client is terminated or the call is rate-limited.
                return loginResponseCode
            }

            AppUtils2.postEvent(
                SystemClock.elapsedRealtime(),
                "loginWrapper: 调用熔断"
            )

        }
        // 登录被终止或调用熔断, 不可登录
        return -100009

    }

}
