/*
 * Plain mutable data holder with no methods; every field starts at Java's default value.
 */
package j.k.k.zip;

import app.sky.session.LogTag;
import j.k.k.callback.SkyMessageReceiver;

public class SkyPacket {
    public String mockKey;
    public SkyMessageReceiver receive;
    public int appClass;
    public int commandId;
    public byte[] body;
    public int bodysize;
    public LogTag skylog;
}
