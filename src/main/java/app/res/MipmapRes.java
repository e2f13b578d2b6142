/*
 * Holds 13 int constants, the mipmap IDs of the class comment, ascending by line from 2131689474
 * to 2131689588 with gaps, e.g. checkbox_normal 2131689475 then grid_camera 2131689481.
 */
package app.res;

/**
 * @Des mipmap资源实体类
 */
public final class MipmapRes {

    public static final int checkbox_checked = 2131689474;
    public static final int checkbox_normal = 2131689475;
    public static final int grid_camera = 2131689481;
    public static final int ic_logo_icon_w3c = 2131689483;
    public static final int ic_window_slogan_bottom = 2131689506;
    public static final int ic_window_slogan_center = 2131689507;
    public static final int ic_window_slogan_center_logo = 2131689508;
    public static final int img_back_black = 2131689514;
    public static final int logo_code = 2131689537;
    public static final int midavex_launcher_logo = 2131689543;
    public static final int midavex_mark = 2131689544;
    public static final int rtc_share_icon_v2 = 2131689573;
    /**
     * This is the last and largest value; 2131689588 − 2131689474 + 1 = 115 slots hold only these
     * 13 names.
     */
    public static final int text_indicator = 2131689588;

}
