/*
 * Declares loading of sticker groups and of one group's stickers.
 */
package com.belratro.wado.model.photo;

public interface StickerSource {
    void loadStickerGroups();

    void loadStickerList(final long groupId);
}
