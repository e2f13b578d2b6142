package com.selmetix.sky.login.loginndk;

/**
 * Stand-in for the native Sky login library (libWindLoginNdk, bound through JNA on a device), which
 * can't be had or loaded here. It keeps what the app hands it at start (log level, init config,
 * request bridge, init callback) and signs nobody in: each login call answers -1, "no login
 * service", so the app takes its own failure path.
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
    return NO_SERVICE;
  }

  public static int RegisterLogin(int verifyMode, String loginName, Object countryCode, Object authToken,
      byte[] fingerprint, int fingerprintLen, String terminalType, Object loginMode, Object code, int reserved,
      byte[] otherInfo, int otherInfoLen, Object localAddress, Object callback) {
    return NO_SERVICE;
  }
}
