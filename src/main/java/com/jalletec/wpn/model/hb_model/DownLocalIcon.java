/*
 * Pairs a local icon file name with its local file path for app update images. The two-argument
 * constructor fills both fields at once, and getiName and setiName read and write fileName.
 */
package com.jalletec.wpn.model.hb_model;

/**
 * <Description> app使用的更新图片
 */
public class DownLocalIcon {

    /**
     * 本地图标名称
     */
    private String fileName;
    /**
     * 本地图标地址
     */
    private String localIconPath;

    public DownLocalIcon() {
    }

    public DownLocalIcon(String fileName, String localIconPath) {
        this.fileName = fileName;
        this.localIconPath = localIconPath;
    }

    public String getiName() {
        return fileName;
    }

    public void setiName(String fileName) {
        this.fileName = fileName;
    }

    public String getLocalIconPath() {
        return localIconPath;
    }

    public void setLocalIconPath(String localIconPath) {
        this.localIconPath = localIconPath;
    }
}
