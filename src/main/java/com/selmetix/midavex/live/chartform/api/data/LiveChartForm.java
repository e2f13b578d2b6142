/*
 * Holds one chart entry as strings: times, title, number and a trend value.
 */
package com.selmetix.midavex.live.chartform.api.data;

import com.selmetix.midavex.network.IData;

public class LiveChartForm implements IData {
    public String time;
    public String dialogueTime;
    public String title;
    public String number;
    public String trend;
}
