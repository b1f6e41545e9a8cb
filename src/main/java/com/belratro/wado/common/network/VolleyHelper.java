/*
 * Builds Volley request queues and image loaders. createRequestQueue sends requests through an
 * HttpURLConnection-based stack, with no response cache, and starts the queue before returning it.
 * createImageLoader wraps a fresh queue from that method together with the shared BitmapCache
 * singleton, so each call creates and starts its own queue.
 */
package com.belratro.wado.common.network;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NoCache;
import com.belratro.wado.model.cache.BitmapCache;

public class VolleyHelper {

    public static RequestQueue createRequestQueue(Context context) {
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            String userAgent = packageName + "/" + info.versionCode;
        } catch (Exception ignored) {

        }

        HurlStack stack = new HurlStack();
        Network network = new BasicNetwork(stack);
        // NoCache means responses are never kept between requests. A failure to start the queue is
        // only printed, and the queue is still returned.
        RequestQueue queue = new RequestQueue(new NoCache(), network);
        try {
            queue.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return queue;
    }



    /**
     * If construction runs out of memory, it is retried once with another new queue. A second
     * OutOfMemoryError propagates to the caller.
     */
    public static ImageLoader createImageLoader(Context context) {
        ImageLoader imageLoader;
        try{
            imageLoader = new ImageLoader(createRequestQueue(context),BitmapCache.getInstance());
        }catch (OutOfMemoryError e) {
            imageLoader =  new ImageLoader(createRequestQueue(context),BitmapCache.getInstance());
        }

        return imageLoader;
    }

}
