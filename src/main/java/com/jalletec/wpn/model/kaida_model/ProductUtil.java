/*
 * Turns a Product into multi-line display text and maps its numeric status code to a status label.
 * Each field is written as "label:value" plus a newline. A value that CommonUtil.isEmpty reports
 * as empty is replaced by a single space, so its label line is still printed. getStatus lets the
 * product's waste flag win over the mapped code.
 */
package com.jalletec.wpn.model.kaida_model;

import com.jalletec.wpn.util.CommonUtil;

/**
 * Product工具
 *
 */
public class ProductUtil {

	/**
	 * Builds three lines: summary, current process and previous process. For example, summary "A"
	 * with both processes empty gives "概述:A\n当前工序: \n上道工序: \n".
	 */
	public static String toTitle(Product p){
		StringBuilder builder=new StringBuilder();
		builder.append("概述:"+(CommonUtil.isEmpty(p.getSummary())?" ":p.getSummary()))
		.append("\n")
		.append("当前工序:"+(CommonUtil.isEmpty(p.getProcess())?" ":p.getProcess()))
		.append("\n")
		.append("上道工序:"+(CommonUtil.isEmpty(p.getLProcess())?" ":p.getLProcess()))
		.append("\n");
		return builder.toString();
	}
	
	/**
	 * Builds eight lines, from roll code through remark. The technology value always gets " kg"
	 * appended, so an empty value prints as "工艺质量:  kg".
	 */
	public static String toString(Product p){
		StringBuilder b=new StringBuilder()
		.append("辊身编号:"+(CommonUtil.isEmpty(p.getRollCode())?" ":p.getRollCode()))
		.append("\n")
		.append("规　　格:"+(CommonUtil.isEmpty(p.getModel())?" ":p.getModel()))
		.append("\n")
		.append("材　　质:"+(CommonUtil.isEmpty(p.getMaterial())?" ":p.getMaterial()))
		.append("\n")
		.append("硬　　度:"+(CommonUtil.isEmpty(p.getHardness())?" ":p.getHardness()))
		.append("\n")
		.append("工艺质量:"+(CommonUtil.isEmpty(p.getTechnology())?" ":p.getTechnology()) +" kg")
		.append("\n")
		.append("当前工序:"+(CommonUtil.isEmpty(p.getProcess())?" ":p.getProcess()))
		.append("\n")
		.append("上次工序:"+(CommonUtil.isEmpty(p.getLProcess())?" ":p.getLProcess()))
		.append("\n")
		.append("制品备注:"+(CommonUtil.isEmpty(p.getRemark())?" ":p.getRemark()))
		.append("\n");
		return b.toString();
	}
	
	public static String getStatus(Product product){
		int state= product.getStatus();
		// Codes outside 0 to 13 match no case, because the switch has no default, so they return
		// this empty string.
		String stateStr="";
		switch(state){
		case 0:stateStr="待入账";break;
		case 1:stateStr="毛坯入账";break;
		case 2:stateStr="毛坯出账";break;
		case 3:stateStr="金加工";break;
		case 4:stateStr="回火热处理";break;
		case 5:stateStr="正火热处理";break;
		case 6:stateStr="已质检";break;
		case 7:stateStr="废品转正";break;
		case 8:stateStr="已终检";break;
		case 9:stateStr="成品入库";break;
		case 10:stateStr="已发货";break;
		case 11:stateStr="已报废";break;
		case 12:stateStr="已分割";break;
		case 13:stateStr="粗加工";break;
		}
		
		// Checked after the switch so the waste flag replaces any mapped label. A status of 9 with
		// isIsWaste true returns the same text as code 11.
		if(product.isIsWaste()){
			stateStr="已报废";
		}
		return stateStr;
	}
	
}
