/*
 * Returns q() of the t given at construction on each call, just as
 * LoginWrapper$Companion$getOtherInfo$7 does.
 */
package com.selmetix.sky.login

import i.m.k.y.t

import kotlin.jvm.internal.Lambda

class `LoginWrapper$Companion$getVisaHeadMessage$5`(val config: t) : Lambda<String>(0), () -> String {
    override fun invoke(): String = config.q()
}
