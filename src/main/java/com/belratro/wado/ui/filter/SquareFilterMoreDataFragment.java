/*
 * Shows the full, paged list of one kind of search result for a keyword: categories, users or biu
 * entries, chosen by dataType (1, 2 and 3). The first page arrives through the fragment arguments
 * from newInstance; initData places it in the list and adapter for that type. Each pull-up then
 * requests a further page of 20 from the matching REST service, and the loaders append to the same
 * list. Tapping a row opens its detail screen. The loaders and the load-more listener share two
 * pieces of state: pageIndex (the next page to ask for) and reachedEnd (no more pages exist).
 */
package com.belratro.wado.ui.filter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.R;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.utils.DateUtils;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.GetCategoryService;
import com.belratro.wado.model.rest.service.GetUserByGeoService;
import com.belratro.wado.model.rest.service.SearchBiuService;
import com.belratro.wado.presenters.hot.CategoryPresenterImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.filter.adapter.SquareFilterBiuListAdapter;
import com.belratro.wado.ui.filter.adapter.SquareFilterCategoryListAdapter;
import com.belratro.wado.ui.filter.adapter.SquareFilterUserListAdapter;
import com.belratro.wado.ui.main.people.PeopleDetailsFragment;
import com.belratro.wado.ui.main.topic.TopicDetailFragment;
import com.belratro.wado.ui.widget.AppTip;
import com.belratro.wado.ui.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SquareFilterMoreDataFragment extends BaseFragment {
    private static final String TAG = SquareFilterMoreDataFragment.class.getSimpleName();
    
    /**
     * Kept from onCreateView so initData can hand it to whichever adapter it builds.
     */
    private LayoutInflater inflater;
    
    @BindView(R.id.square_filter_more_data_list)
    XListView mMoreDataListView;
    @BindView(R.id.square_filter_more_data_key)
    TextView mKeyWordText;
    @BindView(R.id.square_filter_more_data_back)
    ImageButton mBack;
    
    /**
     * After initData, only the list that matches dataType is non-null. Its loader appends to it
     * and its adapter displays it, so every row position maps directly to an index in it.
     */
    private List<CategoryBean> categoryList;
    private List<UserBean> userList;
    private List<BiuBean> biuList;
    
    private String keyWord;
    /**
     * dataType 1 means categories, 2 users and 3 biu entries; any other value builds no adapter
     * and makes load-more and taps do nothing. pageIndex is sent as pageIdx; it starts at 1 and
     * rises by one only after a non-empty page arrives.
     */
    private int dataType, pageIndex = 1;
    /**
     * Once true, it never goes back to false, and every later pull-up just closes the loading
     * indicator without a request.
     */
    private boolean reachedEnd = false;
    
    private SquareFilterCategoryListAdapter categoryAdapter;
    private SquareFilterUserListAdapter userAdapter;
    private SquareFilterBiuListAdapter biuAdapter;
    
    /**
     * beanList must be an ArrayList of the bean type matching dataType, or null; any other List
     * implementation fails the cast here.
     */
    public static SquareFilterMoreDataFragment newInstance(List<? extends Parcelable> beanList, int dataType, String keyWord) {
        SquareFilterMoreDataFragment fragment = new SquareFilterMoreDataFragment();
        Bundle args = new Bundle();
        args.putInt("dataType", dataType);
        args.putString("keyWord", keyWord);
        args.putParcelableArrayList("beanList", (ArrayList<? extends Parcelable>) beanList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_square_filter_more_data;
    }

    @Override
    protected void initViews() {
        initData();
        initListeners();
    }
    
    private void initData() {
        if (getArguments() != null) {
            dataType = getArguments().getInt("dataType");
            keyWord = getArguments().getString("keyWord");
            // The keys read here are the ones newInstance writes. A null or missing beanList is
            // replaced with an empty list below.
            if (dataType == 1) {
                categoryList = getArguments().getParcelableArrayList("beanList");
            } else if (dataType == 3) {
                biuList = getArguments().getParcelableArrayList("beanList");
            } else if (dataType == 2) {
                userList = getArguments().getParcelableArrayList("beanList");
            }
        }
        mMoreDataListView.setHeaderDownEnable(false);
        mMoreDataListView.setPullRefreshEnable(true);
        mMoreDataListView.setPullLoadEnable(true);
        if (dataType == 1) {
            if (categoryList == null) {
                categoryList = new ArrayList<CategoryBean>();
            }
            // A first page shorter than a full page of 20 means the server has nothing more. For
            // example, 12 seeded users set reachedEnd, and no request is ever made.
            if (categoryList.size() < 20) {
                reachedEnd = true;
            }
            categoryAdapter = new SquareFilterCategoryListAdapter(inflater, categoryList);
            categoryAdapter.setKeyword(keyWord);
            mMoreDataListView.setAdapter(categoryAdapter);
        } else if (dataType == 3) {
            if (biuList == null) {
                biuList = new ArrayList<BiuBean>();
            }
            if (biuList.size() < 20) {
                reachedEnd = true;
            }
            biuAdapter = new SquareFilterBiuListAdapter(inflater, biuList, true);
            mMoreDataListView.setAdapter(biuAdapter);
        } else if (dataType == 2) {
            if (userList == null) {
                userList = new ArrayList<UserBean>();
            }
            if (userList.size() < 20) {
                reachedEnd = true;
            }
            userAdapter = new SquareFilterUserListAdapter(inflater, userList, true);
            userAdapter.setKeyword(keyWord);
            mMoreDataListView.setAdapter(userAdapter);
        }
        // The header text shows the raw keyword for every data type.
        mKeyWordText.setText(keyWord);
    }
    
    private void initListeners() {
        mMoreDataListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Branches in the same order as initData, so the loader that runs always appends
                // to the list whose adapter is showing.
                if (reachedEnd) {
                    finishLoading();
                } else if (dataType == 1) {
                    loadCategories(pageIndex);
                } else if (dataType == 3) {
                    searchBius(pageIndex);
                } else if (dataType == 2) {
                    loadUsers(pageIndex);
                }
            }
        });
        mMoreDataListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap that isRapidTap flags is dropped, so a double tap opens at most one detail
                // screen.
                if (!ConstellationUtils.isRapidTap()) {
                    // position is shifted by one because of the list header
                    if (dataType == 1) {
                        openCategory(position-1);
                    } else if (dataType == 3) {
                        openBiu(position-1);
                    } else if (dataType == 2) {
                        openUser(position-1);
                    }
                }
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back only pops the back stack; nothing is saved, so reopening starts from
                // the seed list again.
                getFragmentManager().popBackStack();
            }
        });
    }
    
    /**
     * Closes both the refresh and the load-more indicators. Each success and failure path calls
     * it, and so does the reachedEnd case. Any exception it throws is discarded, so the caller's
     * next steps still run.
     */
    private void finishLoading() {
        try {
            mMoreDataListView.stopRefresh();
            mMoreDataListView.stopLoadMore();
        } catch (Exception e) {
        }
    }
    
    /**
     * search categories.
     *
     */
    private void loadCategories(final int pageIndex) {
        // pageMax of 20 must stay equal to the 20 used in the reachedEnd checks; otherwise a full
        // page would be read as the last one.
        Map<String, String> args = new HashMap<>();
        args.put("pageIdx", String.valueOf(pageIndex));
        args.put("pageMax", String.valueOf(20));
        args.put("timestamp", DateUtils.getTimestamp());
        args.put("attrs", "title,type,city");
        args.put("mode", "2");
        args.put("category", keyWord);
        // The user's stored city is sent, with the unknown-city string as the fallback.
        args.put("city", GlobalUserInfo.getCity(getString(R.string.unknown_city)));
        RestHelper.createService(GetCategoryService.class).get(args, new Callback<List<CategoryBean>>() {
            @Override
            public void success(List<CategoryBean> categories, Response response) {
                try {
                    // The indicator is closed before the result is inspected, so it stops even
                    // when the page is empty or processing throws.
                    finishLoading();
                    // An empty or null page shows a tip and changes neither pageIndex nor
                    // reachedEnd, so the next pull-up asks for the same page again.
                    if (categories == null || categories.size() == 0) {
                        AppTip.makeText(getActivity(), getString(R.string.no_more_data), 0).show();
                    } else {
                        // The end is judged on the raw size before filtering. With 20 returned and
                        // 3 dropped below, 17 rows are added and loading continues.
                        if (categories.size() < 20) {
                            reachedEnd = true;
                        }
                        for (CategoryBean category : categories) {
                            // Categories that are null or have no propagation bius are skipped, so
                            // the page can grow by fewer rows than the server sent.
                            if (category == null || category.getPropagationBius() == null) {
                                continue;
                            }
                            SquareFilterMoreDataFragment.this.categoryList.add(category);
                        }
                        SquareFilterMoreDataFragment.this.categoryAdapter.notifyDataSetChanged();
                        // The outer field is named explicitly because the pageIndex parameter
                        // shadows it. The parameter is only the value that was sent.
                        SquareFilterMoreDataFragment.this.pageIndex ++;
                    }
                } catch (Exception e) {
                    // Catches failures that happen after the fragment has left its activity, such
                    // as getString on a detached fragment, and logs them instead of crashing.
                    WDLog.error(TAG, "load topic category fail.", e);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                WDLog.error(TAG, "get category fail. ", error);
                // A failed request leaves pageIndex unchanged, so a retry asks for the same page.
                finishLoading();
            }
        });
    }

    /**
     * search users by name.
     *
     */
    private void loadUsers(final int pageIndex) {
        Map<String, String> args = new HashMap<>();
        args.put("timestamp", DateUtils.getTimestamp());
        // Same paging as the category loader; here the keyword is matched against user names.
        args.put("pageIdx", Integer.toString(pageIndex));
        args.put("pageMax", String.valueOf(20));
        args.put("mode", "uname");
        args.put("attrs", "avatarUrl,userName,userInfoId");
        args.put("userName", keyWord);
        RestHelper.createService(GetUserByGeoService.class).search(args, new Callback<List<UserBean>>() {
            @Override
            public void success(List<UserBean> userBeans, Response response) {
                try {
                    finishLoading();
                    if (userBeans == null || userBeans.size() == 0) {
                        AppTip.makeText(getActivity(), getString(R.string.no_more_data), 0).show();
                    } else {
                        if (userBeans.size() < 20) {
                            reachedEnd = true;
                        }
                        for (UserBean user : userBeans) {
                            // Only null users are dropped, and reachedEnd still uses the
                            // unfiltered count.
                            if (user != null) {
                                SquareFilterMoreDataFragment.this.userList.add(user);
                            }
                        }
                        SquareFilterMoreDataFragment.this.userAdapter.notifyDataSetChanged();
                        // Advances the field, not the shadowing parameter, once this page has been
                        // added.
                        SquareFilterMoreDataFragment.this.pageIndex ++;
                    }
                } catch (Exception e) {
                    WDLog.error(TAG, "load topic category fail.", e);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                WDLog.error(TAG, "get user fail. ", error);
                finishLoading();
            }
        });
    }

    /**
     * request biu.
     *
     */
    private void searchBius(final int pageIndex) {
        // The keyword is sent under a different parameter name than the other loaders use, along
        // with separate attribute lists for the biu and its topic.
        Map<String, String> tempParams = new HashMap<String, String>();
        tempParams.put("keyword", keyWord);
        tempParams.put("pageIdx", String.valueOf(pageIndex));
        tempParams.put("pageMax", String.valueOf(20));
        tempParams.put("timestamp", DateUtils.getTimestamp());
        tempParams.put("biuAttrs", "topic,biuId,highlight");
        tempParams.put("topicAttrs", "imageUrl,text");
        tempParams.put("mode", "3");
        tempParams.put("preview", "true");
        RestHelper.createService(SearchBiuService.class).search(tempParams,
                new Callback<List<BiuBean>>() {

                    @Override
                    public void success(List<BiuBean> biuBeans, Response response) {
                        try {
                            finishLoading();
                            if (biuBeans == null || biuBeans.size() == 0) {
                                AppTip.makeText(getActivity(), getString(R.string.no_more_data), 0).show();
                            } else {
                                if (biuBeans.size() < 20) {
                                    reachedEnd = true;
                                }
                                for (BiuBean biu : biuBeans) {
                                    if (biu == null) {
                                        continue;
                                    }
                                    // A biu is kept only when it has both a topic and user info;
                                    // the rest are dropped silently.
                                    if (biu.getTopic() != null && biu.getUserInfo() != null) {
                                        SquareFilterMoreDataFragment.this.biuList.add(biu);
                                    }
                                }
                                SquareFilterMoreDataFragment.this.biuAdapter.notifyDataSetChanged();
                                // Runs only for a non-empty page, as in the other two loaders.
                                SquareFilterMoreDataFragment.this.pageIndex ++;
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The error goes through RestHelper.describeError and is logged as a
                        // warning, where the other loaders log an error.
                        WDLog.warn(
                                TAG,
                                "requestBiu failure error:"
                                        + RestHelper
                                                .describeError(error));
                        finishLoading();
                    }
                });
    }
    
    /**
     * go category detail page.
     *
     */
    private void openCategory(int position) {
        // The overlay is shown first, then the category is opened by its title, not by its
        // position or any id.
        showOverlay();
        CategoryPresenterImpl.open(getFragmentManager(), this, categoryList.get(position).getTitle(), 9);
    }
    
    /**
     * go user detail page.
     *
     */
    private void openUser(int position) {
        // The user detail screen is opened by the userInfoId of the row at the header-adjusted
        // position.
        PeopleDetailsFragment.loadUser(this, userList.get(position).getUserInfoId());
    }
    
    /**
     * go biu detail page.
     *
     */
    private void openBiu(int position) {
        // The topic detail screen is opened by the biuId of the tapped entry.
        TopicDetailFragment.show(this, biuList.get(position).getBiuId());
    }
}
