package app.cache;

import app.title.TitleProvider;

/**
 * Supplies the parts that ActionKeys.buildKey joins into an action key.
 */
public interface ActionKeySource extends TitleProvider {

    default String getCategory() {
        return ActionKeys.buildKey(this);
    }

    /** The key's first part: the title, or the id that an activity (whose getTitle is its label) gives. */
    default String getPageId() {
        return String.valueOf(getTitle());
    }

    String getSuffix();
}
