/*
 * Describes a named icon drawn from one of two sources: a drawable resource number, which gets
 * iconType 1, or a local image path, which gets iconType 2. Each two-argument constructor sets the
 * type that matches the field it fills.
 */
package com.jalletec.wpn.model.hb_model;

public class LocalIcon
{
	private String iName;
	/**0 未知  1.drawable值   2.本地图片路径*/
	private Integer iconType;
	private Integer iconResource;
	private String localIconPath;
	
	/**
	 * Leaves every field null, iconType included. The setters can then change the type and the
	 * source separately.
	 */
	public LocalIcon(){}
	/**
	 * 本地SD卡资源
	 * @param iName
	 * @param localIconPath
	 */
	public LocalIcon(String iName, String localIconPath)
	{
		this.iconType = 2;
		this.iName = iName;
		this.localIconPath=localIconPath;
	
	}
	/**
	 *drawable资源
	 * @param iName
	 * @param iconResource
	 */
	public LocalIcon(String iName,Integer iconResource)
	{
		this.iconType = 1;
		this.iName = iName;
		this.iconResource=iconResource;
	}
	public String getiName()
	{
		return iName;
	}
	public void setiName(String iName)
	{
		this.iName = iName;
	}
	public String getLocalIconPath()
	{
		return localIconPath;
	}
	public void setLocalIconPath(String localIconPath)
	{
		this.localIconPath = localIconPath;
	}
	public Integer getIconType()
	{
		return iconType;
	}
	public void setIconType(Integer iconType)
	{
		this.iconType = iconType;
	}
	public Integer getIconResource()
	{
		return iconResource;
	}
	public void setIconResource(Integer iconResource)
	{
		this.iconResource = iconResource;
	}
}
