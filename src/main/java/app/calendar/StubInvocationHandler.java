package app.calendar;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import app.log.LogFacade;

/**
 * Proxy handler that logs every call as not yet implemented and returns null, or zero for a
 * primitive result.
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
        // A method with a primitive return type, such as hashCode or equals, gets its type's zero
        // value (0, false), as null cannot be unboxed; void and reference-returning methods get null.
        Class<?> type = method.getReturnType();
        return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
    }
}
