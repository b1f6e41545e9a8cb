/*
 * Attaches seven layout views to the fragment's fields. bind delegates to bindViews, which first
 * obtains the unbinder from createUnbinder. It then looks up each view by id in the source, casts
 * it, and stores it in the matching field on the target. The unbinder is returned to the caller of
 * bind.
 */
package com.belratro.wado.ui.main.event;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;
import com.belratro.wado.ui.TopBar;

public class WebAdvertisementFragment$$ViewBinder<T extends WebAdvertisementFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    /**
     * Each lookup passes a description such as "field 'mWebView'", which the finder puts into its
     * failure message when the id is absent or the view has the wrong type. A failing lookup stops
     * binding at that field, so later fields stay unset.
     */
    public Unbinder bindViews(Finder finder, T target, Object source) {
        WebAdvertisementFragmentUnbinder<T> unbinder = createUnbinder(target);
        target.mWebContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.web_container, "field 'mWebContainer'"), R.id.web_container, "field 'mWebContainer'");
        target.mTopBar = (TopBar) finder.castView((View) finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'"), R.id.top_bar, "field 'mTopBar'");
        target.mWebView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.web_view, "field 'mWebView'"), R.id.web_view, "field 'mWebView'");
        target.mWebBack = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.action_back, "field 'mWebBack'"), R.id.action_back, "field 'mWebBack'");
        target.mWebForward = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.action_forward, "field 'mWebForward'"), R.id.action_forward, "field 'mWebForward'");
        target.mRefreshAction = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.action_refresh, "field 'mRefreshAction'"), R.id.action_refresh, "field 'mRefreshAction'");
        target.mTopicShareImage = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.topic_share_image, "field 'mTopicShareImage'"), R.id.topic_share_image, "field 'mTopicShareImage'");
        return unbinder;
    }

    /**
     * Being protected and non-final, this can be overridden by a subclass binder to supply another
     * unbinder; bindViews calls it before assigning any field.
     */
    protected WebAdvertisementFragmentUnbinder<T> createUnbinder(T target) {
        return new WebAdvertisementFragmentUnbinder<>(target);
    }
}
