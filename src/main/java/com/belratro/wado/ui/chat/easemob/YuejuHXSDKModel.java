/*
 * Gives the Easemob SDK base model this app's fixed settings: roster use on, a fixed process name
 * and debug mode on. Contacts are read and written through a new UserDao on each call, using the
 * base class's context.
 */
package com.belratro.wado.ui.chat.easemob;

import android.content.Context;

import com.belratro.wado.ui.chat.easemob.applib.model.DefaultHXSDKModel;
import com.belratro.wado.ui.chat.easemob.db.DbOpenHelper;
import com.belratro.wado.ui.chat.easemob.db.UserDao;
import com.belratro.wado.ui.chat.easemob.domain.User;

import java.util.List;
import java.util.Map;

public class YuejuHXSDKModel extends DefaultHXSDKModel{
	public YuejuHXSDKModel(Context ctx) {
		super(ctx);
	}
	
	@Override
	public boolean getUseHXRoster() {
		return true;
	}
	
	public Map<String, User> getContactList() {
		return new UserDao(context).getContactList();
	}
	
	public boolean saveContactList(List<User> contactList) {
		UserDao dao = new UserDao( context );
		dao.saveContactList(contactList);
		
		// Returns true whatever the DAO did, so callers cannot detect a failed save.
		return true;
	}
	
	@Override
	public String getAppProcessName() {
		return "com.belratro.wado";
	}
	
	@Override
	public boolean isDebugMode() {
		return true;
	}
	
	public void closeDB(){
		try {
			// Any exception while closing the database is swallowed.
			DbOpenHelper.getInstance(context).closeDB();
		} catch (Exception e) {
		}
	}
}
