/*
 * Serializable holder for one attachment path; the path is relative, so it must be joined with the
 * service address to form a full location.
 */
package com.jalletec.wpn.bean;

import java.io.Serializable;

/**
 * 单据附件：filePath 是相对服务地址的路径。
 */
public class BillFiles implements Serializable {

    private static final long serialVersionUID = 1L;

    private String filePath;    //文件路径

    public String getFilePath() {
        return filePath;
    }
}
