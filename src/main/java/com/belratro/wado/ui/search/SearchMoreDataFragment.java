/*
 * Shows a paged list of search results of one kind (categories, users or bius) for a keyword
 * passed in through its arguments. initViews reads the arguments, builds the one adapter that
 * matches dataType and posts a first request to the presenter after a short delay. Later pages are
 * requested from the list listener's onStart2 until a reply says there is no more data. The
 * presenter replies through the show* methods, which append the page to the shared list, refresh
 * the adapter and advance pageIndex. Taps on rows arrive in onItemAction, which opens a category
 * loader, a topic or a user.
 */
package com.belratro.wado.ui.search;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.dialog.TopicLoaderImpl;
import com.belratro.wado.listener.explore.BiuCategoryView;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.presenter.search.BiuSearchPresenter;
import com.belratro.wado.presenter.search.BiuSearchPresenterImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.main.people.PeopleDetailsFragment;
import com.belratro.wado.ui.main.topic.TopicDetailFragment;
import com.belratro.wado.ui.search.adapter.SearchBiuListAdapter;
import com.belratro.wado.ui.search.adapter.SearchCategoryListAdapter;
import com.belratro.wado.ui.search.adapter.SearchUserListAdapter;
import com.belratro.wado.ui.widget.ActionListener;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.ItemActionListener;
import com.belratro.wado.ui.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the full list of search results of one type for a keyword.
 */

public class SearchMoreDataFragment extends BaseFragment implements BiuCategoryView,ItemActionListener {
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.keywordText)
    TextView mKeyWordText;
    @BindView(R.id.moreData)
    XListView mMoreDataListView;

    //1 category
    //2 user
    //3 biu
    int dataType;
    /**
     * Search text from the arguments. It is shown in the header and passed unchanged to every
     * presenter request.
     */
    String keyWord;
    BiuSearchPresenter presenter;
    private static final String TAG = SearchMoreDataFragment.class.getSimpleName();
    /**
     * Zero-based page of the next request. Each show* reply increments it, so only the reply to
     * page 0 hides the initial loading overlay.
     */
    int pageIndex = 0;
    private List<CategoryBean> categoryList;
    private SearchCategoryListAdapter categoryAdapter;
    private SearchUserListAdapter userAdapter;
    private SearchBiuListAdapter biuAdapter;
    private List<UserBean> userList;
    private List<BiuBean> biuList;
    /**
     * Set from the most recent reply. Once it is true, onStart2 only stops the list indicators and
     * sends no further request.
     */
    boolean noMore = false;

    /**
     * Stores dataType and keyWord under the keys that initData reads back, so both places must use
     * the same names.
     */
    public static SearchMoreDataFragment newInstance(int dataType , String keyWord){
        SearchMoreDataFragment fragment = new SearchMoreDataFragment();
        Bundle args = new Bundle();
        args.putInt("dataType",dataType);
        args.putString("keyWord",keyWord);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_more_data;
    }


    @Override
    protected void initViews() {
        initData();
        initListeners();
    }



    /**
     * Without arguments, dataType stays 0 and matches no branch below. No adapter is attached, and
     * the delayed task only shows the overlay.
     */
    private void initData() {
        if(getArguments()!=null){
            dataType = getArguments().getInt("dataType");
            keyWord = getArguments().getString("keyWord");
        }
        // These lists back the adapters, and the show* methods append to them in place. They must
        // not be replaced once the adapters hold them.
        categoryList = new ArrayList<CategoryBean>();
        biuList = new ArrayList<BiuBean>();
        userList = new ArrayList<UserBean>();
        presenter = new BiuSearchPresenterImpl(this);
        mMoreDataListView.setHeaderDownEnable(false);
        mMoreDataListView.setPullRefreshEnable(true);
        mMoreDataListView.setPullLoadEnable(true);
        // Only the adapter for the current dataType is created and the other two stay null. The
        // presenter must therefore reply through the show* method that matches dataType.
        if(dataType == 1){
            categoryAdapter = new SearchCategoryListAdapter(layoutInflater, categoryList,this);
            categoryAdapter.setKeyword(keyWord);
            mMoreDataListView.setAdapter(categoryAdapter);
        }else if (dataType == 3){
            biuAdapter = new SearchBiuListAdapter(layoutInflater, biuList, true,this);
            mMoreDataListView.setAdapter(biuAdapter);
        }else if (dataType == 2){
            userAdapter = new SearchUserListAdapter(layoutInflater, userList, true,this);
            userAdapter.setKeyword(keyWord);
            mMoreDataListView.setAdapter(userAdapter);
        }
        mKeyWordText.setText(keyWord);
        // The first request waits 300 ms on a Handler for the current thread. It always starts at
        // pageIndex 0 unless a reply has already arrived.
        new Handler().postDelayed(new Runnable(){

            public void run() {
                showOverlay();
                if(dataType == 1){
                    presenter.searchBiu(keyWord,pageIndex);
                }else if (dataType == 3){
                    presenter.searchBiuLatest(keyWord,pageIndex);
                }else if (dataType == 2){
                    presenter.searchBiuHot(keyWord,pageIndex);
                }
            }

        }, 300L);
    }

    /**
     * Shows the overlay, then opens the topic loader for the tapped category's title with the
     * fixed argument 9.
     */
    private void selectCategory(int position) {
        showOverlay();
        TopicLoaderImpl.show(getFragmentManager(),
                this, categoryList.get(position).getTitle(),
                9);
    }


    private void initListeners() {
        mMoreDataListView.setXListViewListener(new ActionListener() {
            @Override
            public void onStart2() {
                // After the last page, the pull gesture is only ended on screen.
                if (noMore) {
                    removeOverlay();
                } else {
                    // Uses the same dataType-to-request mapping as the first request, at the
                    // current pageIndex.
                    if(dataType == 1){
                        presenter.searchBiu(keyWord,pageIndex);
                    }else if (dataType == 3){
                        presenter.searchBiuLatest(keyWord,pageIndex);
                    }else if (dataType == 2){
                        presenter.searchBiuHot(keyWord,pageIndex);
                    }
                }
            }
            @Override
            public void onStop() {
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });

    }


    /**
     * position indexes userList directly, so it must come from the user adapter that shares this
     * list.
     */
    private void openUserDetail(int position){
        PeopleDetailsFragment.loadUser(this, userList.get(position).getUserInfoId());
    }

    private void openTopicDetail(int position){
        TopicDetailFragment.loadTopic(this, biuList.get(position).getBiuId());
    }

    /**
     * Closes the loading state.
     */
   final void removeOverlay() {
        // Change the screen state
        try {
            // Ends both the pull-refresh and the load-more indicators. Any exception is swallowed,
            // for example a NullPointerException once the unbinder has cleared mMoreDataListView.
            mMoreDataListView.stopRefresh();
            mMoreDataListView.stopLoadMore();
        }catch (Exception e){

        }
    }

    @Override
    public boolean isActive() {
        // True only while the fragment has an activity and is visible.
        return getActivity() != null && isVisible();
    }

    @Override
    public void showLoading() {
        showOverlay();
    }

    @Override
    public void clearState() {
        removeOverlay();
        CustomToast.makeText(getActivity(), getString(R.string.network_fail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        hideOverlay();
    }

    @Override
    public void showBiuCategories(List<CategoryBean> categories,boolean noMore) {
        // Example: the first reply arrives at pageIndex 0, so the overlay is hidden, rows are
        // appended and pageIndex becomes 1; the next onStart2 then asks for page 1. Later replies
        // only end the pull indicators.
        if(pageIndex==0) {
            hideLoading();
        }
        removeOverlay();
        this.noMore = noMore;
        categoryList.addAll(categories);
        categoryAdapter.notifyDataSetChanged();
        pageIndex++;
    }

    @Override
    public void showBiuUsers(List<UserBean> users, boolean noMore) {
        // Same paging steps as showBiuCategories, applied to users.
        if(pageIndex==0) {
            hideLoading();
        }
        removeOverlay();
        this.noMore = noMore;
        userList.addAll(users);
        userAdapter.notifyDataSetChanged();
        pageIndex++;
    }

    @Override
    public void showBiuList(List<BiuBean> bius, boolean noMore) {
        // Same paging steps as showBiuCategories, applied to bius.
        if(pageIndex==0) {
            hideLoading();
        }
        removeOverlay();
        this.noMore = noMore;
        biuList.addAll(bius);
        biuAdapter.notifyDataSetChanged();
        pageIndex++;
    }

    @Override
    public void showError(String errorMessage) {
        CustomToast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String errorMessage) {
        CustomToast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        // presenter is null only if initData never ran.
        if (presenter != null) {
            presenter.detach();
        }

        // clear listeners
        mMoreDataListView.setXListViewListener(null);
        mMoreDataListView.setOnItemClickListener(null);
        mBack.setOnClickListener(null);

        super.onDestroyView();
    }

    @Override
    public void onItemAction(View view, int position, Object data) {
        if (ConstellationUtils.isRapidDuplicateTap(view.getId())) {
            return;
        }
        // position is an index into the list for the current dataType. The data argument is not
        // read.
        if (dataType == 1) {
            selectCategory(position);
        } else if (dataType == 3) {
            openTopicDetail(position);
        } else if (dataType == 2) {
            openUserDetail(position);
        }
    }
}
