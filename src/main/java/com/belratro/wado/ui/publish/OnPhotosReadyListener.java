/*
 * Receives the filtered and original photo lists. Both are null when a shot failed.
 */
package com.belratro.wado.ui.publish;

import java.util.List;

public interface OnPhotosReadyListener {
    void onPhotosReady(List<ImageItem> photos, List<ImageItem> originalPhotos);
}
