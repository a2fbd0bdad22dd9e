/*
 * Carries three String identifiers, ProcessID, PID and QCID, as a plain bean; each setter assigns
 * its field directly and each getter returns it.
 */
package com.jalletec.wpn.model.kaida_model;

public class Collect {
	private String ProcessID;
	private String PID;
	private String QCID;
	public String getProcessID() {
		return ProcessID;
	}
	public void setProcessID(String processID) {
		ProcessID = processID;
	}
	public String getPID() {
		return PID;
	}
	public void setPID(String pid) {
		PID = pid;
	}
	public String getQCID() {
		return QCID;
	}
	public void setQCID(String qcid) {
		QCID = qcid;
	}
	
}
