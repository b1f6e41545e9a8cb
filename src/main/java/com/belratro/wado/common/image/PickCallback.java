/*
 * Receives picked image file paths, or an error text, from ImagePicker.
 */
package com.belratro.wado.common.image;

import java.util.List;

public interface PickCallback {
    void onImagesPicked(List<String> filePaths);
    void onError(String msg);
}
