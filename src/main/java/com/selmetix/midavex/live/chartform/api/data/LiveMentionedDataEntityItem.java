/*
 * One mentioned data tag with a code, a financial type, a price change and a close price.
 */
package com.selmetix.midavex.live.chartform.api.data;

import com.selmetix.midavex.network.IData;

public class LiveMentionedDataEntityItem implements IData {
    public String tag;
    public String windCode;
    // 财务指标类型值
    public String finType;
    // 涨跌幅
    public double pctChange;
    // 收盘价
    public double close;

}
