package app.res.common;

/**
 * Layout resource ids, aliased from R.
 */
public final class ResLayoutIds {
    public static final int fragment_baselist = R.layout.fragment_baselist;
}
