package app.res.common;

/**
 * Style resource ids, aliased from R.
 */
public final class StyleRes {
    public static final int W3C_Live_HarmonyOS_sans_sc_medium = R.style.W3C_Live_HarmonyOS_sans_sc_medium;
    public static final int W3C_Live_HarmonyOS_sans_sc_regular = R.style.W3C_Live_HarmonyOS_sans_sc_regular;
}
