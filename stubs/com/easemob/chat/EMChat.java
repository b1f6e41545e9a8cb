/* Stand-in for the Easemob chat SDK 2.x (no registry serves it): SDK-wide state; chat events are held back until the app says its UI is ready. */
package com.easemob.chat;

public class EMChat {

    private static final EMChat INSTANCE = new EMChat();

    private volatile boolean appInited;

    private EMChat() {
    }

    public static EMChat getInstance() {
        return INSTANCE;
    }

    /** The app has registered its listeners: deliver the events held back until now. */
    public void setAppInited() {
        appInited = true;
        EMChatManager.getInstance().flushPendingEvents();
    }

    boolean isAppInited() {
        return appInited;
    }
}
