/*
 * Runs a search screen that shows recommended categories while the query box is empty and three
 * result sections (categories, users, bius) once a keyword is searched. The text watcher keeps the
 * keyword field in step with the input box, and performSearch branches on it: an empty keyword
 * shows the recommend list, a non-empty one starts three independent REST requests. Each request's
 * callback refills its own list in place, calls notifyDataSetChanged, toggles its section's views
 * and sets its empty flag. checkNoData shows the no-data message only when all three flags are
 * true, so the message waits until every request has reported nothing.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.R;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.utils.DateUtils;
import com.belratro.wado.common.utils.UmengUtils;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.FragmentUtils;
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
import com.belratro.wado.ui.filter.adapter.SquareFilterRecommendAdapter;
import com.belratro.wado.ui.filter.adapter.SquareFilterUserListAdapter;
import com.belratro.wado.ui.main.people.PeopleDetailsFragment;
import com.belratro.wado.ui.main.topic.TopicDetailFragment;
import com.belratro.wado.ui.widget.ScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SquareFilterFragment extends BaseFragment implements View.OnClickListener {
    private static final String logTag = SquareFilterFragment.class.getSimpleName();
    @BindView(R.id.filter_return)
    ImageButton mReturn;
    @BindView(R.id.filter_query)
    EditText mInputWord;
    @BindView(R.id.square_filter_relevant_user_list)
    ScrollListView mUserListView;
    @BindView(R.id.square_filter_relevant_category_list)
    ScrollListView mCategoryListView;
    @BindView(R.id.square_filter_relevant_biu_list)
    ScrollListView mBiuListView;
    @BindView(R.id.recommend_list)
    ScrollListView mRecommendListView;
    @BindView(R.id.square_filter_relevant_user_title)
    TextView mRelevantUserTitle;
    @BindView(R.id.square_filter_relevant_category_title)
    TextView mRelevantCategoryTitle;
    @BindView(R.id.square_filter_relevant_biu_title)
    TextView mRelevantBiuTitle;
    @BindView(R.id.square_filter_more_relevant_user)
    TextView mMoreRelevantUser;
    @BindView(R.id.square_filter_more_relevant_category)
    TextView mMoreRelevantCategory;
    @BindView(R.id.square_filter_more_relevant_biu)
    TextView mMoreRelevantBiu;
    @BindView(R.id.square_filter_no_data)
    TextView mNoDataText;
    @BindView(R.id.square_filter_search)
    ImageButton mConfirmSearch;
    @BindView(R.id.data_empty_image)
    ImageView mNoDataImage;

    /**
     * visibleCategories holds at most the first four of allCategories; allCategories keeps the
     * full keyword result for the "more" page, and recommendCategories backs the list shown for an
     * empty query.
     */
    private List<CategoryBean> allCategories, visibleCategories,recommendCategories;
    private List<UserBean> relevantUsers;
    private List<BiuBean> relevantBius;
    private SquareFilterCategoryListAdapter categoryAdapter;
    private SquareFilterRecommendAdapter recommendAdapter;
    private SquareFilterUserListAdapter userAdapter;
    private SquareFilterBiuListAdapter biuAdapter;
    private LayoutInflater inflater;
    private InputMethodManager inputMethodManager;
    /**
     * Starts empty, so any search before the user types takes the recommend branch of
     * performSearch, and loadCategories sends mode "1".
     */
    private String keyword="";
    /**
     * Each flag is set by its request when that request fails or returns nothing, and cleared when
     * it returns data; checkNoData reads all three together.
     */
    private boolean categoryEmpty = false;
    private boolean biuEmpty = false;
    private boolean userEmpty = false;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored before the superclass call so it is already set if initViews runs during that
        // call and builds the list adapters with it.
        this.inflater = layoutInflater;
        View view = super.onCreateView(layoutInflater, container, savedInstanceState);
        // Runs after super.onCreateView has built the view, because the listeners are attached to
        // the bound view fields.
        bindListeners();
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_filter_square;
    }

    @Override
    protected void initViews() {
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Waits 500 ms before toggling the soft keyboard for the focused input box; isAdded keeps
        // the runnable from touching the keyboard once the fragment has been removed.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (isAdded()) {
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, 500);
        visibleCategories = new ArrayList<>();
        allCategories = new ArrayList<>();
        relevantUsers = new ArrayList<>();
        relevantBius = new ArrayList<>();
        recommendCategories = new ArrayList<>();
        // The adapters are built over these list objects, which the request callbacks later clear
        // and refill in place before calling notifyDataSetChanged.
        categoryAdapter = new SquareFilterCategoryListAdapter(inflater, visibleCategories );
        userAdapter = new SquareFilterUserListAdapter(inflater, relevantUsers,false);
        biuAdapter = new SquareFilterBiuListAdapter(inflater, relevantBius,false);
        recommendAdapter = new SquareFilterRecommendAdapter(recommendCategories);
        mCategoryListView.setAdapter(categoryAdapter);
        mUserListView.setAdapter(userAdapter);
        mBiuListView.setAdapter(biuAdapter);
        mRecommendListView.setAdapter(recommendAdapter);
        mInputWord.requestFocus();
        // With keyword still empty this request goes out as mode "1" with up to 10 results, and
        // type 1 sends them to the recommend list.
        loadCategories(10,1);
    }

    private void bindListeners() {
        mReturn.setOnClickListener(this);
        mConfirmSearch.setOnClickListener(this);
        mMoreRelevantCategory.setOnClickListener(this);
        mMoreRelevantUser.setOnClickListener(this);
        mMoreRelevantBiu.setOnClickListener(this);
        mCategoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps that ConstellationUtils.isRapidTap reports are dropped, here and in every
                // other click and editor handler.
                if (!ConstellationUtils.isRapidTap()) {
                    onCategoryClick(position);
                }
            }
        });
        mUserListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!ConstellationUtils.isRapidTap()) {
                    onUserClick(position);
                }
            }
        });
        mBiuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!ConstellationUtils.isRapidTap()) {
                    onBiuClick(position);
                }
            }
        });
        mInputWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
                if (!ConstellationUtils.isRapidTap()) {
                    if (i == EditorInfo.IME_ACTION_SEARCH) {
                        hideKeyboard();
                        performSearch();
                    }
                }
                // Returning false leaves the editor action unconsumed, so the widget's default
                // handling still runs after the search.
                return false;
            }
        });
                mRecommendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(!ConstellationUtils.isRapidTap()) {
                    // Setting the text fires afterTextChanged synchronously, so keyword already
                    // equals the tapped title when performSearch runs; setSelection moves the
                    // cursor to the end of that title.
                    if(position >= 0 && position < recommendCategories.size() && recommendCategories.get(position) != null) {
                        mInputWord.setText(recommendCategories.get(position).getTitle());
                        mInputWord.setSelection(recommendCategories.get(position).getTitle().length());
                        performSearch();
                    }
                }
            }
        });
                mInputWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an emptied box searches right away, switching back to the recommend view;
                // non-empty text waits for the search key or button.
                keyword = mInputWord.getText().toString();
                categoryAdapter.setKeyword(keyword);
                userAdapter.setKeyword(keyword);
                if(keyword.equals("")){
                    performSearch();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (!ConstellationUtils.isRapidTap()) {
            switch (view.getId()) {
                case R.id.filter_return:
                    getFragmentManager().popBackStack();
                    break;
                case R.id.square_filter_search:
                    performSearch();
                    break;
                case R.id.square_filter_more_relevant_user:
                    // The second argument tells the more-data page which kind of list it receives:
                    // 2 for users, 1 for categories, 3 for bius.
                    FragmentUtils.replaceFragmentDefault(getFragmentManager(), R.id.fragment_container, SquareFilterMoreDataFragment.newInstance(relevantUsers, 2,keyword), SquareFilterFragment.this, "", 0);
                    break;
                case R.id.square_filter_more_relevant_category:
                    // Passes allCategories, the full result, not the four rows shown here.
                    FragmentUtils.replaceFragmentDefault(getFragmentManager(), R.id.fragment_container, SquareFilterMoreDataFragment.newInstance(allCategories, 1,keyword), SquareFilterFragment.this, "", 0);
                    break;
                case R.id.square_filter_more_relevant_biu:
                    FragmentUtils.replaceFragmentDefault(getFragmentManager(), R.id.fragment_container, SquareFilterMoreDataFragment.newInstance(relevantBius, 3,keyword), SquareFilterFragment.this, "", 0);
                    break;
            }
        }
    }

    /**
     * Called from the search button, the keyboard's search action, a recommend tap and an emptied
     * input box.
     */
    private void performSearch(){
        if(keyword.equals("")){
            // Recommendations are fetched again only when none are held, so returning to an empty
            // query after a search normally reuses the loaded list.
            if(recommendCategories == null || recommendCategories.size() == 0 ){
                loadCategories(10,1);
            }
            mRelevantUserTitle.setVisibility(View.GONE);
            mMoreRelevantUser.setVisibility(View.GONE);
            mUserListView.setVisibility(View.GONE);
            mRelevantBiuTitle.setVisibility(View.GONE);
            mMoreRelevantBiu.setVisibility(View.GONE);
            mBiuListView.setVisibility(View.GONE);
            mRelevantCategoryTitle.setVisibility(View.GONE);
            mMoreRelevantCategory.setVisibility(View.GONE);
            mCategoryListView.setVisibility(View.GONE);
            mRecommendListView.setVisibility(View.VISIBLE);
            mNoDataText.setVisibility(View.GONE);
            mNoDataImage.setVisibility(View.GONE);

        }else{
            // The overlay stays up until the biu request finishes, since searchBius hides it on
            // both success and failure whatever state the other two requests are in.
            showOverlay();
            loadCategories(20,2);
            searchUsers();
            searchBius();
            mRecommendListView.setVisibility(View.GONE);
            // Records the searched keyword with the analytics event for every non-empty search.
            UmengUtils.onEvent("seachEvent", "seachWord", keyword);
        }
    }

    /**
     * The mode parameter comes from keyword, not from type; type only chooses how the callback
     * uses the result. For example loadCategories(20, 2) with keyword "abc" asks for up to 20
     * results in mode "2" for category "abc" and fills the category section.
     */
    private void loadCategories(int num,final int type) {//type 1--推荐  2--关键字搜索
        Map<String, String> queryMap = new HashMap<String, String>();
        queryMap.put("pageIdx", "0");
        queryMap.put("pageMax", String.valueOf(num));
        queryMap.put("timestamp", DateUtils.getTimestamp());
        queryMap.put("attrs", "title,type,city");
        queryMap.put("mode", keyword.equals("")?"1":"2");
        queryMap.put("category", keyword);
        queryMap.put("city", GlobalUserInfo.getCity(getString(R.string.unknown_city)));
        RestHelper.createService(GetCategoryService.class).get(queryMap, new retrofit.Callback<List<CategoryBean>>() {
            @Override
            public void success(List<CategoryBean> categoryBeans, Response response) {
                onCategoriesLoaded(categoryBeans, response);
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed recommend load (type 1) is only logged and leaves the no-data state
                // alone.
                if(type == 2){
                    categoryEmpty = true;
                    checkNoData();
                }
                WDLog.error(logTag, "get category fail. ", error);
            }

            public void onCategoriesLoaded(List<CategoryBean> categoryBeans, Response response) {
                try {
                    if (categoryBeans != null && categoryBeans.size() != 0) {
                        if(type==2) {
                            categoryEmpty = false;
                            mNoDataText.setVisibility(View.GONE);
                            mNoDataImage.setVisibility(View.GONE);
                            visibleCategories.clear();
                            allCategories.clear();
                            allCategories.addAll(categoryBeans);
                            // Shows at most four rows: with 7 results the first 4 are shown and
                            // the more link appears because 7 > 4; with 3 results all 3 are shown
                            // and the link stays hidden.
                            visibleCategories.addAll(allCategories.subList(0, allCategories.size() > 4 ? 4 : allCategories.size()));
                            mCategoryListView.setVisibility(View.VISIBLE);
                            mRelevantCategoryTitle.setVisibility(View.VISIBLE);
                            mMoreRelevantCategory.setVisibility(categoryBeans.size() > 4 ? View.VISIBLE : View.GONE);
                            categoryAdapter.notifyDataSetChanged();
                        }else if(type==1){
                            recommendCategories.clear();
                            recommendCategories.addAll(categoryBeans);
                            recommendAdapter.notifyDataSetChanged();
                            // Also closes an overlay shown by this fragment when the
                            // recommendations arrive.
                            hideOverlay();
                        }
                    } else if(type==2){
                        mRelevantCategoryTitle.setVisibility(View.GONE);
                        mCategoryListView.setVisibility(View.GONE);
                        mMoreRelevantCategory.setVisibility(View.GONE);

                        categoryEmpty = true;
                        checkNoData();
                    }
                } catch (Exception e) {
                    WDLog.error(logTag, "load topic category fail.", e);
                }
            }
        });
    }

    /**
     * Searches users by name in "uname" mode, up to 20 results, with only the avatar, name and
     * user id attributes requested.
     */
    private void searchUsers() {
        Map<String ,String> queryMap = new HashMap<String, String>();
        queryMap.put("timestamp", DateUtils.getTimestamp());
        queryMap.put("pageIdx", "0");
        queryMap.put("pageMax", String.valueOf(20));
        queryMap.put("mode", "uname");
        queryMap.put("attrs", "avatarUrl,userName,userInfoId");
        queryMap.put("userName", keyword);
        RestHelper.createService(GetUserByGeoService.class).search(queryMap,new retrofit.Callback<List<UserBean>>() {
            @Override
            public void success(List<UserBean> userBeans, Response response) {
                onUsersLoaded(userBeans, response);
            }

            @Override
            public void failure(RetrofitError error) {
                userEmpty = true;
                checkNoData();
                WDLog.error(logTag, "get user fail. ", error);
            }

            public void onUsersLoaded(List<UserBean> userBeans, Response response) {
                try {
                    if(userBeans != null && userBeans.size() != 0) {
                        userEmpty = false;
                        mNoDataText.setVisibility(View.GONE);
                        mNoDataImage.setVisibility(View.GONE);

                        mRelevantUserTitle.setVisibility(View.VISIBLE);
                        // The more link follows the server's count, taken before entries with
                        // blank names are dropped below.
                        mMoreRelevantUser.setVisibility(userBeans.size() > 4 ? View.VISIBLE : View.GONE);
                        mUserListView.setVisibility(View.VISIBLE);
                        relevantUsers.clear();
                        // Keeps only users whose name passes isBlank, so rows never show a null,
                        // empty or "null" name.
                        for(UserBean user : userBeans){
                            if(user != null && !isBlank(user.getUserName())){
                                relevantUsers.add(user);
                            }
                        }
                        userAdapter.notifyDataSetChanged();
                    } else{
                        mRelevantUserTitle.setVisibility(View.GONE);
                        mMoreRelevantUser.setVisibility(View.GONE);
                        mUserListView.setVisibility(View.GONE);

                        userEmpty = true;
                        checkNoData();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Asks in mode "3" for up to 20 bius matching the keyword, with their topic, id and highlight
     * plus the topic's image and text.
     */
    private void searchBius() {
        Map<String, String> queryMap = new HashMap<String, String>();
        queryMap.put("keyword", keyword);
        queryMap.put("pageIdx", "0");
        queryMap.put("pageMax", String.valueOf(20));
        queryMap.put("timestamp", DateUtils.getTimestamp());
        queryMap.put("related","import");
        queryMap.put("biuAttrs","topic,biuId,highlight");
        queryMap.put("topicAttrs", "imageUrl,text");
        queryMap.put("mode","3");
        queryMap.put("preview","false");
        RestHelper.createService(SearchBiuService.class).search(queryMap, new retrofit.Callback<List<BiuBean>>() {
            @Override
            public void success(List<BiuBean> biuBeen, Response response) {
                onBiusLoaded(biuBeen, response);
            }

            @Override
            public void failure(RetrofitError error) {
                hideOverlay();
                biuEmpty = true;
                checkNoData();
                WDLog.d(logTag, "requestCategory failure error:" + RestHelper.describeError(error));
            }

            public void onBiusLoaded(List<BiuBean> biuBeen , Response response) {
                try {
                    // Hidden first on both the data and empty paths, so the search overlay closes
                    // once this request answers.
                    hideOverlay();

                    if (biuBeen != null && biuBeen.size() != 0) {
                        biuEmpty = false;
                        mNoDataText.setVisibility(View.GONE);
                        mNoDataImage.setVisibility(View.GONE);

                        mRelevantBiuTitle.setVisibility(View.VISIBLE);
                        mMoreRelevantBiu.setVisibility(biuBeen.size() > 4 ? View.VISIBLE : View.GONE);
                        mBiuListView.setVisibility(View.VISIBLE);
                        relevantBius.clear();
                        for(BiuBean biu : biuBeen){
                            // A biu is listed only when it has a topic whose text and its own
                            // highlight both pass isBlank.
                            if(biu != null && biu.getTopic() != null && !isBlank(biu.getTopic().getText()) && !isBlank(biu.getHighlight())){
                                relevantBius.add(biu);
                            }
                        }
                        biuAdapter.notifyDataSetChanged();
                    } else{
                        mRelevantBiuTitle.setVisibility(View.GONE);
                        mMoreRelevantBiu.setVisibility(View.GONE);
                        mBiuListView.setVisibility(View.GONE);

                        biuEmpty = true;
                        checkNoData();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * The position indexes visibleCategories, the four or fewer rows actually shown, so the bounds
     * check is against that list.
     */
    private void onCategoryClick (int position) {
        if(position >= 0 && position < visibleCategories.size() && visibleCategories.get(position) != null){
            openCategoryTopic(visibleCategories.get(position).getTitle(), visibleCategories.get(position).getType(),
                    visibleCategories.get(position).getCity());
        }
    }

    /**
     * Shows the overlay, then hands only the category name to CategoryPresenterImpl.open along
     * with this fragment and its fragment manager.
     */
    private void openCategoryTopic(String categoryName,long categoryId, String city){
        showOverlay();
        CategoryPresenterImpl.open(getFragmentManager(),SquareFilterFragment.this,categoryName,8);
    }

    /**
     * Opens the person's details by the tapped user's userInfoId once the position is inside
     * relevantUsers.
     */
    private void onUserClick (int position) {
        if(position >= 0 && position < relevantUsers.size() && relevantUsers.get(position) != null){
            PeopleDetailsFragment.loadUser(SquareFilterFragment.this,relevantUsers.get(position).getUserInfoId());
        }
    }

    /**
     * Opens the topic detail by the tapped biu's biuId once the position is inside relevantBius.
     */
    private void onBiuClick (int position) {
        if(position >= 0 && position < relevantBius.size() && relevantBius.get(position) != null){
            TopicDetailFragment.open(SquareFilterFragment.this, relevantBius.get(position).getBiuId());
        }
    }

    /**
     * Each request calls this after setting its own flag, so the message appears only on the call
     * that finds all three set. The message is formatted with the current keyword; a
     * NullPointerException from the view calls is logged, not rethrown.
     */
    private void checkNoData(){
        if(categoryEmpty && biuEmpty && userEmpty){
            try {
                mNoDataText.setVisibility(View.VISIBLE);
                mNoDataText.setText(getString(R.string.select_category_no_data, keyword));
                mNoDataImage.setVisibility(View.VISIBLE);
            } catch (NullPointerException e) {
                WDLog.error(logTag, "", e);
            }
        }
    }

    /**
     * Acts only when the window's soft input mode is not SOFT_INPUT_STATE_HIDDEN and some view has
     * focus, hiding the keyboard from that view's window; any exception is swallowed.
     */
    private void hideKeyboard() {
        try {
            if(getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN){
                if(getActivity().getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Treats null, the empty string and the literal text "null" as blank; whitespace is not
     * trimmed, so " " counts as a value.
     */
    private boolean isBlank (String string){
        return string == null || string.equals("") || string.equals("null");
    }
}
