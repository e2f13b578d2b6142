package app.login.handler;

/**
 * Empty class; LoginSdkInitializer assigns an instance to LoginManager.resultHandler.
 */
public class DefaultResultHandler {
}
