/*
 * Shows one user list, either the people the user follows or the user's fans, chosen by meetType
 * from the fragment arguments. The presenter loads pages and reports back through the
 * UserDetailView callbacks, which reset or extend the users list that the adapter also holds, and
 * keep page as the next page to request. Pull-to-load, item taps and Otto bus events (alias edits,
 * refresh requests, profile jumps) all drive the same presenter. initViews must run setupViews
 * first, because the listeners it wires afterwards use presenter, adapter and users.
 */
package com.belratro.wado.ui.manager;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.DurationEvent;
import com.belratro.wado.common.Bus.event.IndexedTextEvent;
import com.belratro.wado.common.Bus.event.PositionEvent;
import com.belratro.wado.common.Bus.event.UserEvent;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.presenter.contact.MeetListPresenter;
import com.belratro.wado.presenter.contact.MeetListPresenterImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.TopBar;
import com.belratro.wado.ui.TopBarClickListener;
import com.belratro.wado.ui.chat.ChatFragment;
import com.belratro.wado.ui.data.PersonalDataModifyFragment;
import com.belratro.wado.ui.main.people.PeopleDetailsFragment;
import com.belratro.wado.ui.widget.ActionListener;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.MenuPopupBuilder;
import com.belratro.wado.ui.widget.MenuPopupWindow;
import com.belratro.wado.ui.widget.XListView;
import com.belratro.wado.ui.mvp.view.UserDetailView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class MeetListFragment extends BaseFragment implements UserDetailView {

    /**
     * Any value other than 2 shows the follow list, including 0 when no arguments were given.
     */
    int meetType;//1: 我关注的, 2: 我的粉丝
    @BindView(R.id.meet_list)
    XListView mMeetListView;
    @BindView(R.id.fans_list)
    XListView mFansListView;
    @BindView(R.id.no_meet_people_content)
    TextView mNoMeetPeopleText;
    @BindView(R.id.rl_no_meet_people_tip)
    RelativeLayout mNoMeetPeopleLayout;
    long userInfoId;
    @BindView(R.id.top_bar)
    TopBar mTopbar;
    /**
     * The same list object is handed to the adapter, so every clear or add shows up after
     * notifyDataSetChanged.
     */
    private List<UserBean> users;
    /**
     * Next page index to request; the callbacks set it to 1 after a first page and add 1 for each
     * appended page.
     */
    int page = 0;
    MeetListAdapter adapter;
    MeetListPresenter presenter;
    /**
     * Kept in a field so the popup's own button listeners can dismiss it.
     */
    MenuPopupWindow actionPopup;

    /**
     * The type is stored under the key "meetWho", which setupViews reads back into meetType.
     */
    public static MeetListFragment newInstance(long userInfoId, int meetType, boolean showTitle) {
        MeetListFragment instance = new MeetListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("userInfoId", userInfoId);
        bundle.putInt("meetWho", meetType);
        bundle.putBoolean("showTitle", showTitle);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Positions outside users are ignored; the position travels in the arguments so an edited
     * alias can be matched to its row by onUserAliasModify's index check.
     */
    private void showAliasDialog(int pos) {
        if (pos >= 0 && pos < users.size()) {
            Bundle bundle = new Bundle();
            bundle.putString("modifyType", "alias");
            bundle.putString("lastText", users.get(pos).getRemarks());
            bundle.putInt("position", pos);

            PersonalDataModifyFragment dialog = new PersonalDataModifyFragment();
            dialog.setArguments(bundle);

            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_bottom_enter, R.anim.slide_bottom_exit,
                    R.anim.slide_top_enter, R.anim.slide_top_exit)
                    .add(com.belratro.wado.R.id.content_container, dialog).hide(this)
                    .addToBackStack((String) null).commit();
        }
    }

    private void setupViews(LayoutInflater inflater) {
        // Defaults to true when there are no arguments or the key is missing.
        boolean showTitle = true;

        if (getArguments() != null) {
            userInfoId = getArguments().getLong("userInfoId");
            meetType = getArguments().getInt("meetWho");
            showTitle = getArguments().getBoolean("showTitle", true);
        }

        presenter = new MeetListPresenterImpl(this);
        users = new ArrayList<>();
        adapter = new MeetListAdapter(presenter, users, meetType, inflater);

        // Only the fans branch sets the title text; the follow list keeps the TopBar's own title.
        if (meetType == 2) {
            //我的粉丝列表：
            mFansListView.setVisibility(View.VISIBLE);
            mMeetListView.setVisibility(View.GONE);
            mTopbar.setTitleText(getResources().getString(R.string.personal_data_meet_me));
            mNoMeetPeopleText.setText(R.string.no_meet_me);

            mFansListView.setAdapter(adapter);
            mFansListView.setPullRefreshEnable(true);
            mFansListView.setPullLoadEnable(true);
            mFansListView.setHeaderDownEnable(false);

        } else {
            //我关注的列表：
            mFansListView.setVisibility(View.GONE);
            mMeetListView.setVisibility(View.VISIBLE);
            mNoMeetPeopleText.setText(R.string.no_meet_who);

            mMeetListView.setAdapter(adapter);
            mMeetListView.setScrollingCacheEnabled(false);
            mMeetListView.setAnimationCacheEnabled(false);
            mMeetListView.setPullRefreshEnable(true);
            mMeetListView.setPullLoadEnable(true);
            mMeetListView.setHeaderDownEnable(false);
        }

        if (!showTitle) {
            mTopbar.setVisibility(View.GONE);
        }

        // Starts the first load after a 300 ms delay with page 0: type 1 goes through
        // loadMeetList, every other type through loadMoreMeets.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showOverlay();
                if (meetType == 1) {
                    presenter.loadMeetList(userInfoId, 0, false);
                } else {
                    presenter.loadMoreMeets(userInfoId, 0, false);
                }
            }
        }, 300);

        mTopbar.setTopBarClickListener(new TopBarClickListener() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                getFragmentManager().popBackStack();
            }
        });
    }

    /**
     * Position 0 is skipped and rows are shifted by one, so a tap at position 3 opens
     * users.get(2); rapid taps are dropped.
     */
    private void openPeopleDetails(int pos) {
        if (pos > 0 && !ConstellationUtils.isRapidTap()) {
            PeopleDetailsFragment.loadUser(this, users.get(pos - 1).getUserInfoId());
        }
    }

    /**
     * Wires the fans list: taps open profiles, pull-to-load asks for the current page, and any
     * scroll-state change turns off item animation.
     */
    private void removeOverlay() {
        mFansListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openPeopleDetails(position);
                EventTracker.trackEvent("clickCountFormal", "clickPlace", "我_粉丝列表_点击用户");
            }
        });

        mFansListView.setXListViewListener(new ActionListener() {

            @Override
            public void onStop() {

            }

            @Override
            public void onStart2() {
                presenter.loadMoreMeets(userInfoId, page, true);
            }
        });

        mFansListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                adapter.setAnimateItems(false);
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Same wiring for the follow list, but taps are filtered with a per-view-id duplicate-tap
     * check.
     */
    private void bindMeetListEvents() {
        mMeetListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!ConstellationUtils.isRapidDuplicateTap(view.getId())) {
                    openPeopleDetails(position);
                    EventTracker.trackEvent("clickCountFormal", "clickPlace", "我_关注列表_点击用户");
                }
            }
        });

        mMeetListView.setXListViewListener(new ActionListener() {

            @Override
            public void onStop() {

            }

            @Override
            public void onStart2() {
                presenter.loadMeetList(userInfoId, page, true);
            }
        });

        mMeetListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                adapter.setAnimateItems(false);
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * Re-enables pull-to-load and ends both refresh and load-more on the active list. Any
     * exception is discarded, so callers always carry on.
     */
    private void stopLoading() {
        try {
            (meetType == 1 ? mMeetListView : mFansListView).setPullLoadEnable(true);

            if (meetType == 1) {
                mMeetListView.stopRefresh();
                mMeetListView.stopLoadMore();
            } else {
                mFansListView.stopRefresh();
                mFansListView.stopLoadMore();
            }
        } catch (Exception ex) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meet_list;
    }

    @Override
    public void initOverlayParams() {
        stopLoading();
    }

    @Override
    protected void initViews() {
        setupViews(layoutInflater);
        removeOverlay();
        bindMeetListEvents();
    }

    @Override
    public void showLoading() {
        showOverlay();
    }

    @Override
    public void hideLoading() {
        hideOverlay();
    }

    /**
     * A detached or hidden fragment reports inactive, which makes refreshMeetingPeople ignore its
     * events.
     */
    @Override
    public boolean isActive() {
        return getActivity() != null && isVisible();
    }

    /**
     * stopLoading turns pull-to-load back on, so it must run before the line that disables it.
     * Otherwise the list would keep offering more pages after the end.
     */
    @Override
    public void clearState() {
        stopLoading();
        CustomToast.makeText(getActivity(), R.string.no_more_data, 0).show();

        if (meetType == 1) {
            mMeetListView.setPullLoadEnable(false);
        } else {
            mFansListView.setPullLoadEnable(false);
        }
    }

    @Override
    public void showError(String msg) {
        CustomToast.makeText(getActivity(), msg, 0).show();
    }

    /**
     * Empty text, an index outside users, or a remark equal to the current one is ignored;
     * otherwise the presenter is asked to save the alias for that user and row.
     */
    @Subscribe
    public void onUserAliasModify(IndexedTextEvent event) {
        if (event != null && event.text != null && !event.text.equals("")) {
            if (event.index >= 0 && event.index < users.size() && !event.text.equals(users.get(event.index).getRemarks())) {
                presenter.sayHello(users.get(event.index).getUserInfoId(), event.text, event.index);
            }
        }
    }

    /**
     * Index 1 reloads page 0 only on a follow list; any other index reloads page 0 only on a
     * non-follow list, so each event touches at most one kind of list.
     */
    @Subscribe
    public void refreshMeetingPeople(PositionEvent event) {
        if (event != null && isActive() && presenter != null) {
            if (event.index == 1) {
                if (meetType == 1) {
                    page = 0;//第一页
                    presenter.loadMeetList(userInfoId, page, false);
                }
            } else {
                if (meetType != 1) {
                    page = 0;//第一页
                    presenter.loadMoreMeets(userInfoId, page, false);
                }
            }
        }
    }

    /**
     * The event's duration field is passed on as the user info id to open.
     */
    @Subscribe
    public void switchToPeopleDetails(DurationEvent event) {
        PeopleDetailsFragment.loadUser(this, event.duration);
    }

    @Override
    public void showToast(String toast) {
        stopLoading();
        CustomToast.makeText(getActivity(), toast, 0).show();
    }

    /**
     * Writes the new alias into both remarks and realName, refreshes chatId and posts a UserEvent
     * on the main bus so other screens see the change, then redraws the list.
     */
    @Override
    public void showDetailMessage(int pos, String firstText) {
        CustomToast.makeText(WadoApplication.getInstance(), R.string.dialog_user_data_modify_alias_success, 0).show();
        users.get(pos).setRemarks(firstText);
        UserBean user = users.get(pos);
        user.setRealName(firstText);
        user.setChatId(com.belratro.wado.ui.chat.api.ChatApi.encodeUserInfoId(getActivity(), user.getUserInfoId()));
        BusProvider.getMainBus().post(new UserEvent(user));
        adapter.notifyDataSetChanged();
    }

    /**
     * When a ChatFragment instance already exists, the back stack is popped instead of opening a
     * second chat; the new fragment is tagged with the user info id as text.
     */
    @Override
    public void showDetailInfo(String hxStatus, String chatId, long userInfoId, String realname, int position) {
        if (ChatFragment.instance != null) {
            getFragmentManager().popBackStack();
            return;
        }

        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putString("userId", hxStatus);
        args.putString("chatId", chatId);
        args.putLong("userInfoId", userInfoId);
        fragment.setArguments(args);
        FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(), R.id.content_container, fragment, this, Long.toString(userInfoId), 0);
    }

    /**
     * Page 0 has just arrived, so the next load-more asks for page 1. users is already cleared, so
     * the size check always holds and only an empty result shows the empty tip.
     */
    @Override
    public void showDetailUsers(List<UserBean> resultList) {
        stopLoading();
        page = 1;
        users.clear();

        if ((resultList.size() == 0) && (users.size() == 0)) {
            mNoMeetPeopleLayout.setVisibility(View.VISIBLE);
        } else {
            mNoMeetPeopleLayout.setVisibility(View.GONE);
            users.addAll(resultList);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Nothing happens unless sayHello is true; then a centered popup offers chat, set alias and a
     * cancel button, and each one dismisses it.
     */
    @Override
    public void showDetailState(boolean sayHello, int pos, String firstText, long toUserInfoId, String helloText, int replyPos) {
        if (sayHello) {
            actionPopup = new MenuPopupBuilder(getActivity()).setSecondButton(R.string.popup_chat, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.sayHelloToUser(firstText, toUserInfoId, helloText, replyPos);
                    actionPopup.dismiss();
                }
            }).setThirdButton(R.string.popup_set_alias, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAliasDialog(pos);
                    actionPopup.dismiss();
                }
            }).setSixthButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionPopup.dismiss();
                }
            }).create();

            actionPopup.showAtLocation((View) getActivity().findViewById(R.id.root_container), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * The empty tip appears only when no user has been loaded yet.
     */
    @Override
    public void addOverlay() {
        stopLoading();

        if (users.size() == 0) {
            mNoMeetPeopleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends a page; after a first page page is 1, so one append makes it 2.
     */
    @Override
    public void showDetailExtra(List<UserBean> result) {
        stopLoading();
        page++;
        users.addAll(result);
        adapter.notifyDataSetChanged();
    }

    /**
     * On an empty result one blank UserBean is added so the list keeps a single row, and the
     * follow list's dividers are hidden, even when the fans list is showing.
     */
    @Override
    public void refreshDetailUsers(List<UserBean> resultList) {
        stopLoading();
        page = 1;
        users.clear();

        if (resultList.size() == 0 && users.size() == 0) {
            users.add(new UserBean());
            mMeetListView.setDividerHeight(0);
            mNoMeetPeopleLayout.setVisibility(View.VISIBLE);
        } else {
            mNoMeetPeopleLayout.setVisibility(View.GONE);
            users.addAll(resultList);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Appends a page like showDetailExtra, moving page forward by one.
     */
    @Override
    public void appendDetailUsers(List<UserBean> resultList) {
        stopLoading();
        page++;
        users.addAll(resultList);
        adapter.notifyDataSetChanged();
    }

    /**
     * The presenter is detached so its callbacks stop reaching this view, and listeners are
     * cleared before the views are destroyed.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detach();
        }

        mMeetListView.setXListViewListener(null);
        mFansListView.setXListViewListener(null);
        mFansListView.setOnItemClickListener(null);
        mMeetListView.setOnItemClickListener(null);
        mTopbar.setTopBarClickListener(null);
        super.onDestroyView();
    }

    /**
     * While hidden, the adapter releases avatars on the list that is showing; when shown again, a
     * redraw reloads them.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            if (adapter != null) {
                if (meetType == 2) {
                    adapter.releaseAvatars(mFansListView);
                } else {
                    adapter.releaseAvatars(mMeetListView);
                }
            }
        } else {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

}
