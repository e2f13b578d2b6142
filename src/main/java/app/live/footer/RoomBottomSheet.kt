/*
 * Supplies R.id.room_bottom as the content id of this LiveBottomContentSheet subclass.
 */
package app.live.footer

import app.core.feature.live.R
import com.selmetix.midavex.live.room.LiveBottomContentSheet

class RoomBottomSheet : LiveBottomContentSheet() {

    override fun attachContentId(): Int {
        return R.id.room_bottom
    }

}
