// Stand-in for the native Sky login library (IWindLoginNdk): see the README, "Stand-ins".
package com.selmetix.sky.login.loginndk;

import com.selmetix.sky.login.loginndk.callback.ISkyRequest;
import com.sun.jna.Memory;
import com.sun.jna.ptr.LongByReference;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the native Sky login library (libWindLoginNdk, bound through JNA on a device), which
 * can't be had or loaded here. It keeps what the app hands it at start (log level, init config,
 * request bridge, init callback). A password login is sent, as the library does, through the request
 * bridge to the Sky server (stubs.sky.SkyServerStandIn), which checks it; so is a code login (RegisterLogin,
 * 1005/626: verify mode, login name, country code, the code, terminal type, fingerprint, other info).
 * Without the bridge the login calls answer -1, "no login service", so the app takes its own failure path.
 */
public final class IWindLoginNdk {
  public static final IWindLoginNdk INSTANCE = new IWindLoginNdk();
  /** The answer of every login call: there is no login library behind this stand-in. */
  public static final int NO_SERVICE = -1;

  public int logLevel;
  public boolean initialized;
  public Object initConfig;
  public Object request;
  public Object initCallback;

  public int SetLogLevel(int level) {
    logLevel = level;
    return 0;
  }

  public int WindLoginInit(Object config, Object skyRequest, Object callback) {
    initConfig = config;
    request = skyRequest;
    initCallback = callback;
    initialized = true;
    return 0;
  }

  public static int Login(String name, String pwd, Object loginMode, Object ispType, String terminalType,
      String version, String fingerprint, String reserved1, String reserved2, byte[] extra1, int extra1Len,
      byte[] extra2, int extra2Len, byte[] otherInfo, int otherInfoLen, Object localAddress, Object callback) {
    // Like the library: the login request (1005/604) goes out through the app's request bridge,
    // and the bridge keeps the server's answer.
    if (!(INSTANCE.request instanceof ISkyRequest)) {
      return NO_SERVICE;
    }
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      for (String s : new String[] {name, pwd, terminalType, version, fingerprint,
          new String(otherInfo, 0, otherInfoLen, StandardCharsets.UTF_8)}) {
        byte[] b = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
      }
      byte[] body = bytes.toByteArray();
      Memory send = new Memory(Math.max(body.length, 1));
      send.write(0L, body, 0, body.length);
      Memory recv = new Memory(64 * 1024);
      return ((ISkyRequest) INSTANCE.request).sendMessage((short) 1005, 604, send, body.length, recv,
          new LongByReference(), 3000);
    } catch (IOException e) {
      return NO_SERVICE;
    }
  }

  public static int RegisterLogin(int verifyMode, String loginName, Object countryCode, Object authToken,
      byte[] fingerprint, int fingerprintLen, String terminalType, Object loginMode, Object code, int reserved,
      byte[] otherInfo, int otherInfoLen, Object localAddress, Object callback) {
    if (!(INSTANCE.request instanceof ISkyRequest)) {
      return NO_SERVICE;
    }
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeInt(verifyMode);
      // A code login (mode 1) carries its code as the auth token; the other modes in code.
      Object secret = verifyMode == 1 ? authToken : code;
      for (Object s : new Object[] {loginName, countryCode, secret, terminalType,
          new String(fingerprint, 0, fingerprintLen, StandardCharsets.UTF_8),
          new String(otherInfo, 0, otherInfoLen, StandardCharsets.UTF_8)}) {
        byte[] b = (s == null ? "" : s.toString()).getBytes(StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
      }
      byte[] body = bytes.toByteArray();
      Memory send = new Memory(body.length);
      send.write(0L, body, 0, body.length);
      return ((ISkyRequest) INSTANCE.request).sendMessage((short) 1005, 626, send, body.length,
          new Memory(64 * 1024), new LongByReference(), 3000);
    } catch (IOException e) {
      return NO_SERVICE;
    }
  }
}
