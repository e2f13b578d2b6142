/*
 * Default hooks: isFromProtocal answers true and toCacheClazz answers false unless overridden.
 */
package com.selmetix.sky.protocol.interf;

/** 返回这个类是否是从网络返回的 */
public interface SkySerialList {
	/** 是否是来自网络的 */
	@Deprecated
	default boolean isFromProtocal() {
		return true;
	}
	
	/** cacheClazz模式 */
	default boolean toCacheClazz() {
		return false;
	}
}
