/*
 * Screen for applying for VIP status. During view setup it sizes the banner image, creates a
 * presenter that refreshes and checks VIP status for the session user, and wires the apply ripple
 * and the back button. The presenter reports back through the StringListView methods, which toggle
 * the overlay, show toasts and append one text row per condition string. The presenter is detached
 * when the view is destroyed.
 */
package com.belratro.wado.ui.manager;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.presenter.contact.VipPresenter;
import com.belratro.wado.presenter.contact.VipPresenterImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.TopBar;
import com.belratro.wado.ui.TopBarClickListener;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;
import com.belratro.wado.ui.mvp.view.StringListView;

import java.util.List;

public class ApplyVipFragment extends BaseFragment implements StringListView {

    @BindView(R.id.topbar)
    TopBar mTopbar;

    @BindView(R.id.top_image)
    ImageView mTopImage;

    @BindView(R.id.apply_vip)
    Button mApplyVip;

    @BindView(R.id.apply_vip_ripple)
    RippleView mApplyVipRipple;

    @BindView(R.id.vip_condition_layout)
    LinearLayout mVipConditionLayout;

    /**
     * Created in initOverlayParams and detached in onDestroyView; it stays null until the views
     * are initialised.
     */
    VipPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apply_vip;
    }


    @Override
    protected void initViews() {
        // Order matters: initOverlayParams creates the presenter that the apply-ripple listener in
        // addOverlay later calls.
        initOverlayParams();
        addOverlay();
    }

    private void initOverlayParams() {
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) mTopImage.getLayoutParams();
        topParams.width = WadoApplication.screenWidth;
        // Keeps the banner at a 907:349 width-to-height ratio at full screen width. For a 1080 px
        // screen, 1080 * 349 / 907 = 415 px after integer division. Multiplying before dividing
        // avoids losing precision.
        topParams.height = WadoApplication.screenWidth * 349 / 907;
        mTopImage.setLayoutParams(topParams);

        presenter = new VipPresenterImpl(this);
        presenter.refreshVip();
        presenter.checkVip(UserSession.getUserInfo());
    }

    private void addOverlay() {
        mApplyVipRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Runs after the ripple animation finishes and asks the presenter to check the
                // recommendation for the current session user.
                presenter.checkRecommendVip(UserSession.getUserInfo());
                //埋点
                EventTracker.track("clickCountFormal", "clickPlace", "申请达人_点击申请");
            }
        });

        mTopbar.setTopBarClickListener(new TopBarClickListener() {
            @Override
            public void onLeftClick() {
                // The back arrow returns to the previous back-stack entry.
                getFragmentManager().popBackStack();
            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightClick() {

            }
        });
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
    public void showToast(String msg) {
        CustomToast.makeText(getActivity(), msg, 0).show();
    }

    @Override
    public void showError(String msg) {
        CustomToast.makeText(getActivity(), msg, 0).show();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public boolean isActive() {
        // Reports active only while the fragment is attached to an activity and visible, which
        // gives callers a check to make before touching views.
        return getActivity() != null && this.isVisible();
    }

    @Override
    public void clearState() {

    }

    @Override
    public void showStrings(List<String> strings) {
        // Each string becomes a new 12sp TextView with a 15dp top margin, appended to the
        // condition layout. Earlier rows stay, so a second call adds to them rather than replacing
        // them; an empty list adds nothing.
        for (String string : strings) {
            TextView textView = new TextView(this.getActivity());
            textView.setTextSize(12);
            textView.setTextColor(getResources().getColor(R.color.text));
            textView.setText(string);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = DensityUtils.dp2px(15);
            textView.setLayoutParams(lp);
            mVipConditionLayout.addView(textView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because the presenter exists only if initViews ran.
        if (presenter != null) {
            presenter.detach();
        }
    }
}
