/*
 * Holds playback UI state as LiveData: speed, visibility, lock, mute, selection, sortable items,
 * background play and subtitles. The constructor fills the shared speed option table from the
 * parallel speed, label and icon arrays and selects the 1.0x option. It also gives most fields a
 * starting value, reading background play from encrypted preferences with a default of true. The
 * setters use postValue, while the constructor uses setValue.
 */
package app.live.footer;

import androidx.lifecycle.MutableLiveData;

import app.calendar.EncryptedPrefs;
import app.live.nav.DrawableRes2;
import app.live.room.view.SpeedOption;
import app.paging.LoadingViewModel;
import app.player.core.SortableItem;

public class LiveViewModel extends LoadingViewModel {
    /**
     * SPEEDS, SPEED_ICONS and SPEED_LABELS are parallel arrays: index i in each describes the same
     * speed, so all three need the same length and order.
     */
    public static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 1.75f, 2.0f, 2.5f, 3.0f};
    /**
     * Sized from SPEEDS but holds no options until a LiveViewModel is constructed.
     */
    public static final SpeedOption[] SPEED_OPTIONS = new SpeedOption[SPEEDS.length];
    public static final int[] SPEED_ICONS = {DrawableRes2.lib_live_ic_speed_1, DrawableRes2.lib_live_ic_speed_1_25, DrawableRes2.lib_live_ic_speed_1_5, DrawableRes2.lib_live_ic_speed_1_75, DrawableRes2.lib_live_ic_speed_2, DrawableRes2.lib_live_ic_speed_2_5, DrawableRes2.lib_live_ic_speed_3};
    public static final int[] SPEED_LABELS = {DrawableRes2.lib_live_more_sheet_speed, DrawableRes2.lib_live_more_sheet_speed_1_25, DrawableRes2.lib_live_more_sheet_speed_1_5, DrawableRes2.lib_live_more_sheet_speed_1_75, DrawableRes2.lib_live_more_sheet_speed_2, DrawableRes2.lib_live_more_sheet_speed_2_5, DrawableRes2.lib_live_more_sheet_speed_3};
    public final MutableLiveData<Boolean> locked;
    public final MutableLiveData<Boolean> muted;
    public final MutableLiveData<Boolean> playInBackground;
    public final MutableLiveData<Boolean> selected;
    public final MutableLiveData<SortableItem> sortableItem;
    public final MutableLiveData<SortableItem[]> sortableItems;
    public final MutableLiveData<SpeedOption> speedOption;
    public final MutableLiveData<Boolean> visible;
    /**
     * isVod and subtitleEnabled get no starting value, so they hold null until something sets
     * them.
     */
    public final MutableLiveData<Boolean> isVod = new MutableLiveData<>();
    public final MutableLiveData<Boolean> subtitleEnabled = new MutableLiveData<>();

    public LiveViewModel() {
        MutableLiveData<SpeedOption> mutableLiveData = new MutableLiveData<>();
        this.speedOption = mutableLiveData;
        this.sortableItems = new MutableLiveData<>();
        this.sortableItem = new MutableLiveData<>();
        this.visible = new MutableLiveData<>();
        this.playInBackground = new MutableLiveData<>();
        this.locked = new MutableLiveData<>();
        this.muted = new MutableLiveData<>();
        this.selected = new MutableLiveData<>();
        // The shared speed options are rebuilt on every construction.
        int i = 0;
        while (true) {
            float[] speeds = SPEEDS;
            if (i < speeds.length) {
                // Each option stores its speed, its index and a text label; for example, index 2
                // gives 1.5f with "1.5x".
                SPEED_OPTIONS[i] = new SpeedOption(speeds[i], i, speeds[i] + "x");
                SPEED_OPTIONS[i].labelResId = SPEED_LABELS[i];
                SPEED_OPTIONS[i].iconResId = SPEED_ICONS[i];
                i++;
            } else {
                break;
            }
        }
        SpeedOption[] options = SPEED_OPTIONS;
        int length = options.length;
        int index = 0;
        SpeedOption defaultOption;
        // Linear search for the exact 1.0f speed, which sits at index 0 here; if nothing matched,
        // the default would be null.
        while (true) {
            if (index >= length) {
                defaultOption = null;
                break;
            }
            defaultOption = options[index];
            if (defaultOption.speed == 1.0f) {
                break;
            }
            index++;
        }
        mutableLiveData.setValue(defaultOption);
        this.visible.setValue(Boolean.TRUE);
        EncryptedPrefs encryptedPrefs = EncryptedPrefs.InstanceHolder.instance;
        // Preference keys go through encrypt, so reads and writes must use the same call to reach
        // the same entry.
        this.playInBackground.setValue(Boolean.valueOf(encryptedPrefs.prefs.getBoolean(encryptedPrefs.encrypt("key_live_play_background"), true)));
        Boolean bool = Boolean.FALSE;
        this.locked.setValue(bool);
        this.muted.setValue(bool);
        this.sortableItems.setValue(new SortableItem[0]);
        this.selected.setValue(bool);
    }

    public void setMuted(boolean muted) {
        this.muted.postValue(Boolean.valueOf(muted));
    }

    public void setVisible(boolean visible) {
        this.visible.postValue(Boolean.valueOf(visible));
    }

    public void setSubtitleEnabled(boolean enabled) {
        this.subtitleEnabled.postValue(Boolean.valueOf(enabled));
    }

    public void toggleBackgroundPlay() {
        boolean enabled = false;
        // A null current value gives false rather than true.
        if (this.playInBackground.getValue() != null) {
            enabled = !this.playInBackground.getValue().booleanValue();
        }
        this.playInBackground.postValue(Boolean.valueOf(enabled));
        EncryptedPrefs encryptedPrefs = EncryptedPrefs.InstanceHolder.instance;
        // The new value is written under the same encrypted key the constructor reads, so later
        // view models start from it.
        encryptedPrefs.editor.putBoolean(encryptedPrefs.encrypt("key_live_play_background"), enabled);
        encryptedPrefs.editor.commit();
    }
}
