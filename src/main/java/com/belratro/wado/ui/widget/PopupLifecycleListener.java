package com.belratro.wado.ui.widget;

/**
 * 弹出窗口生命周期监听接口.
 */
public interface PopupLifecycleListener {
	/**
	 * 显示出来时触发.
	 */
	public void onShow();
	
	/**
	 * 收起时触发.
	 */
	public void onHide();
}
