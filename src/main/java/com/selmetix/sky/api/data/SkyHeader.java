package com.selmetix.sky.api.data;

/**
 * The header of one Sky message: the command (appClass in the high bits, commandId in the low 20),
 * the serial number that pairs a reply with its request, and the command version.
 */
public class SkyHeader {
    private int command;
    private int serialNum = -1;
    private int cmdVersion;

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public int getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(int serialNum) {
        this.serialNum = serialNum;
    }

    public int getCmdVersion() {
        return cmdVersion;
    }

    public void setCmdVersion(int cmdVersion) {
        this.cmdVersion = cmdVersion;
    }
}
