/*
 * Contract for logging the user out and reporting a completed share to the server.
 */
package com.belratro.wado.model.datasource.manager.setting;

import android.content.Context;

public interface SystemSettingDataSource {
    public void logout(Context context);

    public void uploadShareResult(String channel);
}
