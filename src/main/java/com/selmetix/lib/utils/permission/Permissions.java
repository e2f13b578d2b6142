package com.selmetix.lib.utils.permission;

/**
 * Result of one runtime permission, as PermissionManager hands it to a PermissionListener.
 */
public enum Permissions {
    GRANTED,
    DENIED,
    NOT_FOUND
}
