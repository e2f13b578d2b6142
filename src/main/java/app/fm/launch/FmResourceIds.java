/*
 * Holds each view id from this package's R in a constant of the same name, so callers can name ids
 * through this class instead of R itself.
 */
package app.fm.launch;

/**
 * Id resource ids, aliased from R.
 */
public final class FmResourceIds {
    /**
     * If an id is renamed or removed in R, this class stops compiling until the matching line
     * changes.
     */
    public static final int all_album_list = R.id.all_album_list;
    public static final int audio_end_time = R.id.audio_end_time;
    public static final int audio_start_time = R.id.audio_start_time;
    public static final int cancel = R.id.cancel;
    public static final int fm_album_icon = R.id.fm_album_icon;
    public static final int fm_album_layout = R.id.fm_album_layout;
    public static final int fm_pop_sort_btn = R.id.fm_pop_sort_btn;
    public static final int fm_pop_speed_btn = R.id.fm_pop_speed_btn;
    public static final int fm_program_list = R.id.fm_program_list;
    public static final int items_container = R.id.items_container;
    public static final int lib_fm_tag_id_album = R.id.lib_fm_tag_id_album;
    public static final int name = R.id.name;
    public static final int video_playBtn = R.id.video_playBtn;
}
