/*
 * Keyword search screen that lists nearby users matching the typed text, ten per page, and opens a
 * user's details on tap. initViews builds the adapter over userList and opens the keyboard after a
 * delay. setListeners, run from onCreateView, wires the buttons, the keyboard search action and
 * the text watcher. A search stores searchKeyword and calls loadUsers for page 0, which fixes a
 * timestamp that later load-more pages reuse; the callbacks reset or extend userList and the page
 * counter. Destroying the view posts FilterPeopleLayoutDownEvent so the filter panel underneath
 * can move its layout back.
 */
package com.belratro.wado.ui.filter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.R;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.FilterPeopleLayoutDownEvent;
import com.belratro.wado.common.utils.DateUtils;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.CustomTextWatcher;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.GetUserByGeoService;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.main.people.PeopleDetailsFragment;
import com.belratro.wado.ui.main.people.PeopleListAdapter;
import com.belratro.wado.ui.widget.AppTip;
import com.belratro.wado.ui.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements IXListViewListener so the list's pull-up gesture reaches onLoadMore; pull-down
 * refresh is switched off in initViews.
 */
public class FilterListFragment extends BaseFragment implements View.OnClickListener,
        XListView.IXListViewListener {

    private static final String TAG = FilterListFragment.class.getSimpleName();

    @BindView(R.id.fragment_filter_tag_people_list)
    XListView mDataList;

    @BindView(R.id.data_empty_view)
    LinearLayout mEmptyImage;

    @BindView(R.id.no_people_for_filter_tag)
    TextView mNoPeopleForFilter;

    @BindView(R.id.filter_cancel)
    TextView mCancel;

    @BindView(R.id.filter_tag_search)
    ImageButton mSearch;

    @BindView(R.id.search_clear)
    ImageButton mClearInput;

    @BindView(R.id.filter_query)
    EditText mInputWord;

    /**
     * Backing list handed to the adapter; loadUsers clears and appends to this same object rather
     * than replacing it, then calls notifyDataSetChanged.
     */
    private List<UserBean> userList;
    private PeopleListAdapter adapter;

    /**
     * Next page index for load-more: 1 after a fresh search succeeds, then one higher after each
     * successful load-more.
     */
    private int page;
    /**
     * Set when page 0 is requested and sent unchanged with every later page of the same search.
     */
    private String timestamp;
    /**
     * Text captured from the input when a search is submitted; it is appended to the filters
     * parameter of every page request.
     */
    private String searchKeyword;
    private InputMethodManager inputMethodManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // setListeners uses the bound widgets, so it runs only after super.onCreateView has
        // produced the view.
        setListeners();
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_filter_tag_people;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // PeopleFilterFragment subscribes to this event in moveDown and slides its layout back
        // down as this list leaves.
        BusProvider.getMainBus().post(new FilterPeopleLayoutDownEvent());
    }

    @Override
    protected void initViews() {
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Adjust-pan pans the window content when the keyboard opens instead of resizing the
        // window.
        getActivity()
                .getWindow()
                .setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        userList = new ArrayList<UserBean>();
        adapter = new PeopleListAdapter(getActivity(), userList);
        mDataList.setAdapter(adapter);
        mDataList.setXListViewListener(this);
        // Only load-more is enabled, because onRefresh is empty; the empty view is shown while
        // userList has no items.
        mDataList.setPullLoadEnable(true);
        mDataList.setPullRefreshEnable(false);
        mDataList.setEmptyView(mEmptyImage);

        mInputWord.requestFocus();
        // 延迟弹出软键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // toggleSoftInput opens the keyboard if it is closed and closes it if it is open,
                // so this relies on the keyboard being closed when the screen opens.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 300L);
    }

    private void setListeners() {
        mCancel.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mClearInput.setOnClickListener(this);

        CustomTextWatcher textWatcher = new CustomTextWatcher(12, false);
        mInputWord.addTextChangedListener(textWatcher);

        mDataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ConstellationUtils.isRapidTap()) {
                    return;
                }
                openUserDetail(position);
            }
        });

        mInputWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A rapid repeat returns false without searching.
                if (ConstellationUtils.isRapidTap()) {
                    return false;
                }
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击搜索的时候隐藏软键盘
                    hideSoftInput();
                    // The overlay shown here is hidden again in both the success and the failure
                    // callback of loadUsers.
                    showOverlay();
                    searchKeyword = mInputWord.getText().toString();
                    // Page 0 with loadMore false starts a new search: it takes a new timestamp,
                    // and the results replace the current list.
                    loadUsers(0, false);
                }
                // Returning false, even after a search, leaves the editor's default action
                // handling in place.
                return false;
            }
        });

        mInputWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 更改输入框之后按钮的状态
                if (s.length() > 0) {
                    mSearch.setVisibility(View.VISIBLE);
                    mClearInput.setVisibility(View.VISIBLE);
                    mCancel.setVisibility(View.GONE);
                } else {
                    mSearch.setVisibility(View.GONE);
                    mClearInput.setVisibility(View.GONE);
                    mCancel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //搜索关键字
            case R.id.filter_tag_search:
                searchKeyword = mInputWord.getText().toString();
                // Starts a fresh search from page 0, so the new results replace the current list.
                loadUsers(0, false);
                break;
            case R.id.search_clear:
                // Clearing fires the text watcher with empty text, which hides search and clear
                // and shows cancel again.
                mInputWord.getText().clear();
                break;
            case R.id.filter_cancel:
                // Popping reverses the transaction that added this fragment, so the filter panel
                // that hid itself is shown again.
                getFragmentManager().popBackStack();
                break;
        }
    }

    // 下拉刷新监听
    @Override
    public void onRefresh() {
    }

    // 上拉加载更多监听
    @Override
    public void onLoadMore() {
        // Appends the stored next page; after a first search page is 1, so this requests pageIdx
        // 1.
        loadUsers(page, true);
    }

    /**
     * 停止下拉刷新和上拉加载更多状态
     */
    private void stopListRefresh() {
        // Network callbacks call this, and by then the list view may no longer be bound, so it is
        // checked for null first.
        if (mDataList != null) {
            mDataList.stopRefresh();
            mDataList.stopLoadMore();
            mDataList.setRefreshTime(DateUtils.getCurrentTime());
        }
    }
    
    private void loadUsers(final int pageId, final boolean loadMore) {

        // Only a first-page request takes a new timestamp; later pages send the timestamp of their
        // first page.
        if (pageId == 0) {
            timestamp = DateUtils.getCurrentTime();
        }

        Map<String, String> params = new HashMap<>();
        params.put("lat", String.valueOf(GlobalUserInfo.latitude));
        params.put("lng", String.valueOf(GlobalUserInfo.longitude));
        params.put("timestamp", timestamp);
        params.put("pageIdx", String.valueOf(pageId));
        params.put("pageMax", String.valueOf(10));
        // The keyword follows three zero fields in a comma-separated value; for example, "yoga"
        // gives "0,0,0,yoga".
        params.put("filters", "0,0,0," + searchKeyword);
        params.put("searchType", "geo");
        params.put("mode", "geo");
        params.put("attrs","all");

        RestHelper.createService(GetUserByGeoService.class).search(params, new Callback<List<UserBean>>() {
            @Override
            public void success(List<UserBean> mUserListResult, retrofit.client.Response response) {

                try {

                    // A successful load-more advances page by one. A fresh search sets page to 1,
                    // because page 0 was just fetched, and drops the old results first. A failed
                    // request leaves page unchanged, so the next load-more asks for the same page
                    // again.
                    if (loadMore) {
                        page = page + 1;
                    } else {
                        page = 1;
                        userList.clear();
                    }
                    // The keyword is put into the no-results format string; this also runs when a
                    // load-more page comes back empty.
                    if (mUserListResult.size() == 0) {
                        mNoPeopleForFilter.setText(String.format(getString(R.string.no_people_for_filter), searchKeyword));
                        mNoPeopleForFilter.setVisibility(View.VISIBLE);
                    }
                    userList.addAll(mUserListResult);
                    adapter.notifyDataSetChanged();

                    stopListRefresh();
                    hideOverlay();
                } catch (NullPointerException ignore) {
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    // Only a failed fresh search by a logged-out user empties the list and resets
                    // page to 0; in every other case the current results stay on screen.
                    if (!loadMore && !GlobalUserInfo.isLoggedIn()) {
                        page = 0;
                        userList.clear();
                        adapter.notifyDataSetChanged();
                    }

                    stopListRefresh();
                    hideOverlay();

                    AppTip.makeText(getActivity(), error.getMessage(), 0).show();
                } catch (NullPointerException ignore) {
                }
            }
        });
    }

    private void openUserDetail(int position) {
        // List positions are one ahead of userList indexes; for example, tapping position 1 opens
        // userList.get(0).
        PeopleDetailsFragment.loadUser(this, userList.get(position - 1).getUserInfoId());
    }

    private void hideSoftInput() {
        // The keyboard is hidden only when the soft input mode isn't the state-hidden mode and
        // some view has focus, because the hide call needs that view's window token.
        if (getActivity().getWindow().getAttributes().softInputMode !=
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null) {
                // 使虚拟键盘消失
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
