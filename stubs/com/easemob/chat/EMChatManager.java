/* Stand-in for the Easemob chat SDK 2.x (no registry serves it): in-memory chat manager.
   Login/logout record the current user (run in order on one background thread, like the SDK's asynchronous calls;
   a user's first login in the process starts with no message loaded);
   each user has a store of conversations keyed by the other user's name or the group id; sent messages go into it,
   and registered event and connection listeners are told what happens to it. A sent message also reaches its receiver
   (each other member, for a group): a receiver who is not the logged-in user gets it while logging in, as a new message. */
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EMChatManager {

    /** Messages a conversation has loaded when it is first used in a session. */
    static final int PAGE_SIZE = 20;
    static final int ERROR_INVALID_USER = -1005;

    private static final EMChatManager INSTANCE = new EMChatManager();

    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "easemob-chat");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, Hashtable<String, EMConversation>> stores = new HashMap<String, Hashtable<String, EMConversation>>();
    private final Map<EMEventListener, Set<EMNotifierEvent.Event>> eventListeners = new LinkedHashMap<EMEventListener, Set<EMNotifierEvent.Event>>();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
    private final List<EMNotifierEvent> pendingEvents = new ArrayList<EMNotifierEvent>();
    /** Users logged in before in this process: signing in again keeps the messages loaded in memory. */
    private final java.util.Set<String> loggedInBefore = new java.util.HashSet<String>();
    /** Messages waiting for users who are not logged in, by user name. */
    private final Map<String, List<EMMessage>> inbox = new HashMap<String, List<EMMessage>>();
    private volatile String currentUser;
    private volatile boolean connected;
    private String nick;

    private EMChatManager() {
    }

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public void login(final String username, final String password, final EMCallBack callback) {
        worker.execute(() -> {
            if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
                if (callback != null) {
                    callback.onError(ERROR_INVALID_USER, "user name and password are required");
                }
                return;
            }
            List<EMConnectionListener> listeners;
            synchronized (EMChatManager.this) {
                currentUser = username;
                connected = true;
                nick = null;
                if (loggedInBefore.add(username)) {
                    for (EMConversation conversation : store().values()) {
                        conversation.unload();
                    }
                }
                listeners = new ArrayList<EMConnectionListener>(connectionListeners);
            }
            receiveWaitingMessages(username);
            if (callback != null) {
                callback.onSuccess();
            }
            for (EMConnectionListener listener : listeners) {
                listener.onConnected();
            }
        });
    }

    public void logout(final EMCallBack callback) {
        worker.execute(() -> {
            synchronized (EMChatManager.this) {
                currentUser = null;
                connected = false;
                nick = null;
            }
            if (callback != null) {
                callback.onSuccess();
            }
            notifyEvent(EMNotifierEvent.Event.EventLogout, null);
        });
    }

    public synchronized boolean updateCurrentUserNick(String nick) {
        if (currentUser == null) {
            return false;
        }
        this.nick = nick;
        return true;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Loads the latest page of every conversation of the current user. */
    public synchronized void loadAllConversations() {
        for (EMConversation conversation : store().values()) {
            conversation.loadLatest(PAGE_SIZE);
        }
    }

    public synchronized Hashtable<String, EMConversation> getAllConversations() {
        return new Hashtable<String, EMConversation>(store());
    }

    /** The conversation with a user or group, created empty if there is none yet. */
    public synchronized EMConversation getConversation(String username) {
        Hashtable<String, EMConversation> store = store();
        EMConversation conversation = store.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            store.put(username, conversation);
        }
        conversation.loadLatest(PAGE_SIZE);
        return conversation;
    }

    /** Chats and group chats share one store, so isGroup does not change which conversation is removed. */
    public boolean deleteConversation(String username, boolean isGroup) {
        boolean removed;
        synchronized (this) {
            removed = store().remove(username) != null;
        }
        if (removed) {
            notifyEvent(EMNotifierEvent.Event.EventConversationListChanged, null);
        }
        return removed;
    }

    public synchronized boolean clearConversation(String username) {
        EMConversation conversation = store().get(username);
        if (conversation == null) {
            return false;
        }
        conversation.clear();
        return true;
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : store().values()) {
            count += conversation.unreadCount();
        }
        return count;
    }

    /** Sends as the logged-in user: the message lands in the conversation with its receipt and is marked SUCCESS. */
    public void sendMessage(EMMessage message) throws EaseMobException {
        EMConversation conversation;
        synchronized (this) {
            if (currentUser == null || !connected) {
                message.status = EMMessage.Status.FAIL;
                throw new EaseMobException("not logged in");
            }
            if (message.getTo() == null || message.getTo().isEmpty()) {
                message.status = EMMessage.Status.FAIL;
                throw new EaseMobException("message " + message.getMsgId() + " has no receipt");
            }
            message.from = currentUser;
            message.status = EMMessage.Status.INPROGRESS;
            conversation = getConversation(message.getTo());
        }
        conversation.addMessage(message);
        message.status = EMMessage.Status.SUCCESS;
        deliver(message);
    }

    /** Keeps a copy of the sent message for its receiver, or for each other member of its group. */
    private synchronized void deliver(EMMessage message) {
        List<String> receivers = new ArrayList<String>();
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            EMGroup group = EMGroupManager.getInstance().getGroup(message.getTo());
            if (group != null) {
                receivers.addAll(group.getMembers());
            }
        } else {
            receivers.add(message.getTo());
        }
        receivers.remove(message.getFrom());
        for (String receiver : receivers) {
            List<EMMessage> waiting = inbox.get(receiver);
            if (waiting == null) {
                waiting = new ArrayList<EMMessage>();
                inbox.put(receiver, waiting);
            }
            waiting.add(new EMMessage(message));
        }
    }

    /** The logged-in user receives what was sent to it meanwhile, in the conversation with the sender or the group. */
    private void receiveWaitingMessages(String username) {
        List<EMMessage> waiting;
        synchronized (this) {
            waiting = inbox.remove(username);
        }
        if (waiting == null) {
            return;
        }
        for (EMMessage message : waiting) {
            EMConversation conversation;
            synchronized (this) {
                String key = message.getChatType() == EMMessage.ChatType.GroupChat ? message.getTo() : message.getFrom();
                conversation = store().get(key);
                if (conversation == null) {
                    conversation = new EMConversation(key);
                    store().put(key, conversation);
                }
            }
            conversation.addMessage(message);
        }
    }

    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        Set<EMNotifierEvent.Event> wanted = EnumSet.noneOf(EMNotifierEvent.Event.class);
        wanted.addAll(Arrays.asList(events));
        eventListeners.put(listener, wanted);
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        eventListeners.remove(listener);
    }

    public synchronized void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    String currentUser() {
        return currentUser;
    }

    /** A conversation took in a message from someone else: tell listeners, if it is one of the current user's. */
    void messageReceived(EMConversation conversation, EMMessage message) {
        synchronized (this) {
            if (store().get(conversation.getUserName()) != conversation) {
                return;
            }
        }
        notifyEvent(EMNotifierEvent.Event.EventNewMessage, message);
    }

    void flushPendingEvents() {
        List<EMNotifierEvent> events;
        synchronized (this) {
            events = new ArrayList<EMNotifierEvent>(pendingEvents);
            pendingEvents.clear();
        }
        for (EMNotifierEvent event : events) {
            dispatch(event);
        }
    }

    private void notifyEvent(EMNotifierEvent.Event type, Object data) {
        EMNotifierEvent event = new EMNotifierEvent(type, data);
        synchronized (this) {
            if (!EMChat.getInstance().isAppInited()) {
                pendingEvents.add(event);
                return;
            }
        }
        dispatch(event);
    }

    private void dispatch(EMNotifierEvent event) {
        List<EMEventListener> targets = new ArrayList<EMEventListener>();
        synchronized (this) {
            for (Map.Entry<EMEventListener, Set<EMNotifierEvent.Event>> entry : eventListeners.entrySet()) {
                if (entry.getValue().contains(event.getEvent())) {
                    targets.add(entry.getKey());
                }
            }
        }
        for (EMEventListener listener : targets) {
            listener.onEvent(event);
        }
    }

    private Hashtable<String, EMConversation> store() {
        String owner = currentUser == null ? "" : currentUser;
        Hashtable<String, EMConversation> store = stores.get(owner);
        if (store == null) {
            store = new Hashtable<String, EMConversation>();
            stores.put(owner, store);
        }
        return store;
    }
}
