/*
 * Shows the users tied to the biuId argument in a paged grid and opens a user's profile on tap.
 * initViews builds the presenter, list and adapter before it adds the listeners, because the
 * scroll listener reads them. The presenter answers a page request through showUsers, which
 * replaces the list, or appendUsers, which adds to it. Both clear the loading flag that stops a
 * second request from starting.
 */
package com.belratro.wado.ui.main.topic;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.listener2.UserListCallback;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.presenter2.UserListPresenter;
import com.belratro.wado.presenter2.UserListPresenterImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.main.people.PeopleDetailsFragment;
import com.belratro.wado.ui.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class TopicApprovedUserFragment extends BaseFragment implements UserListCallback {

    private static final String TAG = TopicApprovedUserFragment.class.getSimpleName();
    private TopicApprovedUserFragment$TopicApprovedUserAdapter adapter;
    @BindView(R.id.userGrid)
    GridView mUserGrid;
    @BindView(R.id.back)
    ImageButton mBack;
    int page = 0;
    boolean loading;
    UserListPresenter presenter;
    List<UserBean> users;
    long biuId;

    /**
     * The grid must already be bound here; a missing arguments bundle leaves biuId at 0.
     */
    private void initOverlayParams() {
        Bundle args = getArguments();
        if (args != null) {
            biuId = args.getLong("biuId", 0L);
        }
        presenter = new UserListPresenterImpl(this);
        users = new ArrayList<>();
        adapter = new TopicApprovedUserFragment$TopicApprovedUserAdapter(users);
        mUserGrid.setAdapter(adapter);
    }

    /**
     * Puts biuId in the arguments bundle under the same key that initOverlayParams reads back.
     */
    public static TopicApprovedUserFragment newInstance(final long biuId) {
        TopicApprovedUserFragment fragment = new TopicApprovedUserFragment();
        Bundle args = new Bundle();
        args.putLong("biuId", biuId);
        fragment.setArguments(args);
        return fragment;
    }

    private void addOverlay() {
        mUserGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Request the next page once the end is visible and the loaded count is a multiple of the page size
                if (!loading && firstVisibleItem + visibleItemCount == users.size() && users.size() % 50 == 0) {
                    // Set before the request so later scroll events cannot start a duplicate.
                    // Example: with 50 users, first visible 38 and 12 visible, 38 + 12 == 50 and
                    // 50 % 50 == 0, so a page is requested. Once a short page brings the total to
                    // 80, 80 % 50 != 0 and no further requests go out. An empty grid also passes
                    // (0 + 0 == 0, 0 % 50 == 0), and this is the class's only request call, so
                    // page 0 is requested from here too.
                    loading = true;
                    presenter.requestUsers(page, biuId);
                }
            }
        });

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });

        mUserGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showOverlay();
                openUserProfile(position);
            }
        });
    }

    private void openUserProfile(int position) {
        PeopleDetailsFragment.loadUser(this, users.get(position).getUserInfoId());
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
        // True only while the fragment is attached to an activity and visible.
        return getActivity() != null && isVisible();
    }

    @Override
    public void showToast(String message) {
        CustomToast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void clearState() {
        // Leaves loading set, so onScroll starts no request until showUsers or appendUsers clears
        // it.
        loading = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topic_approved_user;
    }

    @Override
    protected void initViews() {
        initOverlayParams();
        addOverlay();
    }

    @Override
    public void showError(String error) {
        CustomToast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUsers(List<UserBean> user) {
        // A fresh list counts as the first page, so the next request asks for page 1.
        page = 1;
        users.clear();
        users.addAll(user);
        adapter.notifyDataSetChanged();
        loading = false;
    }

    @Override
    public void appendUsers(List<UserBean> user) {
        // Each appended page moves the counter on by one, whatever its size.
        page += 1;
        users.addAll(user);
        adapter.notifyDataSetChanged();
        loading = false;
    }

    @Override
    public void onDestroyView() {
        // Removed before the view is torn down, so scrolling can no longer trigger page requests.
        mUserGrid.setOnScrollListener(null);
        super.onDestroyView();
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding drops the visible avatars' images; showing the fragment again redraws the grid,
        // which runs getView and restarts their thumbnail loads.
        if (hidden) {
            if (null != adapter) {
                adapter.recycleAvatars(mUserGrid);
            }
        } else {
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
