package com.zaldenia.uzan.bean;

/**
 * A banner or advert: its image, title, text and the link it opens.
 */
public class BannerBean {
    private String title;
    private String imgUuid;
    private String linkSrc;
    private String content;

    public BannerBean() {
    }

    public String getTitle() {
        return title;
    }

    public String getImgUuid() {
        return imgUuid;
    }

    public String getLinkSrc() {
        return linkSrc;
    }

    public String getContent() {
        return content;
    }
}
