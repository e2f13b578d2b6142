/*
 * Mutable ItemInfo holding a display name, an integer id and a default-selection flag in public
 * fields, which the interface getters return as they are.
 */
package app.ui.model;

/**
 * 通用选项Model定义。
 */
public class BasicItemInfo implements ItemInfo{

    public String name; //展示名称

    public boolean defaultFlag;//是否是初始化默认选中项

    public int id;

    /**
     * Argument order is name, id, flag, which differs from the field order.
     */
    public BasicItemInfo(String name, int id, boolean defaultFlag) {
        this.name = name;
        this.id = id;
        this.defaultFlag = defaultFlag;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isDefault() {
        return defaultFlag;
    }
}
