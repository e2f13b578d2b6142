package live.detail.layout

import androidx.appcompat.app.AppCompatActivity

/**
 * Holder for the host activity reference.
 */
class HostActivityHolder {

    /**
     * Null until a caller assigns it, so every reader has to handle null.
     */
    var activity: AppCompatActivity? = null

}
