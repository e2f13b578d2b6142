/*
 * Reads, saves and clears per-meeting search history through the app's content provider, and turns
 * a search response into a flat list of display rows. getSearchRecord and clearMeetingRecord query
 * or delete rows by meetingId. saveSearchRecord stamps the current time and hands the row to
 * WeldaTecSearchHistoryData.save, which inserts or updates it. getKeyData walks the response's
 * category blocks in a fixed order and uses getDataModel to turn each hit into a DataModel
 * labelled with a localized category string. addIdToUrl stands apart and only rewrites a URL with
 * the current user's id.
 */
package com.selmetix.lib.active.weldatec.data;

import android.content.Context;
import android.database.Cursor;

import com.blankj.utilcode.util.Utils;

import midavex.api.RoomUtils;
import app.common.CommonUtils;
import app.res.common.ResourceIds;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class WeldaTecDataHelper {
    /**
     * Loads every stored row for the meeting, then filters by age in memory. Expired rows stay in
     * storage and are only left out of the returned list, which is empty when the provider returns
     * no cursor.
     */
    public static List<WeldaTecSearchHistoryData> getSearchRecord(int meetingId) {
        ArrayList<WeldaTecSearchHistoryData> arrayList = new ArrayList<>();
        Context application = Utils.getApp();
        Cursor queryRecords = application.getContentResolver().query(CommonUtils.getSearchHistoryUri(application), null, "meetingId =? ", new String[]{String.valueOf(meetingId)}, null);
        if (queryRecords != null) {
            // Each row is copied into a fresh object by read, so the list owns its items after the
            // cursor is closed.
            for (queryRecords.moveToFirst(); !queryRecords.isAfterLast(); queryRecords.moveToNext()) {
                WeldaTecSearchHistoryData weldaTecRecordData = new WeldaTecSearchHistoryData();
                weldaTecRecordData.read(queryRecords);
                arrayList.add(weldaTecRecordData);
            }
            queryRecords.close();
        }
        // Drop records older than one day
        Iterator<WeldaTecSearchHistoryData> iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            // The limit is 86,400,000 ms and the test is strict. A row saved 25 hours ago is
            // 90,000,000 ms old and is removed; one saved exactly 24 hours ago stays.
            if (new Date(System.currentTimeMillis()).getTime() - iterator.next().getDate() > 24*60*60*1000) {
                iterator.remove();
            }
        }
        return arrayList;
    }

    /**
     * Uses the current time as the date, so saving a name that already exists for the meeting
     * refreshes its timestamp and keeps it inside the one-day window of getSearchRecord.
     */
    public static WeldaTecSearchHistoryData saveSearchRecord(int meetingId, String name, String url) {
        WeldaTecSearchHistoryData weldaTecRecordData = new WeldaTecSearchHistoryData();
        weldaTecRecordData.setMeetingId(meetingId);
        weldaTecRecordData.setName(name);
        weldaTecRecordData.setUrl(url);
        weldaTecRecordData.setDate(System.currentTimeMillis());
        weldaTecRecordData.save();
        return weldaTecRecordData;
    }

    /**
     * Deletes all history rows of the meeting in one call, whatever their age.
     */
    public static void clearMeetingRecord(int meetingId) {
        Context application = Utils.getApp();
        application.getContentResolver().delete(CommonUtils.getSearchHistoryUri(application), "meetingId =? ", new String[]{String.valueOf(meetingId)});
    }

    public static String addIdToUrl(String url) {
        String[] split = url.split("index.html");
        if (split.length == 2) {
            return split[0] + "index.html?windsessionid=" + RoomUtils.getUserId() + split[1];
        }
        return "";
    }

    /**
     * Returns null when _source, its title or its sitename is missing or empty. Only the first
     * element of each list is used. windcode falls back to "".
     */
    private static DataModel getDataModel(WeldaTecSearchData.WindBean.HitsBean hitsBean, String type) {
        if (hitsBean._source != null && hitsBean._source.title != null && !hitsBean._source.title.isEmpty()
                && hitsBean._source.sitename != null && !hitsBean._source.sitename.isEmpty()) {
            String title = hitsBean._source.title.get(0);
            String windcode = (hitsBean._source.windcode == null || hitsBean._source.windcode.size() <= 0) ? "" : hitsBean._source.windcode.get(0);
            String source = hitsBean._source.sitename.get(0);
            return new DataModel(type, title, source, windcode);
        }
        return null;
    }

    /**
     * Builds rows in this order: stock, index, fund, bond, economy, then company entries. Each of
     * the six groups adds at most 5 rows, so the list holds at most 30. A null response or null
     * blocks give an empty or shorter list, never null.
     */
    public static List<DataModel> getKeyData(Context context, WeldaTecSearchData weldaTecSearchData) {
        ArrayList<DataModel> arrayList = new ArrayList<>();
        if (weldaTecSearchData == null) {
            return arrayList;
        }
        if (weldaTecSearchData.stock != null && weldaTecSearchData.stock.hits != null) {
            int count = 0;
            // count goes up only for hits that produce a model. Hits that getDataModel rejects are
            // skipped without using up one of the 5 slots.
            for (WeldaTecSearchData.WindBean.HitsBean hitsBean : weldaTecSearchData.stock.hits) {
                DataModel dataModel = getDataModel(hitsBean, context.getString(ResourceIds.rtc_smart_wind_stock));
                if (dataModel != null) {
                    count++;
                    arrayList.add(dataModel);
                }
                // The check comes after the add, so the loop stops at once when the fifth valid
                // row is added rather than reading one more hit. The same pattern repeats for each
                // category below.
                if (count >= 5) {
                    break;
                }
            }
        }
        if (weldaTecSearchData.index_number != null && weldaTecSearchData.index_number.hits != null) {
            int count = 0;
            for (WeldaTecSearchData.WindBean.HitsBean hitsBean : weldaTecSearchData.index_number.hits) {
                DataModel dataModel = getDataModel(hitsBean, context.getString(ResourceIds.rtc_smart_wind_index));
                if (dataModel != null) {
                    count++;
                    arrayList.add(dataModel);
                }
                if (count >= 5) {
                    break;
                }
            }
        }
        if (weldaTecSearchData.fund != null && weldaTecSearchData.fund.hits != null) {
            int count = 0;
            for (WeldaTecSearchData.WindBean.HitsBean hitsBean : weldaTecSearchData.fund.hits) {
                DataModel dataModel = getDataModel(hitsBean, context.getString(ResourceIds.rtc_smart_wind_fund));
                if (dataModel != null) {
                    count++;
                    arrayList.add(dataModel);
                }
                if (count >= 5) {
                    break;
                }
            }
        }
        if (weldaTecSearchData.bound != null && weldaTecSearchData.bound.hits != null) {
            int count = 0;
            for (WeldaTecSearchData.WindBean.HitsBean hitsBean : weldaTecSearchData.bound.hits) {
                DataModel dataModel = getDataModel(hitsBean, context.getString(ResourceIds.rtc_smart_wind_bound));
                if (dataModel != null) {
                    count++;
                    arrayList.add(dataModel);
                }
                if (count >= 5) {
                    break;
                }
            }
        }
        if (weldaTecSearchData.economy != null && weldaTecSearchData.economy.hits != null) {
            int count = 0;
            for (WeldaTecSearchData.WindBean.HitsBean hitsBean : weldaTecSearchData.economy.hits) {
                DataModel dataModel = getDataModel(hitsBean, context.getString(ResourceIds.rtc_smart_wind_economy));
                if (dataModel != null) {
                    count++;
                    arrayList.add(dataModel);
                }
                if (count >= 5) {
                    break;
                }
            }
        }
        // Company entries skip getDataModel and take corp_name, sitename and windcode as they are,
        // so any of them may be null in the DataModel. index counts added rows, and the loop stops
        // after the fifth.
        if (weldaTecSearchData.corplist != null) {
            Iterator<WeldaTecSearchData.CorplistBean> iterator = weldaTecSearchData.corplist.iterator();
            int index = 0;
            while (true) {
                int nextIndex = index + 1;
                if (index >= 5) {
                    break;
                } else if (iterator.hasNext()) {
                    WeldaTecSearchData.CorplistBean next = iterator.next();
                    arrayList.add(new DataModel(context.getString(ResourceIds.rtc_smart_wind_corplist), next.corp_name, next.sitename, next.windcode));
                    index = nextIndex;
                } else {
                    // Returning here when the list runs short is the same as breaking out, since
                    // nothing follows the corplist block.
                    return arrayList;
                }
            }
        }
        return arrayList;
    }
}
