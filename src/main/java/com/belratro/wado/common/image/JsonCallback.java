/*
 * Receives the JSON object from a finished GET, or null when fetching or parsing failed.
 */
package com.belratro.wado.common.image;

import org.json.JSONObject;

public interface JsonCallback {

    public void onResult(JSONObject obj);
}
