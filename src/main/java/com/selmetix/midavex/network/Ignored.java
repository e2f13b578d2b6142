package com.selmetix.midavex.network;

/**
 * 忽略数据
 */
public class Ignored implements IData {

}
