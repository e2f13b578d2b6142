/*
 * Keeps the t passed at construction and returns its n() result each time it is invoked.
 */
package com.selmetix.sky.login

import i.m.k.y.t

import kotlin.jvm.internal.Lambda

class `LoginWrapper$Companion$getOtherInfo$5`(val config: t) : Lambda<String>(0), () -> String {
    override fun invoke(): String = config.n()
}
