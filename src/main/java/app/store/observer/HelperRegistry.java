package app.store.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered helpers; callers add under a lock on the list.
 */
public final class HelperRegistry {

    public final List<Object> helpers = new ArrayList<>();
}
