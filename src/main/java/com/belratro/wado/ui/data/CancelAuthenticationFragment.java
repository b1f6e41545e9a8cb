/*
 * Shows the third-party profile linked to the current user for QQ, Sina Weibo or WeChat, and lets
 * the user unlink it through a ThirdPartyBindPresenter. initViews reads the "platform",
 * "isAuthentication" and "authType" arguments, picks the logo and prompt, and asks the presenter
 * for the profile. The profile comes back in showThirdPartyInfo, which fills the views and
 * thirdPartyId. Confirming the dialog sends an unbind request with that id; showParams then
 * removes the ShareSDK account and opens AuthenticationFragment with the returned map. The two
 * fragments signal each other over the Otto bus: a CloseEvent pops this one, and leaving it
 * unauthenticated posts a BackEvent.
 */
package com.belratro.wado.ui.data;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.AppConstants;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.BackEvent;
import com.belratro.wado.common.Bus.event.CloseEvent;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.mvp.view.ThirdPartyInfoView;
import com.belratro.wado.model.models.ThirdPartyInfoBean;
import com.belratro.wado.presenter.ThirdPartyBindPresenter;
import com.belratro.wado.presenter.ThirdPartyBindPresenterImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.TopBar;
import com.belratro.wado.ui.TopBarClickListener;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.DialogBuilder;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class CancelAuthenticationFragment extends BaseFragment implements ThirdPartyInfoView {

    @BindView(R.id.cancel_authentication_user_data)
    LinearLayout mShowUserData;
    @BindView(R.id.cancel_authentication_user_avatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.cancel_authentication_user_name)
    TextView mUserName;
    @BindView(R.id.cancel_authentication_user_sex)
    TextView mGender;
    @BindView(R.id.cancel_authentication_user_city)
    TextView mCity;
    @BindView(R.id.show_contact)
    LinearLayout mShowContact;
    @BindView(R.id.cancel_authentication_contact)
    TextView mPhoneNumber;
    @BindView(R.id.cancel_authentication_confirm)
    Button mCancelAuthentication;
    @BindView(R.id.cancel_authentication_top_bar)
    TopBar mTopBar;
    @BindView(R.id.cancel_authentication_logo)
    ImageView mLogo;
    @BindView(R.id.cancel_authentication_prompt)
    TextView mPrompt;
    ThirdPartyBindPresenter presenter;
    String platformName;
    /**
     * Set only by showThirdPartyInfo, so it stays null until the profile arrives.
     */
    String thirdPartyId;
    /**
     * Bit value from the "authType" argument; it selects which profile fields are shown and which
     * label goes into the unbind dialog title.
     */
    private int authType;
    private Platform platform;
    /**
     * True only when "isAuthentication" is present and equals "true"; it stops onDestroyView from
     * posting a BackEvent.
     */
    private boolean authenticated;

    private void initOverlayParams() {
        if (getArguments() != null) {
            platformName = getArguments().getString("platform");
            if (getArguments().containsKey("isAuthentication")) {
                String authentication = getArguments().getString("isAuthentication");
                if (authentication != null) {
                    authenticated = authentication.equals("true");
                }
            }
            // parseInt needs a decimal string; for example, "8" selects the QQ branch in
            // showThirdPartyInfo, and a missing or non-numeric value throws NumberFormatException.
            authType = Integer.parseInt(getArguments().getString("authType"));
        }

        presenter = new ThirdPartyBindPresenterImpl(this);
        if (platformName.equals("qq")) {
            platform = ShareSDK.getPlatform(WadoApplication
                    .getAppContext(), QQ.NAME);
            mLogo.setImageResource(R.drawable.logo_data_qq);
            mPrompt.setText(getText(R.string.qq_promp_cancel_authentication));
        } else if (platformName.equals("sinaWeibo")) {
            platform = ShareSDK.getPlatform(WadoApplication
                    .getAppContext(), SinaWeibo.NAME);
            mLogo.setImageResource(R.drawable.logo_data_sina);
            mPrompt.setText(getText(R.string.sina_weibo_prompt_cancel_authentication));
        } else if (platformName.equals("wechat")) {
            platform = ShareSDK.getPlatform(WadoApplication
                    .getAppContext(), Wechat.NAME);
            mLogo.setImageResource(R.drawable.logo_data_wechat);
            mPrompt.setText(getText(R.string.wechat_promp_cancel_authentication));
        }
        // Fetches the profile for the current user; the reply is delivered to showThirdPartyInfo.
        presenter.fetchThirdPartyInfo(platformName, UserSession.getUserInfo().getUserInfoId());
    }

    /**
     * Copies every map entry into a string Bundle as the fragment's arguments and swaps it into
     * authentication_container, but only while this fragment is added.
     */
    private void showFragment(Fragment fragment, Map<String, String> map) {
        Bundle bundle = new Bundle();
        for (String key : map.keySet()) {
            bundle.putString(key, map.get(key));
        }

        fragment.setArguments(bundle);
        if (isAdded()) {
            FragmentNavigator.jumpToFragmentDefaultAnim(
                    getFragmentManager(), R.id.authentication_container, fragment,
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

        mCancelAuthentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap on the same button id that comes too soon is ignored.
                if (!ConstellationUtils.isRapidDuplicateTap(view.getId())) {
                    removeOverlay();
                }
            }
        });
    }

    /**
     * The title is formatted with the string that AppConstants.iconResByType maps to authType, for
     * example the entry for 8 when unlinking QQ. Only the positive button sends the unbind
     * request, with the platform name, the linked id and the current user id.
     */
    final void removeOverlay() {
        new DialogBuilder(getActivity())
                .setTitle(String.format(
                        getString(R.string.cancel_authentication_confirm_prompt),
                        getActivity().getString(AppConstants.iconResByType.get(authType))))
                .setPositiveButton(R.string.confirm_cancel_authentication, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        presenter.unbindPlatform(platformName, thirdPartyId,
                                UserSession.getUserInfo().getUserInfoId());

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
    public void showLoading() {
        showOverlay();
    }

    @Override
    public void hideLoading() {
        hideOverlay();
    }

    @Override
    public boolean isActive() {
        return getActivity() != null && isVisible();
    }

    @Override
    public void clearState() {

    }

    @Override
    public void showThirdPartyInfo(ThirdPartyInfoBean infoBean) {

        // authType: 2 = Weibo, 4 = WeChat, 8 = QQ
        switch (authType) {
            case 4:
                thirdPartyId = infoBean.getWechatId();
                mUserName.setText(infoBean.getWechatNickName());
                mGender.setText(infoBean.getWechatGender().equals("1") ?
                        R.string.users_sex_male : R.string.users_sex_female);
                mCity.setText(infoBean.getWechatCity());
                mAvatar.setImageURI(Uri.parse(infoBean.getWechatAvatar()));
                break;
            case 2:
                thirdPartyId = infoBean.getWeiboId();
                mUserName.setText(infoBean.getWeiboNickName());
                mGender.setText(infoBean.getWeiboGender().equals("1") ?
                        R.string.users_sex_male : R.string.users_sex_female);
                mCity.setText(infoBean.getWeiboCity());
                mAvatar.setImageURI(Uri.parse(infoBean.getWeiboAvatar()));
                break;
            case 8:
                thirdPartyId = infoBean.getQqId();
                mUserName.setText(infoBean.getQqNickName());
                mGender.setText(infoBean.getQqGender().equals("1") ?
                        R.string.users_sex_male : R.string.users_sex_female);
                mCity.setText(infoBean.getQqCity());
                mAvatar.setImageURI(Uri.parse(infoBean.getQqAvatar()));
                break;
            default:
                break;
        }
    }

    @Override
    public void showParams(HashMap<String, String> map) {

        if (platform != null) {
            platform.removeAccount();
        }
        showFragment(new AuthenticationFragment(), (Map<String, String>) map);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cancel_authentication;
    }

    @Override
    public void showToast(String s) {

        CustomToast.makeText(getActivity(), s, 0).show();
    }

    @Override
    protected void initViews() {

        initOverlayParams();
        addOverlay();
    }

    @Override
    public void showError(String s) {
        CustomToast.makeText(getActivity(), s, 0).show();
    }

    @Subscribe
    public void destroyFragment(CloseEvent c) {
        try {
            getFragmentManager().popBackStack();
        } catch (Exception ignored) {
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
        if (!authenticated) {
            BusProvider.getMainBus().post(new BackEvent());
        }
        platform = null;
    }
}
