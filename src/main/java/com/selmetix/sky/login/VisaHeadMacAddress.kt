/*
 * A singleton lambda that returns b.f() on each call, the same call
 * LoginWrapper$Companion$getOtherInfo$4 makes.
 */
package com.selmetix.sky.login

import i.m.l.n.b

import kotlin.jvm.internal.Lambda

object `LoginWrapper$Companion$getVisaHeadMessage$1` : Lambda<String>(0), () -> String {
    override fun invoke(): String = b.f()
}
