/*
 * Memberless marker interface; Ignored in the same package implements it.
 */
package com.selmetix.midavex.network;

public interface IData {
}
