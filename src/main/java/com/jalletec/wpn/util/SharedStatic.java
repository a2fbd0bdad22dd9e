/*
 * Process-wide mutable state held in public static fields that any code in the app can read and
 * write without locking. The lists and maps start empty and live until the process ends. user,
 * MenuListStr and selectGoods start as null, and screen starts at 1.
 */
package com.jalletec.wpn.util;

import com.jalletec.wpn.Tool.ToolClass;
import com.jalletec.wpn.bean.BillDetailBean;
import com.jalletec.wpn.bean.GoodsBean;
import com.jalletec.wpn.model.hb_model.CutOrderStatus;
import com.jalletec.wpn.model.hb_model.HbUser;
import com.jalletec.wpn.model.hb_model.WorkOrderStatus;
import com.jalletec.wpn.model.xt_model.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SharedStatic {

	public static ArrayList<Task> tasks = new ArrayList<Task>();
	public static boolean isInMain = false;
	public static int mScreenHeight;
	public static int mScreenWidth;

    /**
     *  用户信息
     */
    public static HbUser user;

	/**
	 * This is the only volatile field, so a write to it from one thread is seen by reads on other
	 * threads; the other fields have no such guarantee.
	 */
	public static  volatile int screen=1;
	/**
	 * 二次码当 列表数据
	 */
	public static LinkedHashMap<Integer, WorkOrderStatus> reportTaskmMap = new LinkedHashMap<Integer, WorkOrderStatus>();
	/**
	 * 毛培 列表数据
	 */
	public static LinkedHashMap<Integer, CutOrderStatus> blankingReportMap = new LinkedHashMap<Integer, CutOrderStatus>();

	public static Map<Integer,List<Integer>> sonIpMap=new HashMap<>();
	public static Map<Integer,List<Integer>> parentIpMap=new HashMap<>();
	public static Map<Integer,List<Integer>> levelMap=new HashMap<>();
	public static  List<WorkOrderStatus> workOrderStatusList=new ArrayList<>();
	public static  List<ToolClass> toolClassList =new ArrayList<>();

	public static String MenuListStr;


	/**
	 * Keeps goods in the order their keys were first added; putting an existing key again replaces
	 * its value but keeps its position.
	 */
	public static Map<String,GoodsBean> selectGoodsMap = new LinkedHashMap<>();
	/**
	 * Starts with capacity 0 and grows on the first add.
	 */
	public static List<BillDetailBean> billDetailBeanList = new ArrayList<>(0);

	public static String selectGoods;
}
