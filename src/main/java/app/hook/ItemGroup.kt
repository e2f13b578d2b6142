package app.hook

import login.res.Layout2

/**
 * GroupItem is a group of [AbstractItem]s. It display as a group.
 *
 * * UI: UI样式为一组 AbstractItem.
 */
open class ItemGroup : ListItem() {

    val children = mutableListOf<AbstractItem>()


    /**
     * Every group gets the same layout and binder at construction.
     */
    init {
        layoutRes = Layout2.login_layout_hide_item_txt_group
        binder = PasswordEditBinder
    }
}
