package app.hook

import android.view.View
import androidx.annotation.LayoutRes
import app.util.callback.TypeMapper

/**
 * An item in a list, with its layout and the binder that creates its [ItemViewHolder].
 */
open class ListItem {
   /**
    * Zero until a subclass assigns a layout; ItemGroup sets its own.
    */
   @LayoutRes
   var layoutRes=0
   var binder: TypeMapper<View, ItemViewHolder>?=null

}
