/*
 * Tracks page loads in the advertisement fragment's WebView and decides where clicked links go. A
 * page start sets the fragment's refresh control to the stop icon and label with loadState 1, and
 * a page finish restores the refresh icon and label with loadState 2, so loadState tells whether a
 * load is running. Clicked links stay in this WebView unless the URL contains "tel:". Both page
 * callbacks drop any exception, such as the one a null getView() would raise.
 */
package com.belratro.wado.ui.main.event;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belratro.wado.R;
import com.belratro.wado.common.logger.AppLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class WebAdvertisementClient extends WebViewClient {

    final WebAdvertisementFragment fragment;

    WebAdvertisementClient(WebAdvertisementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            this.fragment.mRefreshAction.setImageResource(R.drawable.web_refresh);
            this.fragment.loadState = 2;
            ((TextView) this.fragment.getView().findViewById(R.id.action_refresh_word)).setText(R.string.web_refresh);
            return;
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageStarted(WebView view, String url,
                              Bitmap favicon) {
        try {
            // URLs of the native interface scheme are not meant to be loaded as pages
            if (url.startsWith("wado-native-interface://")) {
                AppLogger.info(WebAdvertisementFragment.TAG,
                        "stop the wado interface load.");
                view.stopLoading();
            }
            this.fragment.mRefreshAction.setImageResource(R.drawable.web_stop);
            this.fragment.loadState = 1;
            ((TextView) this.fragment.getView().findViewById(R.id.action_refresh_word)).setText(R.string.web_stop);
            return;
        } catch (Exception e) {
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(
            WebView view, String url) {
        // A URL with "tel:" nowhere in it is loaded in this same view; returning true tells the
        // WebView the client has handled the navigation itself.
        if (url.indexOf("tel:") < 0) {
            view.loadUrl(url);
            return true;
        }

        try {
            // Decodes percent escapes so the dialer gets a readable number, e.g. "tel:%2B123"
            // becomes "tel:+123"; if decoding fails, the raw URL is used.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            // Required because the view's context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // Returns true even when no dialer exists, so the WebView never tries to load the tel: URL
        // as a page.
        return true;
    }
}
