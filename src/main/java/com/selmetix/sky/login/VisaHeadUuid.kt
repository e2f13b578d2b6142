package com.selmetix.sky.login

import i.m.k.c0.j_2

import java.util.UUID

import kotlin.jvm.internal.Lambda

/**
 * Creates a random UUID and also stores it in j_2.f.
 */
object `LoginWrapper$Companion$getVisaHeadMessage$2` : Lambda<String>(0), () -> String {
    /**
     * This and getOtherInfo$8 both write j_2.f; whichever runs last wins.
     */
    override fun invoke(): String = UUID.randomUUID().toString().also { j_2.f = it }
}
