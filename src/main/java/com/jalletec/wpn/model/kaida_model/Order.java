/*
 * Holds an order's ID, Status, Num and FinishNum as serializable int fields.
 */
package com.jalletec.wpn.model.kaida_model;

import java.io.Serializable;

public class Order implements Serializable {

	private static final long serialVersionUID = 1L;

	// 工单号
	private int ID;
	// 工单状态
	private int Status;
	// 总生产数量
	private int Num;
	// 已完成生产数量
	private int FinishNum;

	
	public int getID() {
		return ID;
	}

	public void setID(int id) {
		ID = id;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public int getNum() {
		return Num;
	}

	public void setNum(int num) {
		Num = num;
	}

	/**
	 * Nothing ties FinishNum to Num: a FinishNum of 12 with Num 10 is stored as set, so callers
	 * must check the limit.
	 */
	public int getFinishNum() {
		return FinishNum;
	}

	public void setFinishNum(int finishNum) {
		FinishNum = finishNum;
	}

	
}
