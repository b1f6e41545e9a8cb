/* Stand-in for the Easemob chat SDK 2.x (no registry serves it): downloads a chat file over HTTP into a local file. */
package com.easemob.cloud;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpFileManager {

    private final String storageUrl;

    public HttpFileManager(Context context, String storageUrl) {
        this.storageUrl = storageUrl;
    }

    /** Fetches remoteUrl (relative ones are taken from the storage server) with the given headers; reports progress in percent. */
    public void downloadFile(String remoteUrl, String localFilePath, Map<String, String> headers,
            CloudOperationCallback callback) {
        String url = remoteUrl;
        if (!remoteUrl.contains("://")) {
            if (storageUrl == null || storageUrl.isEmpty()) {
                callback.onError("no storage server to fetch " + remoteUrl + " from");
                return;
            }
            url = storageUrl.replaceAll("/+$", "") + "/" + remoteUrl.replaceAll("^/+", "");
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                callback.onError("HTTP " + code + " for " + url);
                return;
            }
            long total = connection.getContentLength();
            File file = new File(localFilePath);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            callback.onProgress(percent);
                        }
                    }
                }
            }
            callback.onSuccess(localFilePath);
        } catch (IOException e) {
            callback.onError("download of " + url + " failed: " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
