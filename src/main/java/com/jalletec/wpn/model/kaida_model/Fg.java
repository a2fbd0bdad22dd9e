/*
 * Pairs a barcode with a rollcode as a plain bean; both Strings are stored and returned unchanged.
 */
package com.jalletec.wpn.model.kaida_model;

public class Fg {
	private String barcode;
	private String rollcode;
	public String getBarcode() {
		return barcode;
	}
	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}
	public String getRollcode() {
		return rollcode;
	}
	public void setRollcode(String rollcode) {
		this.rollcode = rollcode;
	}
	
}
