/*
 * Server endpoint record read as three units in index order: address, then port, both as strings,
 * then an integer. isFromProtocal is hard-wired to true, and toCacheClazz keeps the interface
 * default of false.
 */
package com.selmetix.sky.protocol.netaddress;

import com.selmetix.sky.protocol.annotation.SerialUnit;
import com.selmetix.sky.protocol.annotation.SerialUnits;
import com.selmetix.sky.protocol.interf.SelfDefineStruct;
import com.selmetix.sky.protocol.interf.SkySerialList;


/**
 * 默认SKY服务器信息对象
 */
public class SkyServerInfo implements SkySerialList, SelfDefineStruct {

	@SerialUnits(@SerialUnit(0))
	public String ServerAddress; // 服务器地址

	/**
	 * The port is carried as text, so callers must parse it before numeric use.
	 */
	@SerialUnits(@SerialUnit(1))
	public String ServerPort; // 服务器端口

	@SerialUnits(@SerialUnit(2))
	public int ISP;// 运营商

	@Override
	public boolean isFromProtocal() {
		return true;
	}

	@Override
	public boolean toCacheClazz() {
		return SkySerialList.super.toCacheClazz();
	}
}
