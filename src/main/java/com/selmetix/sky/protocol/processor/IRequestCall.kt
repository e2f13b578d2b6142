package com.selmetix.sky.protocol.processor

/**
 * The answer to one Sky request: call gets the reply parsed to T, error gets the failure code and
 * its sub-code.
 */
interface IRequestCall<in T> {
    fun call(result: T)

    fun error(code: Int, subCode: Int)
}
