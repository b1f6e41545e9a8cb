/*
 * Static helpers that map a chat account name to the app's own user identity. parseUserInfoId and
 * encodeUserInfoId convert between a numeric user id and its encrypted string form via
 * EncodeUtils. getAppUserName and getUserInfoId2 first check UserSession when the name is the
 * logged-in chat id, then read the "appUserName" or "userInfoId" string attributes carried on
 * recent messages of the given conversation. Every failure is swallowed, and the caller gets the
 * default "" or -1.
 */
package com.belratro.wado.ui.chat.api;

import android.content.Context;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.belratro.wado.UserSession;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.EncodeUtils;

public class ChatApi{
	
	/**
	 * 将环信userName转换为UserInfoId
	 */
	public static long parseUserInfoId(String s){
		// Stays -1 when decrypt throws or the decrypted text is not a valid long.
		long userInfoId = -1;
		try{
			userInfoId = Long.parseLong(EncodeUtils.decrypt(s));
		}catch(Exception e){
		}
		return userInfoId;
	}
	
	/**
	 * 将UserInfoId进行编码，作为环信userName标识
	 */
	public static String encodeUserInfoId(Context ctx,long userInfoId){
		String s = "";
		try{
			// The encrypted text is lower-cased, and any exception yields the empty string.
			s = EncodeUtils.encrypt(Long.toString(userInfoId)).toLowerCase();
		}catch(Exception e){
		}
		return s;
	}
	
	/**
	 * Resolves a display name for the chat user userName and returns "" if none is found; a null
	 * userName throws inside the outer try, so the result is "".
	 */
	public static String getAppUserName(Context ctx,String userName, EMConversation chatConversation) {
	    String appUserName = "";
	    try{
	    	// 获取聊天用户信息
	    	if(userName.equals(UserSession.getChatId()) && UserSession.getUserInfo() != null)
	    		appUserName = UserSession.getUserInfo().getUserName();
	    	
	    if(appUserName.equals("")){
			// 获取last message
			// 1. 如果最后一条消息是对方发送的，从中读取
			// 2. 如果最后一条消息是自己发送的，则向前查找对方发送的消息（最多到倒数第10条）
			if(chatConversation != null && chatConversation.getMsgCount() != 0){
				EMMessage lastMessage = chatConversation.getLastMessage();
				try{
					if(lastMessage.getFrom().equals(userName))
						appUserName = lastMessage.getStringAttribute("appUserName");
				}catch(EaseMobException e){
					AppLogger.info("ChatAPI","query appUserName from lastmessage fail.");
				}
				// Falls back only when the last message was sent by the logged-in user and carried
				// no usable name for userName.
				if(appUserName.equals("") && lastMessage.getFrom().equals(UserSession.getChatId())){
					int size = chatConversation.getMsgCount();
					// Scans backwards from the second-to-last message, at most nine messages; e.g.
					// size 15 visits indices 13 down to 5, while size 3 visits 1 and 0.
					for( int i = 2; i<=10 && (size - i >=0); i++){
						EMMessage tmpMessage = chatConversation.getMessage(size - i);
						if(tmpMessage.getFrom().equals(userName)){
							try{
								appUserName = tmpMessage.getStringAttribute("appUserName");
								if(!appUserName.equals("")){
									AppLogger.info("ChatAPI","query appUserName from message[" + (size-i) + "] success, appUserName[" + appUserName + "]. tmpMessage.getFrom()：" + tmpMessage.getFrom());
									// Returns on the first non-empty attribute from userName; an
									// empty one keeps the scan going.
									return appUserName;
								}
							}catch(EaseMobException e){
								AppLogger.info("ChatAPI","query appUserName from message[" + (size-i) + "] fail.");
								continue;
							}
						}
					}
				}else{
					AppLogger.info("ChatAPI","query appUserName from lastmessage success, appUserName[" + appUserName + "].");
				}
			}
	    }
	    }catch(Exception e){
	    }
		return appUserName;
	}
	
	/**
	 * 获取userInfoId，先尝试当前用户及解码userName，再尝试在消息中查找
	 */
	public static long getUserInfoId2(Context ctx,String userName,EMConversation chatConversation) {
		// -1 means no id was found; a positive value from an earlier source skips the later ones.
		long userInfoId = -1;
		try{
			// 获取聊天用户信息
			if(UserSession.getChatId() != null && UserSession.getChatId().equals(userName) && UserSession.getUserInfo() != null)
				userInfoId = UserSession.getUserInfo().getUserInfoId();
			
			// 解码后可以获取到
			if(userInfoId<=0)
				userInfoId = parseUserInfoId(userName);
			
			// Message attributes are consulted only when neither the session nor decoding userName
			// produced a positive id.
			if(userInfoId<=0){
				// 获取last message
				// 1. 如果最后一条消息是对方发送的，从中读取
				// 2. 如果最后一条消息是自己发送的，则向前查找对方发送的消息（最多到倒数第10条）
				if(chatConversation != null && chatConversation.getMsgCount() != 0){
					EMMessage lastMessage = chatConversation.getLastMessage();
					try{
						if(lastMessage.getFrom().equals(userName))
							userInfoId = Long.parseLong(lastMessage.getStringAttribute("userInfoId"));
					}catch(Exception e){
						AppLogger.info("ChatAPI","query userInfoId from lastmessage fail.");
					}
					if(userInfoId<=0 && lastMessage.getFrom().equals(UserSession.getChatId())){
						int size = chatConversation.getMsgCount();
						for( int i = 2; i<=10 && (size - i >=0); i++){
							EMMessage tmpMessage = chatConversation.getMessage(size - i);
							if(tmpMessage.getFrom().equals(userName)){
								try{
									userInfoId = Long.parseLong(tmpMessage.getStringAttribute("userInfoId"));
									if(userInfoId<=0){
										AppLogger.info("ChatAPI","query userInfoId from message success, userInfoId[" + userInfoId + "].");
										return userInfoId;
									}
								}catch(Exception e){
									AppLogger.info("ChatAPI","query userInfoId from message[" + (size-i) + "] fail.");	
									continue;
								}
							}
						}
					}else{
						AppLogger.info("ChatAPI","query userInfoId from message success, userInfoId[" + userInfoId + "].");
					}
				}
			}
		}catch(Exception e){		
		}
		return userInfoId;
	}
	
	
}
