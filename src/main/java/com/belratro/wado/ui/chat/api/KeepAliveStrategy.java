/*
 * The contract HeartBeatThread polls: a sleep delay, a reset on success, a failure check that
 * returns 1 or 3, and a relogin action.
 */
package com.belratro.wado.ui.chat.api;

public interface KeepAliveStrategy {
	
	public void resetNotLoginCount(); //重置
	
	//登陆状体检测  返回1表示重新登录，返回3表示停止检测
	public int checkNotLogin();
	
	//触发登录操作
	public void relogin();
	
	public int getHeartbeatDelay();

}
