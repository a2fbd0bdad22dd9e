/*
 * Holds a success flag with error and message text, with Ok starting false. If filled by
 * DataParser.parseJSONObject, the JSON keys must match the capitalised names Ok, Err and Message
 * exactly.
 */
package com.app.net.util;

import com.app.net.IResponseData;

public class JsonResponseData implements IResponseData {
	private boolean Ok;   //状态成败
	private String Err;
	private String Message;
	
	public JsonResponseData(){
		Ok = false;
	}
	
	public boolean isOk() {
		return Ok;
	}
	public void setOk(boolean ok) {
		Ok = ok;
	}
	
	public String getErr() {
		return Err;
	}
	public void setErr(String err) {
		Err = err;
	}
	
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
}
