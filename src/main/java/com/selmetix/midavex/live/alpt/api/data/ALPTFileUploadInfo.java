/*
 * Tracks one file's upload: the file, its name and a random guid fixed at construction, plus a
 * mutable nodeId, md5, version, slice size and count, progress and status. Callers set sliceSize
 * and sliceCount before buildSubTasks, which turns them into one UploadRecord per slice to send,
 * kept in the list getSliceTasks returns.
 */
package com.selmetix.midavex.live.alpt.api.data;

import com.selmetix.midavex.network.IData;

import app.calendar.Md5Hasher;
import app.upload.model.UploadRecord;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * description   : 文件属性
 */
public class ALPTFileUploadInfo implements IData{

    /**
     * The status codes run from 1 to 4, but updateStatus accepts any int without checking it.
     */
    public static final int ALPT_FILE_UPLOAD_STATUS_SCHEDULED = 1;
    public static final int ALPT_FILE_UPLOAD_STATUS_UPLOADING = 2;
    public static final int ALPT_FILE_UPLOAD_STATUS_ERROR = 3;
    public static final int ALPT_FILE_UPLOAD_STATUS_SUCCESS = 4;

    // 文件名
    public final String fileName;

    // 文件
    public final File file;
    // 文件的guid
    public final String guid;
    // 节点ID
    private String nodeId;

    // 文件md5
    private String md5;
    // 分片大小
    private int sliceSize;
    // 分片数量
    private int sliceCount;
    // 上传进度
    private int progress = 0;
    // 上传时状态
    private int status = ALPT_FILE_UPLOAD_STATUS_SCHEDULED;
    // 版本
    private String version;

    private List<UploadRecord> subs = new ArrayList<>();


    public ALPTFileUploadInfo(File file) {
        this.file = file;
        // The guid is a random UUID passed through Md5Hasher.getMD5ofStr; if that throws
        // NoSuchAlgorithmException, the raw UUID string is kept.
        String tmp = UUID.randomUUID().toString();
        try {
            // keeps the checked catch below compilable
            if (false) {
                throw (NoSuchAlgorithmException) null;
            }
            tmp = new Md5Hasher().getMD5ofStr(tmp);
        } catch (NoSuchAlgorithmException e) {
        }
        this.guid = tmp;
        this.fileName = file.getName();
    }

    public String getNodeId() {
        return nodeId;
    }

    public String getMd5() {
        return md5;
    }

    public int getSliceSize() {
        return sliceSize;
    }

    public int getSliceCount() {
        return sliceCount;
    }

    public  int getUploadProgress() {
        return progress;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the field itself, so buildSubTasks clearing it also changes what earlier callers
     * hold.
     */
    public  List<UploadRecord> getSliceTasks() {
        return subs;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setSliceSize(int sliceSize) {
        this.sliceSize = sliceSize;
    }

    public void setSliceCount(int sliceCount) {
        this.sliceCount = sliceCount;
    }

    public void updateUploadProgress(int currentProgress) {
        progress = currentProgress;
    }

    public void updateStatus(int currentStatus) {
        status = currentStatus;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    /**
     * Slice positions found in notFinishSlice are skipped, and each match is removed from the
     * caller's list; every other slice gets a task. Slice i + 1 covers bytes i * sliceSize through
     * min((i + 1) * sliceSize, file length) - 1. For example, a 10-byte file with sliceSize 4,
     * sliceCount 3 and list [2] gives task 1 for bytes 0 to 3 and task 3 for bytes 8 to 9.
     */
    public void buildSubTasks(List<Integer> notFinishSlice) {
        long fileLength = file.length();
        subs.clear();
        // 切片的序号从1开始的
        for (int i = 0; i < sliceCount; i++) {
            boolean isFinish = false;

            for (Integer position : notFinishSlice) {
                if (position == (i + 1)) {
                    isFinish = true;
                    notFinishSlice.remove(position);
                    break;
                }
            }

            if (!isFinish) {
                // The long cast before the multiply keeps offsets past Integer.MAX_VALUE from
                // overflowing.
                long start = i * (long) sliceSize;
                long end = Math.min(start + sliceSize, fileLength);
                UploadRecord task = new UploadRecord(this, i + 1, start, end - 1);
                subs.add(task);
            }
        }
    }


}
