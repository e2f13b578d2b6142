package app.hook

/**
 * An item in list
 */
abstract class AbstractItem:ListItem()
