/*
 * Carries only the return-code string, which is written through setResult.
 */
package com.jalletec.wpn.Tool;

/**
 * JsonTool.analysisData 的解析结果，result 为返回码（如 "200"、"400"）。
 */
public class ResponseAppData {

    private String result;

    public void setResult(String result) {
        this.result = result;
    }
}
