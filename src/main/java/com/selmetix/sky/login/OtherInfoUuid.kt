/*
 * Each invocation makes a new random UUID string, stores it in j_2.f (overwriting the previous
 * one), then returns it.
 */
package com.selmetix.sky.login

import i.m.k.c0.j_2

import java.util.UUID

import kotlin.jvm.internal.Lambda

object `LoginWrapper$Companion$getOtherInfo$8` : Lambda<String>(0), () -> String {
    override fun invoke(): String = UUID.randomUUID().toString().also { j_2.f = it }
}
