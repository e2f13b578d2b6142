package com.selmetix.login.ui.country.ui.stickyheader

/** Whether the sticky headers are drawn over the list's rows or under them. */
enum class DrawOrder {
    OverItems,
    UnderItems
}
