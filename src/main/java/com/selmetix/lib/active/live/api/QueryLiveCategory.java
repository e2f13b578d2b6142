/*
 * One live category, usable both as a network record and as a UI item. It exposes categoryId as
 * the item id and picks a display name by locale. The nested subclass adds child categories to
 * form a two-level tree.
 */
package com.selmetix.lib.active.live.api;

import android.text.TextUtils;

import com.blankj.utilcode.util.LanguageUtils;
import com.selmetix.midavex.network.IData;

import app.ui.model.ItemInfo;

import java.util.List;
import app.common.CommonUtils;

public class QueryLiveCategory implements IData, ItemInfo {

    public String name;
    public int parentId;
    public int categoryId;
    public String nameEn;

    @Override
    public int getId() {
        return categoryId;
    }

    /**
     * Always reports false, so no category is ever marked as the default item.
     */
    @Override
    public boolean isDefault() {
        return false;
    }

    /**
     * Returns nameEn only in English mode and only when it is non-empty; TextUtils treats null and
     * "" alike. For example, English mode with name "A" and nameEn "" yields "A", while nameEn "B"
     * yields "B". Any other locale always yields name.
     */
    @Override
    public String getName() {
        if (CommonUtils.isEnglish()) {
            if (TextUtils.isEmpty(nameEn)) {
                return name;
            }
            return nameEn;
        } else {
            return name;
        }
    }

    @Override
    public String toString() {
        return "QueryLiveCategory{" +
                "name='" + name + '\'' +
                ", parentId=" + parentId +
                ", categoryId=" + categoryId +
                ", nameEn='" + nameEn + '\'' +
                '}';
    }

    /**
     * A parent category that inherits the id and name logic and adds its subCategories list.
     */
    public static class ParentCategoriesEntity extends QueryLiveCategory implements IData {

        public List<QueryLiveCategory> subCategories;

        @Override
        public String toString() {
            return "ParentCategoriesEntity{" +
                    "name='" + name + '\'' +
                    ", parentId=" + parentId +
                    ", categoryId=" + categoryId +
                    ", nameEn='" + nameEn + '\'' +
                    ", subCategories=" + subCategories +
                    '}';
        }
    }
}
