/*
 * Carries sticker data for photo editing over the event bus. requestStickers fills the stickers of
 * one group together with that group's id. requestStickerGroups fills the list of groups.
 * requestType tells which of the two lists a receiver should read.
 */
package com.belratro.wado.common.Bus.data.photo;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.StickerBean;
import com.belratro.wado.model.models.StickerGroupBean;

import java.util.List;

public class PhotoFilter extends BusEvent {
    /**
     * NONE until a request method runs; if both run, both lists stay set but only the later type
     * remains.
     */
    public REQUEST_TYPE requestType = REQUEST_TYPE.NONE;
    public long groupId;
    public List<StickerBean> stickers;
    public List<StickerGroupBean> stickerGroups;
    public static enum REQUEST_TYPE{
        NONE,
        REQUEST_STICKER,
        REQUEST_STICKER_GROUP
    }

    public PhotoFilter requestStickers(long groupId, List<StickerBean> stickers){
        this.stickers = stickers;
        this.groupId = groupId;
        requestType = REQUEST_TYPE.REQUEST_STICKER;
        return this;
    }

    public PhotoFilter requestStickerGroups(List<StickerGroupBean> stickerGroups){
        this.stickerGroups = stickerGroups;
        requestType = REQUEST_TYPE.REQUEST_STICKER_GROUP;
        return this;
    }
}
