package com.selmetix.sky.protocol.interf;

/** 返回这个类是否是从网络返回的 */
public interface SkySerialList {
	/** 是否是来自网络的 */
	@Deprecated
	boolean isFromProtocal();
	
	/** cacheClazz模式 */
	boolean toCacheClazz();
}
