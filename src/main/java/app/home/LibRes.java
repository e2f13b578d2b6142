/*
 * The nested classes mirror R's id, layout and string groups, so a reference reads LibRes.id.x the
 * way R.id.x would.
 */
package app.home;

/**
 * Resource ids of this package, by type, aliased from R.
 */
public final class LibRes {
    /**
     * These ids come from this package's R. The name field shares its field name with other alias
     * classes but is read from R.id here.
     */
    public static final class id {
        public static final int home_calendar_content_pager = R.id.home_calendar_content_pager;
        public static final int home_calendar_top_tabs = R.id.home_calendar_top_tabs;
        public static final int home_main_content_pager = R.id.home_main_content_pager;
        public static final int home_main_more = R.id.home_main_more;
        public static final int home_main_top_tabs = R.id.home_main_top_tabs;
        public static final int home_search = R.id.home_search;
        public static final int main_container = R.id.main_container;
        public static final int name = R.id.name;
        public static final int w3c_home_title = R.id.w3c_home_title;
    }

    /**
     * Layout resource ids; each field name matches the layout file name that R derives it from.
     */
    public static final class layout {
        public static final int lib_home_calendar_tab_item = R.layout.lib_home_calendar_tab_item;
        public static final int lib_home_fragment_calendar = R.layout.lib_home_fragment_calendar;
        public static final int lib_home_fragment_main = R.layout.lib_home_fragment_main;
        public static final int lib_home_main_top_tab_item = R.layout.lib_home_main_top_tab_item;
    }

    /**
     * String resource ids hold only the id, not the text, so they must be resolved through a
     * Context or Resources.
     */
    public static final class string {
        public static final int lib_home_calendar_tab_item_calendar = R.string.lib_home_calendar_tab_item_calendar;
        public static final int lib_home_calendar_tab_item_discovery = R.string.lib_home_calendar_tab_item_discovery;
    }
}
