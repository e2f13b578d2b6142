/*
 * Holds a reflected receiver Method together with its message type, thread mode, priority and
 * sticky flag. Two instances are equal when their declaring class, method name and message type
 * match.
 */
package com.selmetix.lib.messagechannel.util;

import java.lang.reflect.Method;

public class ReceiverMethod {

	public final Method method;

	public final ThreadType threadMode;

	public final Class<?> messageType;

	public final int priority;

	public final boolean sticky;

	public String methodString;

	public ReceiverMethod(Method method, Class<?> messageType, ThreadType threadMode, int priority, boolean sticky) {
		this.method = method;
		this.threadMode = threadMode;
		this.messageType = messageType;
		this.priority = priority;
		this.sticky = sticky;
	}

	/**
	 * Builds the comparison key once and caches it. For example, Foo.onEvent taking Msg gives
	 * "Foo#onEvent(Msg".
	 */
	private synchronized void checkMethodString() {
		if (this.methodString == null) {
			StringBuilder sb = new StringBuilder(64);
			sb.append(this.method.getDeclaringClass().getName());
			sb.append('#');
			sb.append(this.method.getName());
			sb.append('(');
			sb.append(this.messageType.getName());
			this.methodString = sb.toString();
		}
	}

	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof ReceiverMethod)) {
			return false;
		}
		checkMethodString();
		ReceiverMethod other = (ReceiverMethod) obj;
		other.checkMethodString();
		return this.methodString.equals(other.methodString);
	}

	/**
	 * Method.hashCode uses only the declaring class and the method name, so instances with equal
	 * keys also get equal hashes.
	 */
	public int hashCode() {
		return this.method.hashCode();
	}
}
