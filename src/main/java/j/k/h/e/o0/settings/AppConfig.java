package j.k.h.e.o0.settings;

/**
 * Configuration object whose shared instance is held by Holder; the constructor reads nothing from
 * its builder.
 */
public class AppConfig {

    public String name;

    public AppConfig(Builder builder) {}

    /** What the constructor takes; it reads nothing from it. */
    public static class Builder {
    }

    /**
     * INSTANCE is created the first time Holder is accessed, and the JVM runs that class
     * initialization once, even across threads.
     */
    public static class Holder {
        /**
         * A null builder is accepted because the constructor never uses it.
         */
        public static final AppConfig INSTANCE = new AppConfig(null);
    }
}
