/*
 * Public-field record for a topic launch job: upload path, status, biu id, block and cover types,
 * biu and topic info maps, duration, user id, media size, two share flags and used stickers.
 */
package com.belratro.wado.model.models;

import java.util.List;
import java.util.Map;

public class LaunchTopicJobBean {
    public long                 id;
    public String               uploadFilePath;
    public int                  status;
    public long                 biuId;
    public int                  blockType;
    public int                  coverType;
    public Map<String, String>  biuInfo;
    public Map<String, String>  topicInfo;
    public double               duration;
    public long                 userId;
    public int                  bitmapWidth;
    public int                  bitmapHeight;
    public boolean              shareWeixin;
    public boolean              shareQq;
    public List<StickerBean>    usedStickers;

    /**
     * Only id is initialised, to System.currentTimeMillis(); the maps and the sticker list stay
     * null until set.
     */
    public LaunchTopicJobBean() {
        this.id = System.currentTimeMillis();
    }
}
