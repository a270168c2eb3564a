package com.evmevik.frame.view.wheel;

/**
 * 类描述：轮子适配器接口
 */
public interface AbWheelAdapter {

	/**
	 * public 描述:获取项的长度 int
	 * 
	 */
	public int getItemsCount();

	/**
	 * public 描述:获取项 
	 */
	public String getItem(int index);

	/**
	 * public 描述:最大长度 
	 */
	public int getMaximumLength();

}
