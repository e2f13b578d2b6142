/*
 * Text-row holder whose bind clears the item_txt view's text, ignoring position and item.
 */
package app.hook

import android.view.View
import android.widget.TextView
import login.res.Id

class TextItemHolder(rootView: View) : ItemViewHolder(rootView) {
    val rootView = rootView

    override fun bind(position: Int, item: ListItem) {

        rootView.findViewById<TextView>(Id.item_txt).text=null
    }
}
