package com.belratro.wado.ui.manager.setting;

import android.webkit.WebView;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.TopBar;
import com.belratro.wado.ui.TopBarClickListener;

/** About us: the app's name and version; it shares the community norms page's layout (top bar and web view). */
public class SystemSettingAboutUsFragment extends BaseFragment {

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.community_web_view)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_norms;
    }

    @Override
    protected void initViews() {
        mTopBar.setTitleText(getString(R.string.about_us_text_1));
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
        String page = "<html><body style=\"text-align:center;padding-top:40%\"><h2>" + getString(R.string.app_name)
                + "</h2><p>" + ConstellationUtils.getVersionName() + "</p><p>" + getString(R.string.about_us_text_5)
                + "</p></body></html>";
        mWebView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
