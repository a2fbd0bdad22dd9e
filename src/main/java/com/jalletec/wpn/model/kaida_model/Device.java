/*
 * Holds one device record as a plain bean of String fields plus an int ID; each setter stores its
 * argument unchanged and each getter returns it, with no validation or shared state.
 */
package com.jalletec.wpn.model.kaida_model;

/**
 * 设备Model
 */
public class Device {

	private String Code;
	private String Name;
	private String Postion;
	private String Barcode;
	private String UserWay;
	private String Model;
	private String Manufacturer;
	private String Users;
	private String Memo;
	/**
	 * ID is a primitive int, so an unset ID reads as 0 and cannot be told apart from a real 0,
	 * while the String fields read as null until set.
	 */
	private int ID;

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getPostion() {
		return Postion;
	}

	public void setPostion(String postion) {
		Postion = postion;
	}

	public String getBarcode() {
		return Barcode;
	}

	public void setBarcode(String barcode) {
		Barcode = barcode;
	}

	public String getUserWay() {
		return UserWay;
	}

	public void setUserWay(String userWay) {
		UserWay = userWay;
	}

	public String getModel() {
		return Model;
	}

	public void setModel(String model) {
		Model = model;
	}

	public String getManufacturer() {
		return Manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		Manufacturer = manufacturer;
	}

	public String getUsers() {
		return Users;
	}

	public void setUsers(String users) {
		Users = users;
	}

	public String getMemo() {
		return Memo;
	}

	public void setMemo(String memo) {
		Memo = memo;
	}

	public int getID() {
		return ID;
	}

	public void setID(int id) {
		ID = id;
	}

}
