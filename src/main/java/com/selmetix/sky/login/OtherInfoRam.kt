/*
 * Returns b() of the t supplied at construction whenever this zero-argument lambda runs.
 */
package com.selmetix.sky.login

import i.m.k.y.t

import kotlin.jvm.internal.Lambda

class `LoginWrapper$Companion$getOtherInfo$6`(val config: t) : Lambda<String>(0), () -> String {
    override fun invoke(): String = config.b()
}
