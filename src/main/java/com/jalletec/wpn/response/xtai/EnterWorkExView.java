package com.jalletec.wpn.response.xtai;

/**
 * 进场扫码
 */
public class EnterWorkExView {

}
