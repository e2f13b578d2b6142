/*
 * Single holder of the app's navigator interfaces. Each getter returns the matching public field,
 * and when that field is still null it fills it with a dynamic proxy whose every method does
 * nothing and returns a default, so a getter never returns null. A field assigned before its
 * getter runs is returned as is. The only instance is InstanceHolder.instance, since the
 * constructor is private.
 */
package app.dispatch;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class NavigatorProvider {
    public MainNavigator mainNavigator;
    public AuxNavigator auxNavigator;
    public PeerNavigator peerNavigator;
    public AccountNavigator accountNavigator;
    public MeetingNavigator meetingNavigator;
    public ConferenceNavigator conferenceNavigator;
    public ShareNavigator shareNavigator;
    public PageNavigator pageNavigator;


    /**
     * 禁止通过New的方式创建
     */
    private NavigatorProvider() {

    }

    /**
     * Builds a java.lang.reflect.Proxy for interface type, loaded by that interface's class
     * loader; the unchecked cast holds because the proxy implements exactly type.
     */
    public final <T> T createProxy(final Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        String className = type.getSimpleName();
                        String methodName = method.getName();
                        // Every call on the proxy does nothing: it answers null, or false or zero
                        // where the method returns a primitive (null would throw there).
                        Class<?> result = method.getReturnType();
                        if (result == boolean.class) {
                            return false;
                        }
                        if (result.isPrimitive() && result != void.class) {
                            return java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(result, 1), 0);
                        }
                        return null;
                    }
                });
    }

    public MainNavigator getMainNavigator() {
        if (mainNavigator == null)
            mainNavigator = createProxy(MainNavigator.class);
        return mainNavigator;
    }

    public AuxNavigator getAuxNavigator() {
        if (auxNavigator == null)
            auxNavigator = createProxy(AuxNavigator.class);
        return auxNavigator;
    }

    public PeerNavigator getPeerNavigator() {
        if (peerNavigator == null)
            peerNavigator = createProxy(PeerNavigator.class);
        return peerNavigator;
    }

    public AccountNavigator getAccountNavigator() {
        if (accountNavigator == null)
            accountNavigator = createProxy(AccountNavigator.class);
        return accountNavigator;
    }

    public MeetingNavigator getMeetingNavigator() {
        if (meetingNavigator == null)
            meetingNavigator = createProxy(MeetingNavigator.class);
        return meetingNavigator;
    }

    public ConferenceNavigator getConferenceNavigator() {
        if (conferenceNavigator == null)
            conferenceNavigator = createProxy(ConferenceNavigator.class);
        return conferenceNavigator;
    }

    public ShareNavigator getShareNavigator() {
        if (shareNavigator == null)
            shareNavigator = createProxy(ShareNavigator.class);
        return shareNavigator;
    }


    public PageNavigator getNavigator() {
        if (pageNavigator == null)
            pageNavigator = createProxy(PageNavigator.class);
        return pageNavigator;
    }

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, and the JVM's class initialization makes
         * that happen once.
         */
        public static final NavigatorProvider instance = new NavigatorProvider();
    }
}
