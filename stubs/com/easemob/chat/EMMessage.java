/* Stand-in for the Easemob chat SDK 2.x (no registry serves it): one chat message with its body, receipt, status and custom attributes. */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {

    public enum Type {
        TXT, IMAGE, VOICE, LOCATION, VIDEO, FILE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    public enum ChatType {
        Chat, GroupChat
    }

    private static final AtomicLong lastId = new AtomicLong();

    public Status status = Status.CREATE;

    private final String msgId;
    private final Type type;
    private final long msgTime;
    String from;
    private String to;
    private ChatType chatType = ChatType.Chat;
    private MessageBody body;
    private final Map<String, Object> attributes = new HashMap<String, Object>();
    boolean unread;

    private EMMessage(Type type, String from) {
        this.type = type;
        this.from = from;
        this.msgTime = System.currentTimeMillis();
        // Ids grow with time and never repeat, even for messages made in the same millisecond.
        final long now = msgTime;
        this.msgId = String.valueOf(lastId.updateAndGet(prev -> Math.max(prev + 1, now)));
    }

    /** The copy of a sent message that reaches a receiver: same id, time, sender, body and attributes. */
    EMMessage(EMMessage sent) {
        this.type = sent.type;
        this.from = sent.from;
        this.msgTime = sent.msgTime;
        this.msgId = sent.msgId;
        this.to = sent.to;
        this.chatType = sent.chatType;
        this.body = sent.body;
        this.status = Status.SUCCESS;
        synchronized (sent) {
            this.attributes.putAll(sent.attributes);
        }
    }

    /** A new outgoing message from the logged-in user. */
    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type, EMChatManager.getInstance().currentUser());
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /** Sets who receives the message: a user name, or a group id for a group chat. */
    public void setReceipt(String to) {
        this.to = to;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public MessageBody getBody() {
        return body;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public synchronized void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public synchronized void setAttribute(String name, boolean value) {
        attributes.put(name, value);
    }

    public synchronized String getStringAttribute(String name) throws EaseMobException {
        Object value = attributes.get(name);
        if (value == null) {
            throw new EaseMobException("message " + msgId + " has no attribute " + name);
        }
        return value.toString();
    }

    public synchronized boolean getBooleanAttribute(String name) throws EaseMobException {
        Object value = attributes.get(name);
        if (!(value instanceof Boolean)) {
            throw new EaseMobException("message " + msgId + " has no boolean attribute " + name);
        }
        return (Boolean) value;
    }
}
