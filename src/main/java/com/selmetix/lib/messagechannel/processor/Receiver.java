package com.selmetix.lib.messagechannel.processor;

import com.selmetix.lib.messagechannel.util.ThreadType;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public one-argument method that MessageChannel calls with each posted event of that type,
 * on the thread that threadType names.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Receiver {

    ThreadType threadType() default ThreadType.POSTING;
}
