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

    public Unbinder bindViews(Finder finder, T target, Object source) {
        WebAdvertisementFragmentUnbinder<T> unbinder = createUnbinder(target);
        target.mWebContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131559274, "field 'mWebContainer'"), 2131559274, "field 'mWebContainer'");
        target.mTopBar = (TopBar) finder.castView((View) finder.findRequiredView(source, R.id.top_bar, "field 'mTopBar'"), R.id.top_bar, "field 'mTopBar'");
        target.mWebView = (WebView) finder.castView((View) finder.findRequiredView(source, 2131559275, "field 'mWebView'"), 2131559275, "field 'mWebView'");
        target.mWebBack = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.action_back, "field 'mWebBack'"), R.id.action_back, "field 'mWebBack'");
        target.mWebForward = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.action_forward, "field 'mWebForward'"), R.id.action_forward, "field 'mWebForward'");
        target.mRefreshAction = (ImageButton) finder.castView((View) finder.findRequiredView(source, 2131559278, "field 'mRefreshAction'"), 2131559278, "field 'mRefreshAction'");
        target.mTopicShareImage = (LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131559273, "field 'mTopicShareImage'"), 2131559273, "field 'mTopicShareImage'");
        return unbinder;
    }

    protected WebAdvertisementFragmentUnbinder<T> createUnbinder(T target) {
        return new WebAdvertisementFragmentUnbinder<>(target);
    }
}
