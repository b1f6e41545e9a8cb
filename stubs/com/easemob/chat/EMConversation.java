/* Stand-in for the Easemob chat SDK 2.x (no registry serves it): the messages exchanged with one user or group, oldest first, with an unread count.
   All messages are kept; like the SDK's in-memory page over its database, only the tail from loadedFrom on is "loaded" and seen by getAllMessages/getMessage. */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    private final String userName;
    private boolean group;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    private int loadedFrom;
    private int unreadCount;

    public EMConversation(String userName) {
        this.userName = userName;
        this.group = EMGroupManager.getInstance().getGroup(userName) != null;
    }

    public String getUserName() {
        return userName;
    }

    public synchronized boolean isGroup() {
        return group;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(messages.subList(loadedFrom, messages.size()));
    }

    public synchronized int getMsgCount() {
        return messages.size() - loadedFrom;
    }

    public synchronized int getUnreadMsgCount() {
        return unreadCount;
    }

    public synchronized EMMessage getMessage(int position) {
        if (position < 0 || position >= getMsgCount()) {
            throw new IndexOutOfBoundsException("position " + position + ", count " + getMsgCount());
        }
        return messages.get(loadedFrom + position);
    }

    public synchronized EMMessage getLastMessage() {
        return getMsgCount() == 0 ? null : messages.get(messages.size() - 1);
    }

    /**
     * Stores a message in time order (a message already here is ignored). A message not sent by the
     * logged-in user counts as received: it is unread, and listeners hear of it as a new message.
     */
    public void addMessage(EMMessage message) {
        boolean received;
        synchronized (this) {
            for (EMMessage stored : messages) {
                if (stored.getMsgId().equals(message.getMsgId())) {
                    return;
                }
            }
            int index = messages.size();
            while (index > 0 && messages.get(index - 1).getMsgTime() > message.getMsgTime()) {
                index--;
            }
            messages.add(index, message);
            if (index < loadedFrom) {
                loadedFrom++;
            }
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                group = true;
            }
            String me = EMChatManager.getInstance().currentUser();
            received = message.getFrom() != null && !message.getFrom().equals(me);
            if (received) {
                message.unread = true;
                unreadCount++;
            }
        }
        if (received) {
            EMChatManager.getInstance().messageReceived(this, message);
        }
    }

    public synchronized void removeMessage(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            EMMessage message = messages.get(i);
            if (message.getMsgId().equals(msgId)) {
                if (message.unread) {
                    unreadCount--;
                }
                messages.remove(i);
                if (i < loadedFrom) {
                    loadedFrom--;
                }
                return;
            }
        }
    }

    public synchronized void resetUnreadMsgCount() {
        unreadCount = 0;
        for (EMMessage message : messages) {
            message.unread = false;
        }
    }

    /** Loads up to pageSize messages older than startMsgId that are not loaded yet, and returns them. */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int start = -1;
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(startMsgId)) {
                start = i;
                break;
            }
        }
        List<EMMessage> page = new ArrayList<EMMessage>();
        if (start < 0) {
            return page;
        }
        int end = Math.min(start, loadedFrom);
        int from = Math.max(0, end - pageSize);
        page.addAll(messages.subList(from, end));
        loadedFrom = Math.min(loadedFrom, from);
        return page;
    }

    public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
        return loadMoreMsgFromDB(startMsgId, pageSize);
    }

    synchronized int unreadCount() {
        return unreadCount;
    }

    synchronized void clear() {
        messages.clear();
        loadedFrom = 0;
        unreadCount = 0;
    }

    /** A new session starts with nothing loaded. */
    synchronized void unload() {
        loadedFrom = messages.size();
    }

    /** Makes sure at least the latest pageSize messages are loaded. */
    synchronized void loadLatest(int pageSize) {
        loadedFrom = Math.min(loadedFrom, Math.max(0, messages.size() - pageSize));
    }
}
