package com.belratro.wado.model.contacts;

public interface MessageApi {
    /**
     * update message status.
     */
    void updateStatus(long msgId, int status, boolean deleteOldStatus);

    /**
     * update message flag.
     */
    void setFlag(long msgId, int flagType,  boolean readFlag);

    /**
     * update message label.
     */
    void updateLabel(long msgId, String label, int operation);

    /**
     * update a message field.
     */
    void updateField(long msgId, String field, String value, int flag);
}
