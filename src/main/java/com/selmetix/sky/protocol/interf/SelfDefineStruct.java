package com.selmetix.sky.protocol.interf;

/** Marks a request or reply whose Sky wire layout is its own @SerialUnit fields, in order. */
public interface SelfDefineStruct {
}
