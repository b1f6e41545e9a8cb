/*
 * Public-field record of a launch job: the upload file path, reply image URI, dialog text, topic,
 * biu, reply and user ids, block and cover types, media size and duration, topic and biu info
 * maps, used stickers and a launchTopic flag.
 */
package com.belratro.wado.model.models;

import java.util.List;
import java.util.Map;

public class LaunchPkJobBean {
    public long                 id;
    public String               uploadFilePath;
    public String               replyImageUri;
    public String               dialog;
    public String               category;
    public long                 topicId;
    public long                 biuId;
    public int                  status;
    public long                 userId;
    public long                 replyUserId;
    public long                 replyId;
    public int                  blockType;
    public int                  coverType;
    public String               userName;
    public double               duration;
    public int                  bitmapWidth;
    public int                  bitmapHeight;

    public Map<String, String>  topicInfo;
    public Map<String, String>  biuInfo;
    public List<StickerBean>    usedStickers;

    public boolean              launchTopic;

    /**
     * id starts as the wall-clock time in milliseconds at construction. Other fields keep Java
     * defaults (0, false or null) until assigned.
     */
    public LaunchPkJobBean () {
        this.id = System.currentTimeMillis();
    }
}
