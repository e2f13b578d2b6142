package app.cache;

import app.title.TitleProvider;

/**
 * Supplies the parts that ActionKeys.buildKey joins into an action key.
 */
public interface ActionKeySource extends TitleProvider {

    default String getCategory() {
        return ActionKeys.buildKey(this);
    }

    /** Abstract again here, so that an activity's own final getTitle stands for it (TitleProvider's default would be a second one). */
    @Override
    CharSequence getTitle();

    /** The key's first part: the title, or the id that an activity (whose getTitle is its label) gives. */
    default String getPageId() {
        return String.valueOf(getTitle());
    }

    String getSuffix();
}
