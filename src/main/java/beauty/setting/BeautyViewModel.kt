package beauty.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.calendar.EncryptedPrefs
import com.alibaba.fastjson.JSON
import com.selmetix.lib.active.beauty.Beauty

/**
 * The beauty settings screen's state. beauty is the beauty applied to the preview (kept under
 * "beauty_selected_cache"), customBeauty the user's own levels (kept under "beauty_custom_cache"),
 * beautySwitch the mode shown: 0 auto (the default levels), 1 none, 2 custom. selectedOption is the
 * last mode that was switched on, which switching beauty on again restores.
 */
class BeautyViewModel : ViewModel() {

    val beauty = MutableLiveData<Beauty>()
    val customBeauty = MutableLiveData<Beauty>()
    val beautySwitch = MutableLiveData<Int>()

    @JvmField
    var selectedOption = 0

    init {
        customBeauty.value = read("beauty_custom_cache") ?: Beauty.DEFAULT.copy()
        val selected = read("beauty_selected_cache") ?: Beauty.DEFAULT.copy()
        beauty.value = selected
        val mode = when {
            selected.beautyLevel == 0 && selected.whitenessLevel == 0 && selected.ruddyLevel == 0 -> 1
            selected.beautyLevel == Beauty.DEFAULT.beautyLevel && selected.whitenessLevel == Beauty.DEFAULT.whitenessLevel
                    && selected.ruddyLevel == Beauty.DEFAULT.ruddyLevel -> 0
            else -> 2
        }
        selectedOption = if (mode == 1) 0 else mode
        beautySwitch.value = mode
    }

    private fun read(key: String): Beauty? {
        val json = EncryptedPrefs.InstanceHolder.instance.getDecryptedString(key, "")
        return if (json.isNullOrEmpty()) null else JSON.parseObject(json, Beauty::class.java)
    }

    fun applyDefaultBeauty() {
        selectedOption = 0
        beautySwitch.value = 0
        beauty.value = Beauty.DEFAULT.copy()
    }

    fun applyCustomBeauty() {
        selectedOption = 2
        beautySwitch.value = 2
        beauty.value = customBeauty.value
    }

    fun disableBeauty() {
        beautySwitch.value = 1
        beauty.value = Beauty.OFF.copy()
    }
}
