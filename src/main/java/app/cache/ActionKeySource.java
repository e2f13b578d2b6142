package app.cache;

import app.title.TitleProvider;

/**
 * Supplies the parts that ActionKeys.buildKey joins into an action key.
 */
public interface ActionKeySource extends TitleProvider {

    default String getCategory() {
        return ActionKeys.buildKey(this);
    }

    String getSuffix();
}
