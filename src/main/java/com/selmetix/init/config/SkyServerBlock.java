package com.selmetix.init.config;

/**
 * One Sky login server: its address, the site it belongs to ("SH", "NJ", ...), the session last
 * held on it and when it was first saved. Stored as JSON by SkyServerHelper.
 */
public class SkyServerBlock {

    private String ip;
    private int port;
    private String siteFlag;
    private String session;
    private long createTime;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getSiteFlag() {
        return siteFlag;
    }

    public void setSiteFlag(String siteFlag) {
        this.siteFlag = siteFlag;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /** An IPv6 address holds colons, an IPv4 one dots. */
    public boolean isIpv6() {
        return ip != null && ip.contains(":");
    }

    public boolean isIpv4() {
        return ip != null && !ip.contains(":");
    }

    @Override
    public String toString() {
        return siteFlag + " " + ip + ":" + port;
    }
}
