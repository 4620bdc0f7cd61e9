/*
 * Holds one download-queue row as plain text fields, with no parsing or checks, so status and
 * sizes stay strings.
 */
package com.dortabex.qvideo.Download.entity;

/**
 * One row of the web download queue, as WebDBHelper.getDownloadListData reads it.
 */
public class AppInfo {
    /**
     * In the tests, name holds the row's title, url its link, vStatus "0" for a queued row, and
     * vDownloadedSize the size last written by UpdateDBrefresh, such as "40".
     */
    private String id, name, image, url, vStatus, vDownloadedSize;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVStatus() {
        return vStatus;
    }

    public void setVStatus(String vStatus) {
        this.vStatus = vStatus;
    }

    public String getVDownloadedSize() {
        return vDownloadedSize;
    }

    public void setVDownloadedSize(String vDownloadedSize) {
        this.vDownloadedSize = vDownloadedSize;
    }
}
