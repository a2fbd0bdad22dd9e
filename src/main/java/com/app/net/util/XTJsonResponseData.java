/*
 * Holds only a success flag, which stays false until setOk is called.
 */
package com.app.net.util;

import com.app.net.IResponseData;

public class XTJsonResponseData implements IResponseData {
	private boolean Ok;

	public XTJsonResponseData(){
		Ok = false;
	}
	
	public boolean isOk() {
		return Ok;
	}

	public void setOk(boolean ok) {
		Ok = ok;
	}
}
