/*
 * Shows an advertisement page in a WebView, with back, forward and refresh buttons and a top bar.
 * newInstance stores the AdvertisementBean in the arguments, and initViews reads it back. Setup
 * then configures the WebView, exposes a JavaScript bridge, builds the page URL with user
 * parameters and loads it. loadState is set to 1 before loading and decides whether refresh
 * reloads or stops. The share presenter created at setup receives results from the ShareDialog
 * callbacks in showBiuReply. onDestroyView tears down the WebView, presenters and bridge before
 * posting a CompleteEvent on the main bus.
 */
package com.belratro.wado.ui.main.event;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.CompleteEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.ImageUtils2;
import com.belratro.wado.listener2.BiuCallback;
import com.belratro.wado.listener2.UserStateCallback;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.AdvertisementBean;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.ShareResultBean;
import com.belratro.wado.model.rest.ApiConstants;
import com.belratro.wado.presenter2.BiuLikePresenter;
import com.belratro.wado.presenter2.BiuLikePresenterImpl;
import com.belratro.wado.presenter2.BiuSharePresenter;
import com.belratro.wado.presenter2.BiuSharePresenter2;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.TopBar;
import com.belratro.wado.ui.TopBarClickListener;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.ShareCallback;
import com.belratro.wado.ui.widget.ShareDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class WebAdvertisementFragment extends BaseFragment implements View.OnClickListener, UserStateCallback,BiuCallback {

    static final String TAG = WebAdvertisementFragment.class.getSimpleName();
    /**
     * Load phase read by reloadOrStop: 2 makes refresh reload and 1 makes it stop, while any other
     * value makes refresh do nothing. This class assigns only 1, just before loadUrl.
     */
    int loadState;
    @BindView(R.id.topic_share_image)
    LinearLayout mTopicShareImage;
    @BindView(R.id.web_container)
    LinearLayout mWebContainer;
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.action_back)
    ImageButton mWebBack;
    @BindView(R.id.action_forward)
    ImageButton mWebForward;
    @BindView(R.id.action_refresh)
    ImageButton mRefreshAction;
    private AdvertisementBean adBean;
    BiuSharePresenter shareSubmitter;
    BiuLikePresenter pageTracker;
    /**
     * Held so that onDestroyView can call cleanup on the same bridge object that was registered
     * with the WebView.
     */
    private WebAdvertisementFragment$WadoJavaScriptInterface jsInterface;

    public WebAdvertisementFragment() {
    }

    /**
     * The bean travels in the arguments Bundle under "adBean". addOverlay calls getArguments()
     * without a null check, so the fragment needs its arguments set this way.
     */
    public static WebAdvertisementFragment newInstance(AdvertisementBean advertisementBean) {
        Bundle args = new Bundle();
        args.putParcelable("adBean", advertisementBean);
        WebAdvertisementFragment fragment = new WebAdvertisementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a JSON string with keys "Errno" and "Result"; for example (0, "ok") gives
     * {"Errno":0,"Result":"ok"}. If a put throws, whatever was added so far is returned.
     */
    String buildResultJson(int errno, String content) {
        JSONObject result = new JSONObject();
        try {
            result.put("Errno", errno);
            result.put("Result", content);
        } catch (JSONException e) {
        }
        return result.toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_advertisement;
    }

    @Override
    protected void initViews() {
        addOverlay();
    }

    /**
     * Runs from initViews and touches the bound views. The client and JavaScript bridge are
     * installed before loadUrl so the first page load already has them.
     */
    private void addOverlay() {
        adBean = (AdvertisementBean) getArguments().getParcelable("adBean");
        mWebBack.setBackgroundColor(Color.TRANSPARENT);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        // 添加一个对象, 让JS可以访问该对象的方法, 该对象中可以调用JS中的方法
        jsInterface = new WebAdvertisementFragment$WadoJavaScriptInterface(this, this);
        // Page scripts reach the bridge's methods through the global name wado_native.
        mWebView.addJavascriptInterface(jsInterface, "wado_native");
        mWebView.requestFocus();
        // 本地创建一个WebViewClient对象
        mWebView.setWebViewClient(new WebAdvertisementClient(this));
        loadState = 1;
        // With a null bean the URL is the empty string, so both the log line and loadUrl receive
        // it.
        String url = removeOverlay();
        // Only the part before the first '?' is logged, which keeps the hashed token and user
        // fields out of the log. For a base "/p" followed by "?token=...", the log shows "/p".
        int queryStart = url.indexOf('?');
        AppLogger.warn(TAG, "load web site : " + (queryStart >= 0 ? url.substring(0, queryStart) : url));
        mWebView.loadUrl(url);
        updateTitle();
        mWebBack.setOnClickListener(this);
        mWebForward.setOnClickListener(this);
        mRefreshAction.setOnClickListener(this);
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
        // Both presenters receive this fragment, and onDestroyView detaches them.
        shareSubmitter = new BiuSharePresenter2(this);
        pageTracker = new BiuLikePresenterImpl(this, getClass().getSimpleName());
    }

    // Builds the ad page URL with the user's token, id, city, channel, phone, register time and version.
    private String removeOverlay() {
        if (adBean == null) {
            return "";
        }
        String city = UserSession.getCity(getString(R.string.unknown_city));

        // The trimmed bean value is the base URL. Token, channel and phone number go in as
        // lowercase MD5 hashes, while the user id and city are appended as plain text.
        StringBuilder url = new StringBuilder(adBean.getValue().trim());
        String channel = ConstellationUtils.getUmengChannel();
        url.append("?token=")
                .append(ConstellationUtils.encodeMd5Lower(BeanCache.getToken()))
                .append("&userInfoId=")
                .append(UserSession.getUserInfo().getUserInfoId())
                .append("&city=")
                .append(city)
                .append("&channel=")
                .append(ConstellationUtils.encodeMd5Lower(channel))
                .append("&phoneNo=")
                .append(ConstellationUtils.encodeMd5Lower(UserSession.getPhoneNum()));
        // Only registerTime and version are URL-encoded as UTF-8. If encoding the register time
        // throws, the URL ends with "&registerTime=" and no version.
        try {
            url.append("&registerTime=")
                    .append(URLEncoder.encode(UserSession.getCreateDate(), "UTF-8"))
                    .append("&version=")
                    .append(URLEncoder.encode(ApiConstants.appChannel, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
        }
        return url.toString();
    }


    private void updateTitle() {
        // A null or empty title leaves the top bar text unchanged.
        if (adBean != null && adBean.getTitle() != null && !adBean.getTitle().equals("")) {
            String title = adBean.getTitle();
            // A title longer than 14 characters is cut to 14 plus "...": a 20-character title
            // becomes 17 characters, while one of exactly 14 stays as is.
            if (title.length() > 14) {
                title = title.substring(0, 14) + "...";
            }
            mTopBar.setTitleText(title);
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void clearState() {

    }
    // Refresh button: reloads a finished page, stops one that is still loading.
    private void reloadOrStop() {
        if (loadState == 2) {
            mWebView.reload();
        } else if (loadState == 1) {
            mWebView.stopLoading();
        }
    }
    @Override
    public void onClick(View v) {
        // Dispatches by id for the three buttons registered in addOverlay. Back navigates only
        // when the history allows it, while forward is called without a check.
        switch (v.getId()) {
            case R.id.action_back:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
                break;
            case R.id.action_forward:
                mWebView.goForward();
                break;
            case R.id.action_refresh:
                reloadOrStop();
                break;
        }
    }

    @Override
    public void setFollowed(long targetUserId, boolean isFollowed) {
        // Both the follow and block results call hideOverlay first; a toast is requested only when
        // the flag is true.
        hideOverlay();
        if(isFollowed){
            showToast(getString(R.string.dialog_topic_collect_success));
        }
    }

    @Override
    public void setBlocked(long targetUserId, boolean blocked) {
        hideOverlay();
        if(blocked){
            showToast(getString(R.string.dialog_topic_cancel_collect_success));
        }
    }

    @Override
    public void removeBiu(long biuId) {

    }

    @Override
    public void showBiuReply(final BiuBean biu,final String imageUrl) {
        String uri;
        // An image URL containing "gif" anywhere is shared as given. Other images are first saved
        // as a card by ImageUtils2, and the URI it returns is shared.
        if (imageUrl.contains("gif")) {
            uri = imageUrl;
        } else {
            uri = ImageUtils2.saveCardImage(getActivity(), biu, true);
        }
        final String circleTitle = biu.getTopic().getText();
        final String description = biu.getTopic().getText() + " 来自 " + biu.getUserInfo().getUserName() + " @示例应用";
        ShareCallback callback = new ShareCallback() {
            @Override
            public void onShareStart(String platform) {

            }

            @Override
            public void onShareComplete(String platform) {
                // A completed share is reported to shareSubmitter with target type 3, the biu id
                // as text, the platform code from ConstellationUtils and an empty supplement.
                ShareResultBean shareInfo = new ShareResultBean();
                shareInfo.setTargetType(3);
                shareInfo.setTargetId(Long.toString(biu.getBiuId()));
                shareInfo.setShareType(ConstellationUtils.getSharePlatformCode(platform));
                shareInfo.setSupplement("");
                shareSubmitter.onShareResult(shareInfo);
            }

            @Override
            public void onShareError(String platform, String errMsg) {
                // isAdded guards the getActivity call. The failure toast is posted to the UI
                // thread and uses the application context rather than the activity.
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(WadoApplication.getInstance(), R.string.dialog_event_share_fail, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void onShareCancel(String platform) {

            }
        };

        ShareDialog dialog = new ShareDialog(getActivity(),uri, circleTitle, description, biu.getBiuId(), callback);

        // The popup is centered over rootView, and hideOverlay runs after it is shown.
        dialog.showSharePopup(getString(R.string.popup_share_topic), true).showAtLocation(rootView, Gravity.CENTER, 0, 0);
        hideOverlay();
    }

    public void setTitle(String title) {
        // Applies the same 14-character cut as updateTitle, but without a null check, so callers
        // must pass a non-null title.
        if (title.length() > 14) {
            title = title.substring(0, 14) + "...";
        }
        mTopBar.setTitleText(title);
    }

    @Override
    public void onDestroyView() {
        // Emptying the container first detaches the WebView from the view tree before destroy is
        // called. Clearing the client stops page callbacks from reaching WebAdvertisementClient
        // during teardown.
        mWebContainer.removeAllViews();
        if (mWebView != null) {
            mWebView.setWebViewClient(null);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        if (shareSubmitter != null) {
            shareSubmitter.detach();
        }
        if (pageTracker != null) {
            pageTracker.detach();
        }
        // The presenters and the bridge are released before super.onDestroyView, and the
        // CompleteEvent is posted last, after the view is torn down.
        if (jsInterface != null) {
            jsInterface.cleanup();
        }
        super.onDestroyView();
        BusProvider.getMainBus().post(new CompleteEvent());
    }
}
