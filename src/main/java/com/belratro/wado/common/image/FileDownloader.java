/*
 * Downloads one URL to a local file on an AsyncTask background thread using OkHttp, then reports
 * the result to a Retrofit callback on the main thread. doInBackground streams the response body
 * into destPath. It returns false on a non-success status or on any exception. onPostExecute turns
 * false into a failure carrying an IOException, wrapped as an unexpected RetrofitError. Arguments
 * passed to execute are never read; the URL given to the constructor is used.
 */
package com.belratro.wado.common.image;

import android.os.AsyncTask;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RetrofitError;

public class FileDownloader extends AsyncTask<String, Void, Boolean> {

    private OkHttpClient client;
    private String url;
    private Callback<Boolean> callback;
    private String destPath;

    public FileDownloader(String url, String destPath, Callback<Boolean> callback) {
        this.url = url;
        this.callback = callback;
        this.destPath = destPath;

        client = new OkHttpClient();
        // Connect, read and write each time out after five seconds. The timeout surfaces as an
        // exception, which doInBackground turns into false.
        client.setConnectTimeout(5000, TimeUnit.MILLISECONDS);
        client.setReadTimeout(5000, TimeUnit.MILLISECONDS);
        client.setWriteTimeout(5000, TimeUnit.MILLISECONDS);
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        InputStream inputStream = null;
        try {
            Request request = new Request.Builder().url(url).build();
            Response response = client.newCall(request).execute();
            inputStream = response.body().byteStream();
            // A non-2xx status returns false before any file is created, and the finally block
            // still closes the body stream.
            if (!response.isSuccessful()) {
                return false;
            }
            File file = new File(destPath);
            OutputStream outputStream = new FileOutputStream(file);

            try {
                // Copies in 4096-byte chunks and writes only the count actually read, so the last
                // partial chunk adds no extra bytes.
                byte[] fileReader = new byte[4096];

                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }

                outputStream.flush();
            } finally {
                outputStream.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        if (aBoolean) {
            callback.success(aBoolean, null);
        } else {
            callback.failure(RetrofitError.unexpectedError(url, new IOException("download failed")));
        }
    }
}
