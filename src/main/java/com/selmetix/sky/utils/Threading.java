package com.selmetix.sky.utils;

/** A lock object of the Sky module; its holders synchronize on it. */
public final class Threading {
}
