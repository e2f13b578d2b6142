/*
 * Request record for sending a verification code, serialized field by field in SerialUnit index
 * order 0 to 6. Terminal type and code type start with preset strings; the remaining fields must
 * be filled before sending. Both interface methods delegate to the SkySerialList defaults, so
 * isFromProtocal gives true and toCacheClazz gives false.
 */
package com.selmetix.sky.loginhelper.data;

import com.selmetix.midavex.network.IData;
import com.selmetix.sky.protocol.annotation.SerialUnit;
import com.selmetix.sky.protocol.annotation.SerialUnits;
import com.selmetix.sky.protocol.interf.SelfDefineStruct;
import com.selmetix.sky.protocol.interf.SkySerialList;


/**
 * 功能 发送短信验证码
 */
public class SmsMessage15145 implements IData, SkySerialList, SelfDefineStruct {

	/**
	 * The SerialUnit index fixes this field's position in the stream, not its declaration order.
	 */
	@SerialUnits(@SerialUnit(0))
	public String terminalType = "--"; // 终端类型

	@SerialUnits(@SerialUnit(1))
	public String verifyCodeType = "00"; // 验证码类型

	@SerialUnits(@SerialUnit(2))
	public int accountId; // 获取验证码的账户ID
	@SerialUnits(@SerialUnit(3))
	public String mobileOrEmail; // 账户电话或者邮箱
	@SerialUnits(@SerialUnit(4))
	public int verifyCodeLength; // 需要验证码长度
	
	@SerialUnits(@SerialUnit(5))
	public String[] keys;
	@SerialUnits(@SerialUnit(6))
	public String[] values;

	@Override
	public boolean isFromProtocal() {
		return SkySerialList.super.isFromProtocal();
	}

	@Override
	public boolean toCacheClazz() {
		return SkySerialList.super.toCacheClazz();
	}
}
