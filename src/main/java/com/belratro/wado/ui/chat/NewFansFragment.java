/*
 * Shows the current user's new followers as a paged list, with follow and unfollow state per row.
 * View setup does several things: it creates the fans and follow presenters, zeroes the stored
 * unread-fans count, posts bus events, and requests page -1 after a 500 ms delay. The presenters
 * call back into showUsers, setFollowCount and setFollowerCount. These update the shared fansList
 * and adapter, and the follow callbacks also write the new state to the local database on a
 * background task. A NoticeEvent from the bus restarts loading from page -1. The static
 * isFragmentShown flag follows setup, hide/show and destroy.
 */
package com.belratro.wado.ui.chat;

import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.CountChangedEvent;
import com.belratro.wado.common.Bus.event.NoticeEvent;
import com.belratro.wado.common.Bus.event.PauseEvent;
import com.belratro.wado.common.Bus.event.PositionEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.listener.message.UserListView;
import com.belratro.wado.listener.fragment.FollowCountView;
import com.belratro.wado.mvp.attention.PeopleFollowPresenter;
import com.belratro.wado.mvp.attention.PeopleFollowPresenterImpl;
import com.belratro.wado.presenter.messages.FansPresenter;
import com.belratro.wado.presenter.messages.FansPresenterImpl;
import com.belratro.wado.model.dao.DbService;
import com.belratro.wado.model.dao.NewFollower;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.TopBar;
import com.belratro.wado.ui.TopBarClickListener;
import com.belratro.wado.ui.chat.easemob.adapter.NewFansListAdapter;
import com.belratro.wado.ui.main.people.PeopleDetailsFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class NewFansFragment extends BaseFragment implements UserListView,FollowCountView{
    static final String TAG4 = NewFansFragment.class.getSimpleName();

    @BindView(R.id.new_fans_list)
    ListView newFansList;

    @BindView(R.id.new_fans_topbar)
    TopBar mTopbar;

    @BindView(R.id.none_new_fans_prompt)
    RelativeLayout mNoneNewFansPrompt;


    NewFansListAdapter adapter;

    /**
     * This is the same list instance handed to NewFansListAdapter. Callbacks mutate it in place
     * and then notify the adapter, so it must not be replaced.
     */
    List<UserBean> fansList;

    /**
     * isLoading guards against overlapping page requests. isNoMoreData is set by clearState.
     * isRefreshing marks a NoticeEvent refresh so the delayed first load is skipped.
     */
    boolean isLoading = false;
    boolean isNoMoreData = false;
    boolean isRefreshing = false;

    /**
     * -1 means nothing has been shown yet or a refresh is pending. showUsers clears the list when
     * it sees -1 and then stores the index the presenter reports.
     */
    int pageIndex = -1;

    private PeopleFollowPresenter followPresenter;

    FansPresenter presenter;

    /**
     * Static, so it is shared by all instances: true after setup or when unhidden, false when
     * hidden or destroyed.
     */
    public static boolean isFragmentShown = false;

    /**
     * Performs the screen's setup and must run after the views are bound, because it sets the
     * adapter on newFansList.
     */
    private void removeOverlay() {

        presenter = new FansPresenterImpl(this);
        followPresenter = new PeopleFollowPresenterImpl(this,getClass().getSimpleName());

        fansList = new ArrayList<>();
        adapter = new NewFansListAdapter(fansList,followPresenter,presenter);
        newFansList.setAdapter(adapter);
        // The unread count is stored per user id, so UserSession must already hold user info here.
        WadoSharePreferencesHelper.getInstance(getActivity())
                                  .setNewFansUnreadNumber(UserSession.getUserInfo().getUserInfoId(),0);
        //通知更新新粉丝未读数。
        BusProvider.getMainBus().post(new CountChangedEvent(1));
        BusProvider.getMainBus().post(new PauseEvent());
        isFragmentShown = true;

        showLoading();
        // The first page is requested 500 ms later. If a NoticeEvent refresh started in the
        // meantime, only the overlay is hidden, because that refresh is already loading.
        new Handler().postDelayed(new Runnable(){
            //延时
            public void run() {
                if (!isRefreshing){
                    try{
                        isLoading = true;
                        presenter.loadPage(-1);
                    }catch(NullPointerException e){
                        isLoading = false;
                        hideLoading();
                        AppLogger.warn(TAG4,"",e);
                    }
                }else{
                    hideLoading();
                }
            }
        }, 500 );

    }

    private void initListeners() {

        newFansList.setOnScrollListener(new NewFansScrollListener(this));
        mTopbar.setTopBarClickListener(new TopBarClickListener() {
            @Override
            public void onLeftClick() {
                // Back pops the fragment back stack.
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
    public boolean isActive() {
        // Active means attached and visible. The NoticeEvent handler uses this to skip refreshes.
        return getActivity() != null && isVisible();
    }

    @Override
    public void clearState() {
        isNoMoreData = true;
    }

    @Override
    public void initOverlayParams() {
        // The empty-state prompt shows only when fansList has no entries.
        mNoneNewFansPrompt.setVisibility(fansList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFollowCount(long followedUserId,int position) {
        // The update applies only if position is in range and that row still holds followedUserId,
        // so a list that changed since the request is left untouched.
        if(position>=0&&position<fansList.size()&&fansList.get(position)!=null
               &&fansList.get(position).getUserInfoId() == followedUserId){
            fansList.get(position).setIsFollowing(1);
            adapter.notifyDataSetChanged();
            CustomToast.makeText(WadoApplication.instance, R.string.attention_success, Toast.LENGTH_SHORT).show();
            //作添加本地数据库操作，更新用户新粉丝数据记录。
            if (UserSession.getUserInfo().getUserInfoId()>0){
                // Builds a NewFollower from the row's user plus the current user's id, with
                // isFollowing 1. It hands this to DbService on an AsyncTask background thread,
                // keyed by both user ids.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        NewFollower   newFollower = new NewFollower();
                        newFollower.setUserName(fansList.get(position).getUserName());
                        newFollower.setAvatar(fansList.get(position).getAvatarUrl());
                        newFollower.setFollowTime(fansList.get(position).getFollowTime());
                        newFollower.setIsFollowing(1);
                        newFollower.setFollowUserInfoId(fansList.get(position).getUserInfoId());
                        newFollower.setUserInfoId(UserSession.getUserInfo().getUserInfoId());
                        newFollower.setGender(fansList.get(position).getGender());
                        newFollower.setVip(fansList.get(position).getVip());
                        DbService.getInstance(WadoApplication.instance)
                                 .updataNewFollower(newFollower,fansList.get(position).getUserInfoId(),
                                                    newFollower.getUserInfoId());

                        return null;
                    }
                }.execute();

            }
        }

    }

    @Override
    public void showUsers(List<UserBean> users, int pageIndex) {
        try {
            if (users != null) {
                if (this.pageIndex == -1)
                    fansList.clear();
                this.pageIndex = pageIndex;
                fansList.addAll(users);
                mNoneNewFansPrompt.setVisibility(fansList.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
                // isLoading is cleared only when users is non-null and no exception occurred. A
                // NullPointerException is only logged.
                isLoading = false;
            }
        } catch (NullPointerException e) {
            AppLogger.warn(TAG4, "", e);
        }
    }

    @Override
    public void removeUser(long followedUserId) {
        // No row is removed from fansList; this fragment and the id are passed to
        // PeopleDetailsFragment.loadUser.
        PeopleDetailsFragment.loadUser(NewFansFragment.this,followedUserId);
    }

    @Override
    public void setFollowerCount(long followedUserId,int position) {
        // Mirrors setFollowCount for an unfollow: the same range and id check, state set to 0, and
        // no toast.
        if(position>=0&&position<fansList.size()&&fansList.get(position)!=null
               &&fansList.get(position).getUserInfoId() == followedUserId){
            fansList.get(position).setIsFollowing(0);
            adapter.notifyDataSetChanged();
            //作添加本地数据库操作，更新用户新粉丝数据记录。
            if (UserSession.getUserInfo().getUserInfoId()>0){
                // Writes the same NewFollower record as the follow path, but with isFollowing 0.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        NewFollower   newFollower = new NewFollower();
                        newFollower.setUserName(fansList.get(position).getUserName());
                        newFollower.setAvatar(fansList.get(position).getAvatarUrl());
                        newFollower.setFollowTime(fansList.get(position).getFollowTime());
                        newFollower.setIsFollowing(0);
                        newFollower.setFollowUserInfoId(fansList.get(position).getUserInfoId());
                        newFollower.setUserInfoId(UserSession.getUserInfo().getUserInfoId());
                        newFollower.setGender(fansList.get(position).getGender());
                        newFollower.setVip(fansList.get(position).getVip());
                        DbService.getInstance(WadoApplication.instance)
                                 .updataNewFollower(newFollower,fansList.get(position).getUserInfoId(),
                                                    newFollower.getUserInfoId());

                        return null;
                    }
                }.execute();

            }

        }

    }




    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_fans_list;
    }

    @Override
    public void showToast(String toast) {
        CustomToast.makeText(WadoApplication.instance,toast,Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initViews() {
        // Setup runs before the scroll and top-bar listeners are attached.
        removeOverlay();
        initListeners();
    }

  @Override
    public void showError(String err) {
        CustomToast.makeText(WadoApplication.instance,err,Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both presenters may be null if setup never ran, hence the checks.
        if (presenter != null)
            presenter.detach();

        if(followPresenter!=null){
            followPresenter.detach();
        }
        isFragmentShown = false;

    }

    @Override
    public void onDestroyView() {
        // Listeners are cleared before super.onDestroyView, while the bound view fields are still
        // assigned.
        newFansList.setOnScrollListener(null);
        mTopbar.setTopBarClickListener(null);
        newFansList.setOnItemClickListener(null);
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Keeps the static flag in step with show and hide transactions.
        isFragmentShown = !hidden;
    }

    /**
     * 接受更新新粉丝列表消息通知
     */
    @Subscribe
    public void onNewFansRefresh(NoticeEvent event) {
        // A refresh scrolls to the top and resets pageIndex to -1 so showUsers replaces the list.
        // It also sets isRefreshing, so a still-pending first load does nothing.
        if(event!=null) {
            if (isActive()&&presenter!=null) {
                AppLogger.verbose(TAG4, "onRefreshNewFansList");
                newFansList.setSelection(0);
                pageIndex = -1;
                isRefreshing = true;
                isLoading = true;
                presenter.loadPage(pageIndex);
            }
        }
    }

    /**
     * 接收更改关注状态
     */
    @Subscribe
    public void onRefreshFollowState(PositionEvent event) {
        if (event!=null) {
            // Only a visible fragment forwards the event. The adapter receives the list view, the
            // event's topicId and its selected flag.
            if (isVisible()) {
                if (newFansList != null&&adapter!=null) {
                    adapter.setAttendStateRefresh(newFansList, event.topicId, event.selected);
                }
            }
        }
    }
}
