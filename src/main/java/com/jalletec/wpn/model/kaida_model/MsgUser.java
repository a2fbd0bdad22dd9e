/*
 * Pairs an int UID with a Name string; an unset UID reads as 0.
 */
package com.jalletec.wpn.model.kaida_model;

public class MsgUser {
	private int UID;
	private String Name;
	public int getUID() {
		return UID;
	}
	public void setUID(int uID) {
		UID = uID;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	
	
}
