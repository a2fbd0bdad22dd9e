/*
 * Work-sheet examination record with sheet number, worker, date, shift, money totals and audit
 * status, user and time, all held as private fields. Money, audit and date values are strings.
 */
package com.jalletec.wpn.model.xt_model;

public class WorkExamine {
	
	private int Id;
	private String WorkSheetNo;
	private int WorkUserId;
	private String WorkUserName;
	private String WorkDate;
	private int ClassTypeId;
	private String ClassTypeName;
	private String TotalMoney;
	private String ToolTotalMoney;
	private String ToolLossMoney;
	private String SubsidyMoney;
	private String DeductMoney;
	private String AuditStatus;
	private String AuditUserId;
	private String AuditUserName;
	private String AuditTime;

}
