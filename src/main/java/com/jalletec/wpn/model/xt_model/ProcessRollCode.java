/*
 * One process step for a roll code: its id, roll code, process name, guide price kept as a string,
 * and a sequence number. toString returns the process name, so text rendering shows only that
 * name.
 */
package com.jalletec.wpn.model.xt_model;

import java.io.Serializable;

/**
 * 获取根据辊身编号获取工序辊身的Model
 * 
 *
 */
public class ProcessRollCode implements Serializable {
	
	private static final long serialVersionUID = 1L;
	//主键Id
	private int Id;
	//辊号
	private String RollCode;
	//工序名称
	private String ProcessName;
	//工序指导单价
	private String ProcessPrice;
	//序号
	private int Sequence;
	
	/**
	 * Returns null when ProcessName is unset.
	 */
	@Override
	public String toString() {
		return ProcessName;
	}
	
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getRollCode() {
		return RollCode;
	}
	public void setRollCode(String rollCode) {
		RollCode = rollCode;
	}
	public String getProcessName() {
		return ProcessName;
	}
	public void setProcessName(String processName) {
		ProcessName = processName;
	}
	public String getProcessPrice() {
		return ProcessPrice;
	}
	public void setProcessPrice(String processPrice) {
		ProcessPrice = processPrice;
	}
	/**
	 * Sequence is a primitive int and reads as 0 when never set. Nothing in this class sorts or
	 * validates it.
	 */
	public int getSequence() {
		return Sequence;
	}
	public void setSequence(int sequence) {
		Sequence = sequence;
	}
}
