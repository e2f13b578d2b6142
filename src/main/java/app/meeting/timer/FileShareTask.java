/*
 * Runnable run after an upload succeeds, holding the UploadCallback and the upload response. Only
 * when the MeetingRoom singleton has room info does it copy the response's title, pages,
 * resolution, result URL and file id into a FileShareRequest. It then asks the callback's
 * presenter to create its own share member.
 */
package app.meeting.timer;

import app.im.tim.MeetingRoom;
import rtc.common.data.FileShareRequest;
import rtc.common.data.FileUploadResponse;

/**
 * 文件上传成功后，根据上传结果构建文件共享请求。
 */
public final class FileShareTask implements Runnable {
  private final UploadCallback presenter;
  private final FileUploadResponse uploadResponse;

  public FileShareTask(UploadCallback presenter, FileUploadResponse uploadResponse) {
    this.presenter = presenter;
    this.uploadResponse = uploadResponse;
  }

  @Override() public final void run() {
    UploadCallback presenter = this.presenter;
    FileUploadResponse uploadResponse = this.uploadResponse;
    // Without room info in the room singleton, nothing is built and no share member is created.
    if (MeetingRoom.getInstance().roomInfo != null) {
      FileShareRequest request = new FileShareRequest();
      request.setTitle(uploadResponse.getTitle());
      request.setPages(uploadResponse.getPages());
      request.setResolution(uploadResponse.getResolution());
      request.setResultUrl(uploadResponse.getResultUrl());
      request.setId(uploadResponse.getFileId());
      presenter.presenter.createSelfShareMember();
    }
  }
}
