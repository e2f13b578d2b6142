/*
 * Contract for a selectable option that exposes its display name, id and default flag.
 */
package app.ui.model;

/**
 * 通用选项Model定义。
 */
public interface ItemInfo {
    String getName();

    boolean isDefault();

    int getId();
}
