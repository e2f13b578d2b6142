package com.selmetix.sky.iface

/**
 * Two entry points: onMessage for replies to requests such as login, and onPushMessage for pushed
 * messages, which carry a seqnum.
 */
interface ISkyMsgHandlerPlugin : ISkyPlugin {

    /**
     * 支持处理的消息类型
     */
    fun supportSkyType(): String

    /**
     * 登陆等请求的回调消息
     * @param cmd
     * @param targetId
     * @param secCmd
     * @param payload
     * @param len
     */
    fun onMessage(cmd: Int, targetId: Int, secCmd: Int, payload: ByteArray, len: Int)

    /**
     * 推送消息
     * @param type
     * @param cmd
     * @param secCmd
     * @param seqnum
     * @param payload
     * @param len
     */
    fun onPushMessage(type: Int, cmd: Int, secCmd: Int, seqnum: Int, payload: ByteArray, len: Int)
}
