/*
 * Shows a bundled HTML page of community rules in a WebView, under a top bar whose back arrow pops
 * the fragment back stack. initViews does all of the setup through initOverlayParams, after the
 * views are bound.
 */
package com.belratro.wado.ui.manager.setting;

import android.webkit.WebView;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.TopBar;
import com.belratro.wado.ui.TopBarClickListener;

public class SystemSettingsCommunityFragment extends BaseFragment {

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.community_web_view)
    WebView mCommunityWebView;

    private void initOverlayParams() {
        mCommunityWebView.loadUrl("file:///android_asset/community_norms.html");

        mTopBar.setTopBarClickListener(new TopBarClickListener() {
            @Override
            public void onLeftClick() {
                getFragmentManager().popBackStack();
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onTitleClick() {
            }
        });
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_community_norms;
    }

    @Override
    protected void initViews() {
        initOverlayParams();
    }
}
