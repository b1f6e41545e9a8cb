/*
 * Shows a list of users and sends follow requests for the ones picked. initViews builds the users
 * and followingIds lists, shares them with the adapter and asks listPresenter to load users.
 * showFollowUsers later refills both lists in place. Pressing finish leaves at once when nothing
 * is picked. Otherwise it sends one follow call per id, and setFollowCount counts the replies
 * until the last one arrives and the fragment pops itself.
 */
package com.belratro.wado.ui.login;

import android.content.Context;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.ResumeEvent;
import com.belratro.wado.common.Bus.event.ToggleEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.TimeUtils;
import com.belratro.wado.listener.fragment.FollowCountView;
import com.belratro.wado.listener.account.FollowUserView;
import com.belratro.wado.mvp.attention.PeopleFollowPresenter;
import com.belratro.wado.mvp.attention.PeopleFollowPresenterImpl;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.presenter.login.ChatListContract;
import com.belratro.wado.presenter.login.ChatListPresenter;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

import java.util.ArrayList;
import java.util.List;

public class FollowMasterFragment extends BaseFragment implements FollowUserView, FollowCountView {


    private static final String TAG = FollowMasterFragment.class.getSimpleName();

    private FollowMasterAdapter adapter;

    private List<UserBean> users;

    List<Long> followingIds;

    ChatListContract listPresenter;

    PeopleFollowPresenter followPresenter;

    /**
     * Counts the follow replies received in setFollowCount. The reply that brings it up to
     * followingIds.size() triggers the closing steps.
     */
    private int finishedCount = 0;

    @BindView(R.id.master_list_view)
    ListView mMasterListView;

    @BindView(R.id.change_list_ripple)
    RippleView mChangeListRipple;

    @BindView(R.id.finish_master_ripple)
    RippleView mFinishMasterRipple;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_master;
    }

    @Override
    protected void initViews() {
        initOverlayParams();
    }

    private void initOverlayParams() {
        users = new ArrayList<>();
        followingIds = new ArrayList<>();
        // The adapter keeps these same list objects, which is why showFollowUsers clears and
        // refills them instead of assigning new lists.
        adapter = new FollowMasterAdapter(users, followingIds, layoutInflater);
        listPresenter = new ChatListPresenter(this);
        followPresenter = new PeopleFollowPresenterImpl(this, getClass().getSimpleName());
        listPresenter.showChat(0, 12, TimeUtils.getCurrentTime());
        mMasterListView.setAdapter(adapter);
        mFinishMasterRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
                    return;
                }
                // With nothing picked there are no replies to wait for, so the back stack is
                // popped straight away without showing the loading overlay.
                if (followingIds == null || followingIds.size() == 0) {
                    getFragmentManager().popBackStack();
                } else {
                    showLoading();
                    // Each picked id gets its own request with the same tag value. The overlay
                    // stays up until setFollowCount has counted one reply per id.
                    for (Long uid : followingIds) {
                        int tag = -1;
                        followPresenter.follow(uid, tag);
                    }
                }
            }
        });

        mChangeListRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                listPresenter.loadPage();
            }
        });

    }

    @Override
    public Context getContext() {
        return getActivity();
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
    public void showError(String error) {
        CustomToast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String message) {
        CustomToast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public boolean isActive() {
        // Requires the fragment to be visible, not just attached, so callbacks made while it is
        // hidden count as inactive.
        return getActivity() != null && isVisible();
    }

    @Override
    public void clearState() {

    }

    @Override
    public void setFollowCount(long userId, int count) {
        try {
            // The pre-increment counts this reply before the comparison. With three ids picked,
            // the third reply makes finishedCount 3, which equals the size, so the overlay is
            // hidden and the fragment pops. If the fragment is no longer added, the closing steps
            // are skipped but the reply is still counted.
            if (++finishedCount == followingIds.size() && isAdded()) {
                hideLoading();
                if (UserSession.getUserInfo() != null) {
                    // The local following total grows by finishedCount, which at this point equals
                    // the number of picked ids.
                    UserSession.getUserInfo().setFollowingsCount(UserSession.getUserInfo().getFollowingsCount() + finishedCount);
                }
                getFragmentManager().popBackStack();
            }
        } catch (Exception e) {
            AppLogger.warn(TAG, "", e);
        }

    }

    @Override
    public void setFollowerCount(long userId, int count) {

    }

    @Override
    public void showFollowUsers(List<UserBean> follows, List<Long> followingIds) {
        // Clearing and refilling in place keeps the adapter's references pointing at the live
        // data. New list objects would leave the adapter showing the old ones.
        users.clear();
        this.followingIds.clear();
        users.addAll(follows);
        this.followingIds.addAll(followingIds);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != listPresenter) {
            listPresenter.detach();
        }
        if (null != followPresenter){
            followPresenter.detach();
        }
        // Runs on every view teardown, whether or not anything was followed. It sets both
        // preference flags to false for the current user, then posts a ToggleEvent and a
        // ResumeEvent on the main bus.
        WadoSharePreferencesHelper.getInstance(getActivity()).setIsFirstRecommendVip(false, UserSession.getUserInfo().getUserInfoId());
        WadoSharePreferencesHelper.getInstance(getActivity()).setJustRegistered(false, UserSession.getUserInfo().getUserInfoId());
        BusProvider.getMainBus().post(new ToggleEvent(true));
        BusProvider.getMainBus().post(new ResumeEvent());
    }
}
