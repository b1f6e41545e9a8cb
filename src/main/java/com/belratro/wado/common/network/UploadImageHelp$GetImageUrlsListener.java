/*
 * Callback that receives picked image file paths or an error message.
 */
package com.belratro.wado.common.network;

import java.util.List;

public interface UploadImageHelp$GetImageUrlsListener {
    void onImagesSelected(List<String> list);
    void onError(String err);
}
