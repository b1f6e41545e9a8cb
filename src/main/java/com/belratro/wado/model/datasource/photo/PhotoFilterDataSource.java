/*
 * Contract for loading sticker groups and the stickers of one group by id.
 */
package com.belratro.wado.model.datasource.photo;

public interface PhotoFilterDataSource {

    void loadStickerGroups();

    void loadStickerList(final long stickerGroupId);
}
