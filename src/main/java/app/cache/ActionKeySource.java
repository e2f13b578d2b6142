package app.cache;

import app.title.TitleProvider;

/**
 * Supplies the parts that ActionKeys.buildKey joins into an action key.
 */
public interface ActionKeySource extends TitleProvider {

    String getCategory();

    String getSuffix();
}
