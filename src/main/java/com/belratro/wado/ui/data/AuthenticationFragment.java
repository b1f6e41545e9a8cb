/*
 * Shows a consent page for linking a QQ, Sina Weibo or WeChat account, or for a "contact" request,
 * and runs the authorization through ShareSDK and a ThirdPartyAuthPresenter. initViews must run
 * first: it initialises ShareSDK, reads the arguments, picks the Platform and page texts, and
 * wires the back arrow and the confirm button. Confirming either starts a ShareSDK user fetch,
 * whose onComplete, onCancel and onError callbacks hand results to the presenter, or, for
 * "contact", sends an authenticate request directly. The presenter answers through the view
 * methods, and showValuesAt moves on to CancelAuthenticationFragment with the returned map.
 */
package com.belratro.wado.ui.data;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.BackEvent;
import com.belratro.wado.common.Bus.event.CloseEvent;
import com.belratro.wado.common.Bus.event.HideEvent;
import com.belratro.wado.common.Bus.event.LogoutEvent;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.mvp.view.KeyValueView;
import com.belratro.wado.presenter.ThirdPartyAuthPresenter;
import com.belratro.wado.presenter.ThirdPartyAuthPresenterImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.TopBar;
import com.belratro.wado.ui.TopBarClickListener;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.DialogBuilder;
import com.belratro.wado.wxapi.WXEntryActivity;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class AuthenticationFragment extends BaseFragment implements View.OnClickListener, PlatformActionListener, KeyValueView {

    private static final String TAG = AuthenticationFragment.class.getSimpleName();

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.authentication_logo)
    ImageView mLogo;
    @BindView(R.id.authentication_prompt)
    TextView mPrompt;
    @BindView(R.id.authentication_statement1)
    TextView mStatement1;
    @BindView(R.id.authentication_statement2)
    TextView mStatement2;
    @BindView(R.id.authentication_statement3)
    TextView mStatement3;
    @BindView(R.id.authentication_confirm)
    Button mConfirm;
    /**
     * Value of the "platform" argument, compared against "qq", "sinaWeibo", "wechat" and
     * "contact"; it stays null when no arguments are set, and it is passed to the presenter with
     * each completed authorization.
     */
    public String platformName;
    /**
     * ShareSDK platform chosen from platformName; it stays null for "contact" or any other name
     * and is cleared in onDestroy.
     */
    public Platform platform;
    ThirdPartyAuthPresenter presenter;
    /**
     * When true, leaving this view posts a CloseEvent in onDestroyView.
     */
    private boolean cancelAuthentication;

    /**
     * Needs the bound views, so it runs from initViews. The presenter is created only when a
     * platform name is present; an unrecognised name gets a presenter but no Platform and no page
     * texts.
     */
    private void initOverlayParams() {

        if (getArguments() != null) {
            String cancel = getArguments().getString("isCancelAuthentication");
            platformName = getArguments().getString("platform");
            // Case-sensitive and null-safe: a missing value, or "TRUE", leaves the flag false.
            cancelAuthentication = cancel != null && cancel.equals("true");
        }

        if (platformName != null) {

            presenter = new ThirdPartyAuthPresenterImpl(this, getActivity());

            if (platformName.equals("qq")) {
                platform = ShareSDK.getPlatform(WadoApplication
                        .getAppContext(), QQ.NAME);
                mTopBar.setTitleText(getText(R.string.auth_for_qq).toString());
                mLogo.setImageResource(R.drawable.logo_data_qq);
                mPrompt.setText(getText(R.string.qq_authentication));
                showStatement(getString(R.string.qq_cn), getString(R.string.qq_cn));
            } else if (platformName.equals("sinaWeibo")) {
                platform = ShareSDK.getPlatform(WadoApplication
                        .getAppContext(), SinaWeibo.NAME);
                mTopBar.setTitleText(getText(R.string.auth_for_sina).toString());
                mLogo.setImageResource(R.drawable.logo_data_sina);
                mPrompt.setText(getText(R.string.sina_weibo_authentication));
                showStatement(getString(R.string.sina_weibo_cn), getString(R.string.sina_weibo_cn));
            } else if (platformName.equals("wechat")) {
                platform = ShareSDK.getPlatform(WadoApplication
                        .getAppContext(), Wechat.NAME);
                mTopBar.setTitleText(getText(R.string.data_authentication).toString());
                mLogo.setImageResource(R.drawable.logo_data_wechat);
                mPrompt.setText(getText(R.string.wechat_authentication));
                showStatement(getString(R.string.wechat_cn), getString(R.string.wechat_cn));
            }

        }
    }

    /**
     * Registers this fragment as the listener before showUser, so the fetched profile or failure
     * comes back through onComplete, onCancel or onError.
     */
    private void authorizePlatform(Platform platform) {

        platform.setPlatformActionListener(this);
        platform.SSOSetting(false);
        //获取用户资料
        platform.showUser(null);
        WXEntryActivity.isAuthorizing = false;

    }

    /**
     * The first statement formats one name, the second formats the same name into two
     * placeholders, and the third is fixed text.
     */
    private void showStatement(String name1, String name2) {
        mStatement1.setText(String.format(getString(R.string.statement_link_account), name1));
        mStatement2.setText(String.format(getString(R.string.statement_collect_wado),
                name2, name2));
        mStatement3.setText(getString(R.string.statement_wado_over));
    }

    /**
     * Copies every map entry into a string Bundle as the next fragment's arguments; navigation
     * into authentication_container happens only while this fragment is added and has a fragment
     * manager, so a result arriving after detach shows nothing.
     */
    private void showCancelPage(Map<String, String> map) {
        Bundle bundle = new Bundle();
        for (String key : map.keySet()) {
            bundle.putString(key, map.get(key));
        }

        CancelAuthenticationFragment cancelAuthenticationFragment = new CancelAuthenticationFragment();
        cancelAuthenticationFragment.setArguments(bundle);
        if (isAdded() && getFragmentManager() != null) {
            FragmentNavigator.jumpToFragmentDefaultAnim(
                    getFragmentManager(), R.id.authentication_container, cancelAuthenticationFragment,
                    this, "", 0);

        }
    }

    private void addOverlay() {

        mTopBar.setTopBarClickListener(new TopBarClickListener() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                // The back arrow pops the fragment back stack.
                getFragmentManager().popBackStack();
            }
        });

        mConfirm.setOnClickListener(this);
    }

    /**
     * Used for the "contact" flow: it sends an authenticate request for the current user, with
     * isAuthentication set to "false", and involves no ShareSDK step.
     */
    private void removeOverlay() {

        HashMap<String, String> map = new HashMap<>();
        map.put("platform", platformName);
        map.put("isAuthentication", "false");

        presenter.authenticate(UserSession.getUserInfo().getUserInfoId(), map,
                getActivity());
    }

    @Override
    public void showLoading() {
        showOverlay();
    }

    @Override
    public void hideLoading() {
        hideOverlay();
    }

    @Override
    public boolean isActive() {
        // Presenter results are treated as displayable only while the fragment is attached and
        // visible.
        return getActivity() != null && isVisible();
    }

    @Override
    public void clearState() {

    }

    @Override
    public void showValues(final HashMap<String, String> map) {
        new DialogBuilder(getActivity())
                .setTitle(R.string.confirm_unbind_qq)
                .setMessage(R.string.qq_number_not_consistent)
                .setPositiveButton(R.string.confirm_unbind, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        presenter.authenticate(UserSession.getUserInfo().getUserInfoId(), map,
                                getActivity());
                    }
                })
                .setNegativeButton(R.string.cancel_unbind, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .create().show();

    }

    @Override
    public void showValuesAt(final HashMap<String, String> map, int party) {

        UserSession.getUserInfo().setThirdPartyState(
                UserSession.getUserInfo().getThirdPartyState() | party);
        BusProvider.getMainBus().post(new LogoutEvent());
        BusProvider.getMainBus().post(new HideEvent());
        showCancelPage(map);
    }

    @Override
    public void showExtras(HashMap<String, String> map) {

        presenter.authenticate(UserSession.getUserInfo().getUserInfoId(), map,
                getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_authentication;
    }

    @Override
    public void showToast(String s) {
        CustomToast.makeText(getActivity(), s, 0).show();
    }

    @Override
    protected void initViews() {
        // ShareSDK is initialised before initOverlayParams, which calls ShareSDK.getPlatform.
        ShareSDK.initSDK(WadoApplication.getAppContext(), false);
        initOverlayParams();
        addOverlay();
    }

    @Override
    public void showError(String s) {
        CustomToast.makeText(getActivity(), s, 0).show();
    }

    /**
     * Otto handler: a BackEvent, posted when CancelAuthenticationFragment is left without
     * authentication, pops the back stack; any exception, for example from a missing fragment
     * manager, is swallowed.
     */
    @Subscribe
    public void destroyFragment(BackEvent b) {
        try {
            getFragmentManager().popBackStack();
        } catch (Exception ignored) {
        }
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onCancel(final Platform platform, int i) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    presenter.onAuthCancel(platform);
                }
            });
        }
        Platform current = this.platform;
        if (current != null) {
            current.removeAccount(true);
        }
        platform.removeAccount(true);
    }

    @Override
    public void onClick(View view) {

        // A second tap on the same view id that comes too soon is ignored.
        if (!ConstellationUtils.isRapidDuplicateTap(view.getId())) {
            switch (view.getId()) {
                case R.id.authentication_confirm:
                    // "contact" bypasses ShareSDK; every other name authorizes the selected
                    // platform.
                    if (platformName.equals("contact")) {
                        removeOverlay();
                    } else {
                        authorizePlatform(platform);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        presenter.onAuthComplete(platform, hashMap, platformName);
        Platform current = this.platform;
        if (current != null) {
            current.removeAccount(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {

            presenter.detach();
        }
        platform = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the cancel flow posts a CloseEvent, which CancelAuthenticationFragment handles by
        // popping the back stack.
        if (cancelAuthentication) {
            BusProvider.getMainBus().post(new CloseEvent());
        }
    }

    @Override
    public void onError(final Platform platform, int i, final Throwable throwable) {

        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    presenter.onAuthError(platform, throwable);
                }
            });
        }
        Platform current = this.platform;
        if (current != null) {
            current.removeAccount(true);
        }
        platform.removeAccount(true);

    }

}
