/*
 * Plain holder for a registration's storage time and room name, both kept as strings with no
 * parsing or checking.
 */
package com.jalletec.wpn.model.kaida_model;

/**
 * 注册信息
 *
 */
public class RegistInfo {
	//入库时间
	private String RegistTime;
	/**
	 * Room name, stored and returned exactly as given.
	 */
	private String RoomName;
	public String getRoomName() {
		return RoomName;
	}
	public void setRoomName(String roomName) {
		RoomName = roomName;
	}
	public String getRegistTime() {
		return RegistTime;
	}
	public void setRegistTime(String registTime) {
		RegistTime = registTime;
	}

}
