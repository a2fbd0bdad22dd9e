package com.jalletec.wpn.Tool;

/**
 * 登录后下载到本地的菜单图标，LoginView 按个数等待它们全部下载完成。
 */
public class ToolClass {
}
