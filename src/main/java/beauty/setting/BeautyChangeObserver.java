/*
 * Reacts to each new beauty selection by pushing its beauty, whiteness and ruddy levels into the
 * activity's TRTC beauty manager. It then caches the selection as JSON in encrypted preferences.
 */
package beauty.setting;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.trtc.TRTCCloud;
import com.selmetix.lib.active.beauty.Beauty;
import com.selmetix.lib.active.beauty.BeautySettingActivity;

import app.calendar.EncryptedPrefs;
import app.log.LogFacade;

public final class BeautyChangeObserver implements Observer {
    public final BeautySettingActivity activity;

    @Override
    public final void onChanged(Object obj) {
        Beauty beauty = (Beauty) obj;
        TRTCCloud cloud = activity.getTrtcCloud();
        if (cloud != null) {
            TXBeautyManager beautyManager = cloud.getBeautyManager();
            if (beautyManager != null) {
                // A null selection feeds level 0 for all three effects, so clearing the selection
                // still resets the live effect. The engine step is skipped when the cloud or its
                // beauty manager is absent.
                beautyManager.setBeautyLevel(Beauty.levelToFloatValue(beauty == null ? 0 : beauty.beautyLevel));
                beautyManager.setWhitenessLevel(Beauty.levelToFloatValue(beauty == null ? 0 : beauty.whitenessLevel));
                beautyManager.setRuddyLevel(Beauty.levelToFloatValue(beauty != null ? beauty.ruddyLevel : 0));
            }
        }
        // Only a non-null selection is cached, so a null leaves the stored JSON untouched.
        if (beauty != null) {
            String json = JSON.toJSONString(beauty);
            LogFacade.log("BeautyHelper", "beauty_selected_cache: " + json);
            EncryptedPrefs.InstanceHolder.instance.putString("beauty_selected_cache", json);
        }
    }

    public BeautyChangeObserver(BeautySettingActivity activity) {
        this.activity = activity;
    }
}
