/*
 * Reads subtitle files made of cues with "HH:MM:SS.mmm --> HH:MM:SS.mmm" time lines into a
 * SubtitleInfo, and answers which cue covers a given playback time. parser fills both an ordered
 * itemList and totalItems, a sparse map from a three-minute bucket number (getKey of a cue's end
 * time) to the cues in that bucket. find and findLatest then scan only the bucket of the requested
 * time and the one after it. toChapter builds a second SubtitleInfo that merges consecutive cues
 * into sentence-sized items when the text ends lines with punctuation. Lookups need an info built
 * by parser or toChapter so that both the buckets and the list exist.
 */
package com.selmetix.lib.player.subtitle;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.selmetix.lib.player.subtitle.bean.SubtitleInfo;
import com.selmetix.lib.player.subtitle.bean.SubtitleItem;

import app.player.core.LunarResIds;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SubtitleParser {

    /**
     * 查找指定时间正在显示的字幕
     *
     * @param time 播放时间（毫秒）
     *
     * @return
     */
    public static SubtitleItem find(long time, SubtitleInfo srt) {
        if (srt == null){
            return null;
        }

        if (srt.itemList == null){
            return null;
        }

        // Items are bucketed by end time, so the item covering time may be filed under the next bucket.
        int key = getKey(time);
        SubtitleItem item = tryFind(key, time, srt);
        if (item == null) {
            // Example: a cue from 170000 to 190000 ms is filed in bucket 1 (190000 / 180000),
            // while time 175000 gives key 0, so that cue is found only on this second try.
            item = tryFind(key + 1, time, srt);
        }
        return item;
    }

    /**
     * 查询最接近的 SubtitleItem
     *
     * @param time
     *
     * @param srt
     *
     * @return
     */
    public static SubtitleItem findLatest(long time, SubtitleInfo srt) {
        if (srt == null){
            return null;
        }

        if (srt.totalItems == null){
            return null;
        }

        // Unlike find, a time that falls in a gap between two cues in the same bucket returns the
        // earlier cue.
        int key = getKey(time);
        SubtitleItem item = tryFindLast(key, time, srt);
        if (item == null) {
            item = tryFindLast(key + 1, time, srt);
        }
        if (item != null) {
            return item;
        }

        if (srt.itemList == null || srt.itemList.size() == 0){
            return null;
        }

        // 如果在相邻的桶中未找到最近的字幕，进入冗余查找流程
        long minStart = srt.itemList.get(0).start;            // 最小值
        long maxStart = srt.itemList.get(srt.itemList.size() - 1).start;    // 最大值
        // Outside the first and last cue start times, the edge cue is returned; for example, time
        // 0 with a first cue at 1000 ms gives the first cue. A time between them that neither
        // bucket matched yields null.
        if (time <= minStart) {
            return srt.itemList.get(0);
        } else if (time >= maxStart) {
            return srt.itemList.get(srt.itemList.size() - 1);
        }

        return null;
    }

    /**
     * Bucket width is 180000 ms; for example, 400000 ms maps to bucket 2.
     */
    public static int getKey(long time){
        return (int) (time / (60 * 3 * 1000L)); //默认3分钟
    }

    /**
     * A line counts as a time line only if it splits into exactly two parts around the arrow and,
     * once the arrow, colons, dots and spaces are removed, contains nothing but digits. Any other
     * line is treated as text.
     */
    public static boolean isTimeLine(String line){
        if (TextUtils.isEmpty(line)){
            return false;
        }
        if (!line.contains("-->")) {
            return false;
        }

        String[] times = line.split("-->");
        if (times == null || times.length != 2) {
            return false;
        }
        String str = line.replace("-->", "")
                .replace(":", "")
                .replace(".", "")
                .replace(" ", "");
        return TextUtils.isDigitsOnly(str);
    }

    /**
     * 00:01:17.209
     *
     * @param time
     * @return
     */
    public static long parseTime(String time){
        // Every malformed input yields 0 rather than an exception.
        if (TextUtils.isEmpty(time)){
            return 0;
        }

        time = time.trim();

        // Needs exactly hours, minutes and seconds.fraction. For example, "00:01:17.209" gives
        // 0*3600000 + 1*60000 + 17*1000 + 209 = 77209 ms.
        String[] split = time.split(":");
        if (split == null){
            return 0;
        }

        if (split.length != 3){
            return 0;
        }

        String msStr = split[2];
        String[] msSplit = msStr.split("\\.");
        if (msSplit == null || msSplit.length != 2){
            return 0;
        }

        boolean isValid = true;

        // isDigitsOnly rejects signs and other characters, so such parts yield 0 here and
        // parseLong below receives only digit strings.
        if (TextUtils.isEmpty(split[0]) || !TextUtils.isDigitsOnly(split[0])){
            isValid = false;
        }
        if (TextUtils.isEmpty(split[1]) || !TextUtils.isDigitsOnly(split[1])){
            isValid = false;
        }
        if (TextUtils.isEmpty(msSplit[0]) || !TextUtils.isDigitsOnly(msSplit[0])){
            isValid = false;
        }
        if (TextUtils.isEmpty(msSplit[1]) || !TextUtils.isDigitsOnly(msSplit[1])){
            isValid = false;
        }

        if (!isValid){
            return 0;
        }

        long[] vaules = {
                Long.parseLong(split[0]),
                Long.parseLong(split[1]),
                Long.parseLong(msSplit[0]),
                Long.parseLong(msSplit[1])
        };

        return vaules[0] * 3600 * 1000L + vaules[1] * 60 * 1000L + vaules[2] * 1000 + vaules[3];
    }

    /**
     * 解析.srt字幕文件的工具方法
     *
     * @param fileName 字幕文件路径
     *
     * @return
     */
    public static SubtitleInfo parser(String type, int id, File fileName) {
        // Returns null only when the file is null or missing; a read error is printed and the cues
        // read so far are still returned.
        if (fileName == null) {
            return null;
        }
        if (!fileName.exists()) {
            return null;
        }

        SubtitleInfo srt = new SubtitleInfo();;
        srt.type = type;
        // Both containers are filled together, so each cue appears once in itemList in file order
        // and once in the bucket of its end time.
        srt.totalItems = new SparseArray<>();
        srt.itemList = new ArrayList<>();
        srt.id = id;

        BufferedReader br = null;
        FileReader fileReader = null;

        try {
            fileReader = new FileReader(fileName);
            br = new BufferedReader(fileReader);

            String temp;//用来保存每行读取的内容
            int index = 0;
            SubtitleItem item = null;
            /**
             * 1
             * 00:01:03.968 --> 00:01:04.968
             * 第一行标题
             * 第二行标题
             * 第三行标题
             *行
             * 2
             * 00:01:05.129 --> 00:01:09.763
             * 标题
             *
             * 3
             */
            while ((temp = br.readLine()) != null) {//判断最后一行不存在，
                // Each time line opens a new cue, and its index counts time lines from 0.
                if (isTimeLine(temp)) {
                    String[] times = temp.split("-->");
                    item = new SubtitleItem();
                    item.index = index;
                    index++;
                    item.start = parseTime(times[0]);
                    item.end = parseTime(times[1]);
                    item.titles = new ArrayList<>();

                    // Bucketing by end time is what find relies on when it also checks key + 1.
                    int key = getKey(item.end);

                    List<SubtitleItem> list = srt.totalItems.get(key);
                    if (list == null) {
                        list = new ArrayList<>();
                        srt.totalItems.put(key, list);
                    }
                    list.add(item);
                    srt.itemList.add(item);
                } else {
                    // Non-empty lines before the first time line are dropped because item is still
                    // null; every later non-empty line is appended to the most recent cue.
                    temp = temp.trim();
                    if (item != null && !TextUtils.isEmpty(temp)) {
                        item.titles.add(temp.trim());
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both readers are closed separately, and a failure while closing one is only printed,
            // so the other is still closed.
            if (br != null){
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileReader != null){
                try {
                    fileReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return srt;
    }

    /**
     * 把普通的srt转为带有标点符号的字幕
     *
     * 每一行以标点结尾的话，就是完整的一段话
     *
     * ["John F. Kennedy (JFK) was the 35th president of the United States and the youngest", "person to be elected to the office."]
     * ["Vner of three Pulitzer Prizes."]
     *
     *
     * @param context
     *
     * @param srt
     *
     * @return
     */
    public static SubtitleInfo toChapter(Context context, SubtitleInfo srt) {
        //所有标点符号
        String [] symbols = context.getResources().getStringArray(LunarResIds.lib_player_subtitle_symbol);

        // The merge runs only if some line of some cue ends with one of the symbol resource
        // strings; otherwise the same info object is returned unchanged.
        boolean isChapterSubTitles = false; //是否是章节标题

        //尝试判断是否是章节标题
        for (SubtitleItem o : srt.itemList) {
            for (String line : o.titles) {
                for (String s : symbols) {
                    if (line.endsWith(s)) {
                        isChapterSubTitles = true;
                        break;
                    }
                }
                if (isChapterSubTitles) {
                    break;
                }
            }
            if (isChapterSubTitles) {
                break;
            }
        }

        if (!isChapterSubTitles) {
            return srt;
        }

        //支持两个
        String [] ends = context.getResources().getStringArray(LunarResIds.lib_player_subtitle_chapter_end);
        // The merged info keeps a link to its input in source, and its items get fresh indexes
        // counted from 0.
        SubtitleInfo newSrt = new SubtitleInfo();
        newSrt.type = srt.type;
        newSrt.id = srt.id;
        newSrt.source = srt;
        newSrt.itemList = new ArrayList<>();
        newSrt.totalItems = new SparseArray<>();

        int index = 0;
        SubtitleItem tempItem = null;

        for (SubtitleItem item : srt.itemList) {
            // A new merged item starts with a copy of the cue's lines. Later cues are joined to it
            // line by line with no separator, so ["Hello "] followed by ["world."] gives ["Hello
            // world."]. Extra lines are appended.
            if (tempItem == null) {
                tempItem = new SubtitleItem();
                tempItem.index = index;
                index++;
                tempItem.start = item.start;
                tempItem.titles = new ArrayList<>();
                tempItem.titles.addAll(item.titles);
                newSrt.itemList.add(tempItem);
            } else {
                //两个合在一起
                for (int j = 0; j < item.titles.size(); j++) {
                    if (tempItem.titles.size() > j) {
                        String line = tempItem.titles.get(j) + item.titles.get(j);
                        tempItem.titles.set(j, line);
                    } else {
                        tempItem.titles.add(item.titles.get(j));
                    }
                }
            }

            //开始但钱的行是否已经是一个独立的段落
            boolean matched = false;
            // A cue closes the merged item when any of its own lines ends with one of the
            // chapter_end strings. The merged item then takes that cue's end time and is filed
            // into that time's bucket.
            for (String end : ends) {
                for (String titl : item.titles) {
                    if (titl.endsWith(end)) {
                        matched = true;
                        break;
                    }
                }
                if (matched) {
                    break;
                }
            }

            if (matched) {
                tempItem.end = item.end;
                int key = getKey(tempItem.end);

                List<SubtitleItem> list = newSrt.totalItems.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    newSrt.totalItems.put(key, list);
                }
                list.add(tempItem);
                tempItem = null;
            }
        }

        // A trailing merged item with no closing cue ends at the last input cue's end time.
        if (tempItem != null) {
            tempItem.end = srt.itemList.get(srt.itemList.size() - 1).end;
            int key = getKey(tempItem.end);

            List<SubtitleItem> list = newSrt.totalItems.get(key);
            if (list == null) {
                list = new ArrayList<>();
                newSrt.totalItems.put(key, list);
            }
            list.add(tempItem);
        }

        return newSrt;
    }

    /**
     * Returns the first cue in the bucket with start <= time < end. Because end is exclusive, at
     * exactly 5000 ms a cue ending at 5000 is skipped in favour of one starting there.
     */
    private static SubtitleItem tryFind(int key, long time, SubtitleInfo srt) {
        List<SubtitleItem> list = srt.totalItems.get(key);
        if (list == null) {
            return null;
        }

        for (SubtitleItem item : list){
            if (item.start <= time && item.end > time){
                return item;
            }
        }
        return null;
    }

    /**
     * Relies on each bucket list being in input order, as parser and toChapter add cues. Example:
     * cues 1000-2000 and 3000-4000 share a bucket and time is 2500; the first cue has started but
     * ended, and the next starts at 3000, after 2500, so the first cue is returned.
     */
    private static SubtitleItem tryFindLast(int key, long time, SubtitleInfo srt) {
        List<SubtitleItem> list = srt.totalItems.get(key); // 定位到桶
        if (list == null){
            return null;
        }

        for (int j = 0; j < list.size(); j++) {
            SubtitleItem item = list.get(j);
            //找到最接近的区间
            if (item.start <= time) {
                if (item.end > time) {
                    return item;
                }

                //先看有没有下一个
                if (j == list.size() - 1) { //不存在要返回null，否则立马就是这个
                    return null;
                }

                //未到下一行确实是当前行
                if (time < list.get(j + 1).start) {
                    return item;
                }
            }
        }

        return null;
    }
}
