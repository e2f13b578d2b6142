package app.hook

import android.view.View
import app.util.callback.TypeMapper

/**
 * The binder that ItemGroup gives its group row.
 */
object PasswordEditBinder : TypeMapper<View, ItemViewHolder>
