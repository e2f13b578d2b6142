package app.calendar;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import app.log.LogFacade;

/**
 * Proxy handler that logs every call as not yet implemented and returns null.
 */
public class StubInvocationHandler implements InvocationHandler {

    public final Class proxiedClass;

    /**
     * Constructs new instance with specified proxied class, used in log messages.
     *
     * @param proxiedClass proxied class
     */
    public StubInvocationHandler(Class proxiedClass) {
        this.proxiedClass = proxiedClass;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        LogFacade.error(proxiedClass.getSimpleName() + "." + method.getName() + " Not yet implemented");
        // A null result for a method with a primitive return type makes the proxy throw
        // NullPointerException. Only void or reference-returning methods get a usable no-op.
        return null;
    }
}
