package com.belratro.wado;

/**
 * 当前用户会话：与 GlobalUserInfo 是同一份数据
 */
public class UserSession extends GlobalUserInfo {
}
