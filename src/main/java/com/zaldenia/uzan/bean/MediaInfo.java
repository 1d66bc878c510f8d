package com.zaldenia.uzan.bean;

/**
 * An uploaded file as the upload endpoint returns it: fileUrl its address, mediaUuid its id.
 * Before upload, mediaUrl and fileUrl hold the local video and cover paths. bannarImgUrl is the
 * image when the item is shown in a banner.
 */
public class MediaInfo {
    private String fileUrl;
    private String mediaUrl;
    private String mediaUuid;
    private String bannarImgUrl;

    public MediaInfo() {
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMediaUuid() {
        return mediaUuid;
    }

    public String getBannarImgUrl() {
        return bannarImgUrl;
    }
}
