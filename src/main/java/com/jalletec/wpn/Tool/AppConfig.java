/*
 * Holds app-wide settings in one lazily created instance: server addresses in mutable static
 * strings, fixed resource strings, and the current menu tree and role permissions. Menus are
 * cached in memory and persisted through StorageTool's preferences. A map built from them, keyed
 * by class name, finds a single menu entry, and permission checks match role items against that
 * entry's menu id. setRoleOperateItems must run before isAllow, getMenuByParentCode or
 * getOperateByMenuCode, since those iterate the stored role items.
 */
package com.jalletec.wpn.Tool;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.jalletec.wpn.R;
import com.jalletec.wpn.bean.AppRoleOperateItemBean;
import com.jalletec.wpn.model.kaida_model.Mob_AuthMenuList;
import com.jalletec.wpn.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AppConfig {
	
	public static final boolean DEBUG = true;
	
	public static String BASE_ADDRESS = ""; //基础地址
	public static String WEB_ADDRESS = "";
	public static String XT_ADDRESS = ""; //查询地址
	public static final String MESSAGE="message";
	
	/**
	 * 标记区域
	 */
	static AppConfig appConfig;
	static String termsOfService;
	Context context;
	StorageTool storageTool;
	List<Mob_AuthMenuList> menuList;
	List<AppRoleOperateItemBean> roleOperateItems;
	
	public static final String SUCCESS = "success";
    public static final String FAIL = "fail";
    public static final String RESULT = "result";
	
	public static final String MOBILEINSPECTION_DIRECTORY_NAME = "com.zlct.wpn/";
	
	//存储每个菜单按钮的Code映射
	Map<String,Mob_AuthMenuList> menuMap=new HashMap<String,Mob_AuthMenuList>();

    /**
     *  单例模式
     * @param context
     * @return
     */
    public static AppConfig getAppConfig(Context context) {
    	// The first caller's Context is kept in the static instance; later calls return the same
    	// object and ignore their argument.
    	if (appConfig == null) {
			appConfig = new AppConfig();
			appConfig.context = context;
		}
		return appConfig;
	}
	
    /**
     * 获取偏好设置类
     * @return
     */
    public StorageTool getStorageTool() {
		if (storageTool == null) {
			// Uses the singleton's stored Context and is created once, on first use.
			storageTool = StorageTool.getStorageTool(appConfig.context);
		}
		return storageTool;
    }   
    
    /**
     * 获取单前项目
     * @return String
     */
    public String getProjectCode()
    {
       return context.getString(R.string.app_projectCode);
    }
    
    /**
     * 获取应用版本
     * @return String
     */
    public String getAppVersion()
    {
       return context.getString(R.string.app_version);
    }
    
    /**
     * 设置菜单数据
     */
    public boolean setMenu(List<Mob_AuthMenuList> menuList){
		this.menuList = menuList;
		// Keeps the list in memory and persists it, returning whether setMob reported success.
		// menuMap is not rebuilt if it is already filled.
		return getStorageTool().getPreferencesUtil().setMob(menuList);
    }
    
    /**
     * 获取菜单数据
     * @return
     */
    public List<Mob_AuthMenuList> getMenuList() {
		if (this.menuList!=null) {
			return this.menuList;
		}
		
		// Falls back to the persisted list without caching it, so each call before setMenu reads
		// the preferences again.
		return getStorageTool().getPreferencesUtil().getMob();
	}
    
    /**
     * 获取MenuCode
     * @return
     */
    public Map<String, Mob_AuthMenuList> getMenuMap(){
    	// Filled once, keyed by className, and a later duplicate className replaces the earlier
    	// entry. Once the map is non-empty it keeps its entries, even after setMenu.
    	if (menuMap==null||menuMap.size()<1) {
    		if (this.menuList==null) {
				this.menuList=getStorageTool().getPreferencesUtil().getMob();
			}
			//映射为空时填充数据
			for (Mob_AuthMenuList mob_AuthMenuList : this.menuList) {
				this.menuMap.put(mob_AuthMenuList.getClassName(), mob_AuthMenuList);
			}
		}
        return this.menuMap;
	}
    
    /**
     * 根据父level获取MenuList
     * @param menuCode
     * @return
     */
    public List<Mob_AuthMenuList> getMenuByParentCode(String menuCode) {
		List<Mob_AuthMenuList> temp=new ArrayList<Mob_AuthMenuList>();
		// The argument is looked up as a className key. An unknown key leaves codeB null and
		// returns an empty list; otherwise only direct children of that menu that pass isAllow are
		// kept.
		Mob_AuthMenuList menuList=getMenuMap().get(menuCode);
		Integer codeB=null;
		if (menuList!=null) {
			codeB=menuList.getMenuId();
		}
		List<Mob_AuthMenuList> menuCodeList=getMenuList();
		if (codeB!=null) {
			for (Mob_AuthMenuList bean : menuCodeList) {
				if (bean.getParentMenuId()==codeB) {
					if(isAllow(bean.getMenuId())){
						temp.add(bean);
					}
				}
			}
		}
		return temp;
	}
    
	/**
	 * 获取管理项数据
	 * @return
	 */
	public List<AppRoleOperateItemBean> getRoleOperateItems()
	{
		return roleOperateItems;
	}
	
	/**
	 * 设置管理项数据
	 * @param roleOperateItems
	 */
	public void setRoleOperateItems(List<AppRoleOperateItemBean> roleOperateItems) {
		this.roleOperateItems=roleOperateItems;
	}
	
	/**
	 * 是否拥有按钮权限权限
	 * @param menuId
	 * @return
	 */
	public boolean isAllow(Integer menuId) {
		boolean isAllow=false;
		// Scans every role item without stopping early. The result is true if any item for this
		// menu id has operate code View and isSelected 1.
		for (AppRoleOperateItemBean bean : getRoleOperateItems()) {
			if (Objects.equals(bean.getAppMenuID(), menuId) && (bean.getOperateCode().equals("View")) && (bean.getIsSelected()==1)) {
				isAllow=true;
			}
		}
		return isAllow;
	}
	
	/**
	 * 获取某项操作
	 * @param menuCode 
	 * @return
	 */
	public Map<String, AppRoleOperateItemBean> getOperateByMenuCode(String menuCode){
		Map<String, AppRoleOperateItemBean> temp=new HashMap<String, AppRoleOperateItemBean>();
		Mob_AuthMenuList bean=getMenuMap().get(menuCode);
		Integer id=null;
		if (bean!=null) {
			id=bean.getMenuId();
		}
		// Results are keyed by operate code, so a later selected item with the same code replaces
		// an earlier one. For an unknown menuCode, id stays null, and Objects.equals then matches
		// items whose app menu id is null.
		for (AppRoleOperateItemBean roleOperateItemBean : getRoleOperateItems()) {
			if (Objects.equals(roleOperateItemBean.getAppMenuID(), id) && (roleOperateItemBean.getIsSelected()==1)) {
				temp.put(roleOperateItemBean.getOperateCode(), roleOperateItemBean);
			}
		}
		return temp;
	}
	
	/**
	 * 上传日志路径
	 * @return String
	 */
	public String getUpLoadAppLogURL() {
		return context.getString(R.string.upDownLogURL);
	}
    
    /**
     * 判断当前环境是否需要上传Log日志信息到服务器
     * @return
     */
    public boolean isOpenUpdownLogToSeriver()
    {
       // These three switches return fixed values instead of reading any setting.
       return true;
	}
    
    /**
     * 判断当前环境是否需要保存Log日志信息到本地
     * @return boolean
     */
    public boolean isOpenSaveLogToLocal()
    {
        return false;
    }
    
    /**
     * 判断当前环境是否需要Toast日志信息
     * @return
     */
    public boolean isOpenToastLog()
    {
        return false;
    }
    
    /**
     * 获取消息推送平台接口路径
     * 
     * @return
     */
    public String getMessageSystemPath() {
		String Path = "";
		if (CommonUtil.isEmpty(getStorageTool().getPreferencesUtil().getPort()))
			Path = getStorageTool().getPreferencesUtil().getIp()+ "/MessageManager";
		else
			Path = getStorageTool().getPreferencesUtil().getIp() + ":"
					+ getStorageTool().getPreferencesUtil().getPort() + "/MessageManager";
		
		if (Path.split("/").length==1) {
			Path+="/MessageManager";
		}
		
		return "http://"+Path+ "/";
	}
    
    /**
     * 获取基础地址
     * @return
     */
    public String getRoot() {
    	return getStorageTool().getPreferencesUtil().getRoot();
	}
    
    /**
     * 获取机构Code
     */
    public String getGroupCode(){
    	return getStorageTool().getPreferencesUtil().getGroupCode();
    }
    
    /**
     * 设置机构Code
     */
    public boolean setGroupCode(String GroupCode){
    	return getStorageTool().getPreferencesUtil().setGroupCode(GroupCode);
    }

	/** 
	 * 获取本机Mac地址
	 * */
	public String getLocalMacAddress(Activity activity) {
		WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// Reads the MAC from the current Wi-Fi connection info through the application Context.
		WifiInfo info = wifi.getConnectionInfo();  
        String macAdd = info.getMacAddress();  
       
        return macAdd;

	}
	
	/**
	 * 使用条款
	 * @return 
	 */
	public static String getTermsOfService() {
		String tos="";
		tos="遵守法律\n" +
		"\t\t您同意遵守中华人民共和国相关法律法规的所有规定，并对以任何方式使用您的密码和您的帐号使用本服务的任何行为及其结果承担全部责任。如您的行为违反国家法律和法规的任何规定，有可能构成犯罪的，将被追究刑事责任，并由您承担全部法律责任。\n" +
		"\t\t使用规则\n" +
		"\t\t您同意将不会利用本服务进行任何违法或不正当的活动，包括但不限于下列行为\u2236\n" +
		"\t\t1、发布或以其它方式传送含有下列内容之一的信息：\n" +
		"\t\t· 反对宪法所确定的基本原则的；\n" +
		"\t\t· 危害国家安全，泄露国家秘密，颠覆国家政权，破坏国家统一的；\n" +
		"\t\t· 损害国家荣誉和利益的；\n" +
		"\t\t· 煽动民族仇恨、民族歧视、破坏民族团结的；\n" +
		"\t\t· 破坏国家宗教政策，宣扬邪教和封建迷信的；\n" +
		"\t\t· 散布谣言，扰乱社会秩序，破坏社会稳定的；\n" +
		"\t\t· 散布淫秽、色情、赌博、暴力、凶杀、恐怖或者教唆犯罪的；\n" +
		"\t\t2、以任何方式危害他人的合法权益；\n" +
		"\t\t3、冒充其他任何人或机构，或以虚伪不实的方式陈述或谎称与任何人或机构有关；\n" +
		"\t\t4、干扰或破坏本服务或与本服务相连线之服务器和网络，或违反任何关于本服务连线网络之规定、程序、政策或规范；\n" +
		"\t\t5、对于使用该系统而产生的损失我方不予负责；\n";
		return tos;
	}
	
	/**
	 * 获取网络地址：设置中的服务器地址下的 zbwms/
	 * @return
	 */
	public String getAdress(){
		// Plain concatenation, so BASE_ADDRESS must end with a separator: "x/" gives "x/zbwms/".
		// getEntryAdress works the same way with "zbwmsEntry/".
		return BASE_ADDRESS + "zbwms/";
	}
	
	/**
	 * 返回接卸服务地址
	 * @return
	 */
	public String getEntryAdress(){
		return BASE_ADDRESS + "zbwmsEntry/";
	}
}
