/*
 * Contract for reporting a completed share to the server.
 */
package com.belratro.wado.model.datasource.topic;

import com.belratro.wado.model.models.ShareResultBean;

public interface TopicShareDataSource {
    void uploadShareResult(ShareResultBean shareResult);
}
