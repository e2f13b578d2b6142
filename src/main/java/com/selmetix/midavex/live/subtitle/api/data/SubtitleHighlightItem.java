/*
 * Describes one highlighted entity in a subtitle: its index span, name, id and category string.
 * typeParser turns that category string into a numeric type code.
 */
package com.selmetix.midavex.live.subtitle.api.data;

import android.text.TextUtils;

import com.selmetix.midavex.network.IData;

public class SubtitleHighlightItem implements IData
{
    /**
     * 个股（a股 美股 港股）
     */
    public static final String STOCK_CN = "stockCN";

    public static final String STOCK_HK = "stockHK";

    public static final String STOCK_US = "stockUS";

    /**
     * 基金
     */
    public static final String FUND = "fund";

    /**
     * 商品
     */
    public static final String COMMODITY = "commodity";

    /**
     * 指数
     */
    public static final String INDICATOR = "indicator";

    /**
     * EDB指标
     */
    public static final String EDB = "edbIndex";

    /**
     * A股企业
     */
    public static final String ENTERPRISE = "enterprise";

    /**
     * 金融企业
     */
    public static final String FINANCE_ENTERPRISE = "financeEnterprise";

    /**
     * 债券
     */
    public static final String BOND = "bond";


    /**
     * 高亮过的关键词的起始编号
     */
    public int startIndex;

    /**
     * 高亮过的关键词的截至编号
     */
    public int endIndex;

    /**
     * 实体名
     */
    public String entity;

    /**
     * 实体id
     */
    public String id;

    /**
     * {@link #STOCK_CN} 转换为想要的类型
     */
    public String type;


    /**
     * The three stock markets share 11 and the two enterprise kinds share 14. Fund gives 12, bond
     * 13, EDB 10, indicator 15 and commodity 30. Null, empty or any other string gives -1.
     * Matching is case-sensitive, so "stockHK" gives 11 but "Fund" gives -1.
     */
    public static int typeParser(String type)
    {
        // A switch on a null String throws NullPointerException, so null and empty input return -1
        // here first.
        if (TextUtils.isEmpty(type))
        {
            return -1;
        }
        switch (type)
        {
            case SubtitleHighlightItem.STOCK_CN :
            case SubtitleHighlightItem.STOCK_HK :
            case SubtitleHighlightItem.STOCK_US :
                return 11;
            case SubtitleHighlightItem.FUND :
                return 12;
            case SubtitleHighlightItem.BOND :
                return 13;
            case SubtitleHighlightItem.COMMODITY :
                return 30;
            case SubtitleHighlightItem.ENTERPRISE :
            case SubtitleHighlightItem.FINANCE_ENTERPRISE :
                return 14;
            case SubtitleHighlightItem.EDB :
                return 10;
            case SubtitleHighlightItem.INDICATOR :
            {
                return 15;
            }
            default :
                return -1;
        }
    }
}
