package com.selmetix.toc

import app.login.keepalive.LoginConfig
import app.login.keepalive.SkyClient
import app.login.state.FlagSettings
import app.login.state.LoginUserInfo
import base.sdk.skycore.io.stream.SkyDataStream
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.api.data.SkyRequestMessage
import com.selmetix.sky.login.OtherInfoManufacturer
import java.io.EOFException

/**
 * The steps of a Sky login around the native library's: logging the link in with a session id,
 * and the other-info text sent with a login.
 */
class LoginToWrapper {

    /**
     * Logs the link in with the session id in settings.name (1005/610). The server answers its
     * code (0: the session is valid) and then the session's user id; -1 when no answer came.
     */
    fun loginSession(client: SkyClient, settings: FlagSettings): Int {
        val body = SkyDataStream().apply { writeString(settings.name) }.toByteArray()
        val reply = client.request(SkyRequestMessage((1005 shl 20) + SESSION_LOGIN, SESSION_LOGIN, body, null), 3000, false)
            ?: return -1
        return try {
            val input = SkyDataStream(reply.serializedData, 0, reply.length, false)
            input.readInt().also {
                if (it == 0) {
                    client.sessionId = settings.name
                    client.userId = input.readInt()
                }
            }
        } catch (e: EOFException) {
            -1
        }
    }

    /** "Key:value" pairs joined by '|': the terminal type, the device maker and the app's uuid. */
    fun getOtherInfo(config: LoginConfig, info: LoginUserInfo, client: SkyClient): String =
        "TerminalType:" + config.terminalType + "|Manufacturer:" + OtherInfoManufacturer.invoke() +
            "|UUID:" + SkyProcessor.getInstance().uuid

    companion object {
        const val SESSION_LOGIN = 610
    }
}
