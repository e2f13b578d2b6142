package com.selmetix.sky.api.engine;

import app.login.keepalive.ClientSocket;

/** A link that answers each request synchronously through sendForResult. */
public interface SkyEngine extends ClientSocket {
}
