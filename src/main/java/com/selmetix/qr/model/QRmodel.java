/*
 * Plain mutable data holder implementing IData, with twelve private fields, each read and written
 * only through its own getter and setter. Nothing checks values or links one field to another, and
 * a field never set reads as Java's default of 0 or null.
 */
package com.selmetix.qr.model;

import com.selmetix.midavex.network.IData;

public class QRmodel implements IData {
	private int authtype;
	private String guid;
	private String sessionid;
	/**
	 * Only field held as a long; every other numeric field is an int except pctag, which is a
	 * byte.
	 */
	private long time;
	private int userid;
	private int typeid;
	private byte pctag;
	private int action;
	private int version;
	private String indexType;
	private int resultcode;
	private int mtag;
	
	public int getAction() {
		return action;
	}

	public int getAuthtype() {
		return authtype;
	}

	public String getGuid() {
		return guid;
	}

	public String getIndexType() {
		return indexType;
	}

	public int getMtag() {
		return mtag;
	}

	public byte getPctag() {
		return pctag;
	}

	public int getResultcode() {
		return resultcode;
	}

	public String getSessionid() {
		return sessionid;
	}

	public long getTime() {
		return time;
	}

	public int getTypeid() {
		return typeid;
	}

	public int getUserid() {
		return userid;
	}

	public int getVersion() {
		return version;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public void setAuthtype(int authtype) {
		this.authtype = authtype;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setIndexType(String indexType) {
		this.indexType = indexType;
	}

	public void setMtag(int mtag) {
		this.mtag = mtag;
	}

	
	/**
	 * An int argument must be cast to byte before this call, so values outside -128..127 wrap; for
	 * example, 200 is stored as -56.
	 */
	public void setPctag(byte pctag) {
		this.pctag = pctag;
	}

	public void setResultcode(int resultcode) {
		this.resultcode = resultcode;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setTypeid(int typeid) {
		this.typeid = typeid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
