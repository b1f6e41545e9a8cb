/*
 * Names the SQLite database file that DbService opens through the open helper.
 */
package com.belratro.wado.model.dao;

public class Constants {
    //数据库名称
    public static final String CHAT_DB_NAME = "chatDB";
}
