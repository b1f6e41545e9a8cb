/*
 * Read-only view of a group id, name and cover; it declares no setters or constructor, so nothing
 * in this class assigns the fields.
 */
package com.belratro.wado.model.models;

public class StickerGroupBean {
    private long groupId;
    private String name;
    private String cover;

    public String getCover() {
        return cover;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }
}
