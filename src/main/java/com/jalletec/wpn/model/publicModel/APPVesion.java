/*
 * Latest version info: version string, package path and a force flag; isMost is an Integer and may
 * be null, so it must be checked before comparing with 2.
 */
package com.jalletec.wpn.model.publicModel;

import java.io.Serializable;

/**
 * 服务器上的最新版本；isMost 为 2 时强制更新。
 */
public class APPVesion implements Serializable {

    private static final long serialVersionUID = 1L;

    private String vesionCode;    //版本号
    private String storagePath;    //安装包路径
    private Integer isMost;    //是否强制

    public String getVesionCode() {
        return vesionCode;
    }

    public String getStoragePath() {
        return storagePath;
    }

    public Integer getIsMost() {
        return isMost;
    }
}
