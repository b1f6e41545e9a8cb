/*
 * Runs a search screen around one keyword. doSearch either shows recommended words when the
 * keyword is empty, or sends user, topic and latest-topic queries through UserSearchPresenterImpl.
 * The BiuView overrides refill four lists shared with the adapters, always in place, and toggle
 * each section's title, list and more button. Item taps arrive in onItemAction tagged 1 for
 * categories, 2 for users, 3 for biu and 4 for recommended words, and the more buttons open
 * SearchMoreDataFragment with the same tags. onDestroyView undoes the listener and adapter wiring.
 */
package com.belratro.wado.ui.search;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.listener.explore.BiuView;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.dialog.TopicLoaderImpl;
import com.belratro.wado.presenter.search.UserSearchPresenter;
import com.belratro.wado.presenter.search.UserSearchPresenterImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.main.people.PeopleDetailsFragment;
import com.belratro.wado.ui.main.topic.TopicDetailFragment;
import com.belratro.wado.ui.search.adapter.SearchBiuListAdapter;
import com.belratro.wado.ui.search.adapter.SearchCategoryListAdapter;
import com.belratro.wado.ui.search.adapter.SearchRecommendAdapter;
import com.belratro.wado.ui.search.adapter.SearchUserListAdapter;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.ItemActionListener;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;
import com.belratro.wado.ui.widget.ScrollListView;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment implements View.OnClickListener,
        BiuView, ItemActionListener
{
    private static final String TAG = SearchFragment.class.getSimpleName();

    /**
     * Assigned by SearchFragment$$ViewBinder, which writes these package-private fields directly,
     * so each id and name must stay in step with that class.
     */
    @BindView(R.id.row_return_ripple) RippleView mReturnRipple;
    @BindView(R.id.du_input_word_edt) EditText mInputWord;
    @BindView(R.id.category_list) ScrollListView mCategoryListView;
    @BindView(R.id.user_list) ScrollListView mUserListView;
    @BindView(R.id.biu_list) ScrollListView mBiuListView;
    @BindView(R.id.recommend_words_list) ScrollListView mRecommendListView;
    @BindView(R.id.category_title_text) TextView mRelevantCategoryTitle;
    @BindView(R.id.user_title_text) TextView mRelevantUserTitle;
    @BindView(R.id.biu_title_text) TextView mRelevantBiuTitle;
    @BindView(R.id.more_category_ripple) RippleView mMoreRelevantCategoryRipple;
    @BindView(R.id.more_user_ripple) RippleView mMoreRelevantUserRipple;
    @BindView(R.id.more_biu_ripple) RippleView mMoreRelevantBiuRipple;
    @BindView(R.id.no_data_text) TextView mNoDataText;
    @BindView(R.id.du_search_btn) ImageButton mConfirmSearch;
    @BindView(R.id.no_data_tip_image) ImageView mNoDataImage;
    @BindView(R.id.confirm_ripple) RippleView mSearchRipply;


    SearchCategoryListAdapter mCategoryAdapter;
    SearchUserListAdapter mUserAdapter;
    private SearchBiuListAdapter mBiuAdapter;
    private SearchRecommendAdapter mRecommendAdapter;

    private UserSearchPresenter mSearchPresenter;

    /**
     * mCategoryAll keeps every category from the last result, while mCategoryDisplay holds at most
     * its first four; the category adapter is given only the display list.
     */
    private List<CategoryBean> mCategoryDisplay;
    private List<CategoryBean> mCategoryAll;
    private List<UserBean> mUserResults;
    private List<BiuBean> mBiuResults;
    private List<CategoryBean> mRecommendWords;

    /**
     * Fetched in initData and used by both the delayed keyboard toggle and hideKeyboard.
     */
    InputMethodManager mInputMethodManager;

    /**
     * Starts empty, which sends doSearch down the recommended-words branch.
     */
    String mKeyword = "";
    /**
     * Treats null, "" and the literal text "null" as empty, so result beans with any of these are
     * filtered out of the user and biu lists.
     */
    private boolean isEmptyText(String text){
        return text == null || text.equals("") || text.equals("null");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        // initData runs first so the presenter and adapters exist before any listener that calls
        // doSearch is attached.
        initData();
        initListeners();
    }

    private void initData(){
        mInputMethodManager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE
        );

        // Toggles the soft keyboard after 500 ms; the isAdded check skips the toggle if the
        // fragment was detached during the wait.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isAdded()){
                    mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, 500);

        // These list instances are handed to the adapters below, so later methods clear and refill
        // them in place instead of replacing them.
        mCategoryDisplay = new ArrayList<>();
        mCategoryAll = new ArrayList<>();

        mUserResults = new ArrayList<>();
        mBiuResults = new ArrayList<>();
        mRecommendWords = new ArrayList<>();

        mSearchPresenter = new UserSearchPresenterImpl(this);

        mCategoryAdapter = new SearchCategoryListAdapter(layoutInflater, mCategoryDisplay, this);
        mUserAdapter = new SearchUserListAdapter(layoutInflater, mUserResults,false, this);
        mBiuAdapter = new SearchBiuListAdapter(layoutInflater, mBiuResults,false, this);
        mRecommendAdapter = new SearchRecommendAdapter(mRecommendWords, this);

        mCategoryListView.setAdapter(mCategoryAdapter);
        mUserListView.setAdapter(mUserAdapter);
        mBiuListView.setAdapter(mBiuAdapter);
        mRecommendListView.setAdapter(mRecommendAdapter);

        // Focus goes to the input, then mode 1 is requested with the empty keyword, the same call
        // doSearch makes when no recommended words are held.
        mInputWord.requestFocus();
        mSearchPresenter.searchUser(1, mKeyword);
    }

    private void initListeners() {
        // Each ripple waits for its animation to complete, then routes through onClick, so every
        // button shares one rapid-tap guard and one switch.
        mReturnRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onClick(mReturnRipple);
            }
        });

        mMoreRelevantCategoryRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onClick(mMoreRelevantCategoryRipple);
            }
        });

        mMoreRelevantUserRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onClick(mMoreRelevantUserRipple);
            }
        });

        mMoreRelevantBiuRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onClick(mMoreRelevantBiuRipple);
            }
        });

        mInputWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search, and only when isRapidTap
                // reports no rapid tap; returning false leaves the event to default handling.
                if(!ConstellationUtils.isRapidTap()){
                    if(actionId == EditorInfo.IME_ACTION_SEARCH){
                        hideKeyboard();
                        doSearch();
                    }
                }
                return false;
            }
        });

        mInputWord.addTextChangedListener(new SearchInputWatcher(this));

        // Unlike the keyboard path, this does not hide the keyboard first, and its rapid-tap check
        // is keyed to the ripple's id.
        mSearchRipply.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if(!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())){
                    doSearch();
                }
            }
        });
    }

    /**
     * With an empty keyword, hides all three result sections and the no-data tip, shows
     * recommended words, and fetches them only if none are held. Otherwise it shows the overlay,
     * issues the user (mode 2), topic and latest-topic queries, and hides the recommendations.
     */
    final void doSearch(){
        if(mKeyword.equals("")){
            if(mRecommendWords == null || mRecommendWords.size() == 0){
                mSearchPresenter.searchUser(1, mKeyword);
            }
            mRelevantUserTitle.setVisibility(View.GONE);
            mMoreRelevantUserRipple.setVisibility(View.GONE);
            mUserListView.setVisibility(View.GONE);

            mRelevantBiuTitle.setVisibility(View.GONE);
            mMoreRelevantBiuRipple.setVisibility(View.GONE);
            mBiuListView.setVisibility(View.GONE);

            mRelevantCategoryTitle.setVisibility(View.GONE);
            mMoreRelevantCategoryRipple.setVisibility(View.GONE);
            mCategoryListView.setVisibility(View.GONE);

            mRecommendListView.setVisibility(View.VISIBLE);

            mNoDataText.setVisibility(View.GONE);
            mNoDataImage.setVisibility(View.GONE);
        } else {
            showOverlay();
            mSearchPresenter.searchUser(2, mKeyword);
            mSearchPresenter.searchTopic(mKeyword);
            mSearchPresenter.searchTopicLatest(mKeyword);
            mRecommendListView.setVisibility(View.GONE);

            // Logs each non-empty search, with the event and key names spelled exactly as the
            // tracker receives them.
            EventTracker.onEvent("seachEvent", "seachWord", mKeyword);

        }
    }

    /**
     * Hides the keyboard only when the window's soft input mode differs from
     * SOFT_INPUT_STATE_HIDDEN and some view has focus; any exception, such as one from a null
     * activity, is caught and ignored.
     */
    final void hideKeyboard(){
        try{
            if(getActivity().getWindow().getAttributes().softInputMode !=
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                View mView = getActivity().getCurrentFocus();
                if (mView != null) {
                    mInputMethodManager.hideSoftInputFromWindow(
                            getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }catch (Exception e){

        }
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
     * True only while the fragment is attached to an activity and visible.
     */
    @Override
    public boolean isActive() {
        return (getActivity() != null && isVisible());
    }

    @Override
    public void clearState() {

    }

    @Override
    public void showToast(String text) {
        CustomToast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Makes the no-data text and image visible, formatting the current keyword into
     * search_no_data_tip.
     */
    @Override
    public void hideBiuEmpty() {
        mNoDataText.setVisibility(View.VISIBLE);
        mNoDataText.setText(getString(R.string.search_no_data_tip, mKeyword));
        mNoDataImage.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the list rather than appending to it: for example, 7 categories give 4 shown rows
     * and a visible more button, while 3 give 3 rows and a hidden button. addAll copies out of the
     * subList view, so the display list no longer depends on mCategoryAll afterwards.
     */
    @Override
    public void appendBiuCategories(List<CategoryBean> data) {
        mNoDataText.setVisibility(View.GONE);
        mNoDataImage.setVisibility(View.GONE);
        mCategoryDisplay.clear();
        mCategoryAll.clear();
        mCategoryAll.addAll(data);

        mCategoryDisplay.addAll(mCategoryAll.subList(0,
                mCategoryAll.size() > 4 ? 4 : mCategoryAll.size()));

        mCategoryListView.setVisibility(View.VISIBLE);
        mRelevantCategoryTitle.setVisibility(View.VISIBLE);

        mMoreRelevantCategoryRipple.setVisibility(data.size() > 4 ? View.VISIBLE : View.GONE);
        mCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the whole category section: title, list and more button.
     */
    @Override
    public void initOverlayParams() {
        mRelevantCategoryTitle.setVisibility(View.GONE);
        mCategoryListView.setVisibility(View.GONE);
        mMoreRelevantCategoryRipple.setVisibility(View.GONE);
    }

    /**
     * The more button follows the raw size of data, before nulls and blank user names are dropped;
     * for example, 5 users with 2 blank names show 3 rows with the more button visible. This
     * method does not cut the list to four.
     */
    @Override
    public void showBiuUserList(List<UserBean> data) {
        mNoDataText.setVisibility(View.GONE);
        mNoDataImage.setVisibility(View.GONE);
        mRelevantUserTitle.setVisibility(View.VISIBLE);

        mMoreRelevantUserRipple.setVisibility(data.size() > 4 ? View.VISIBLE : View.GONE);

        mUserListView.setVisibility(View.VISIBLE);

        mUserResults.clear();
        for(UserBean userBean : data){
            if(userBean != null && !isEmptyText(userBean.getUserName())){
                mUserResults.add(userBean);
            }
        }
        mUserAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the whole user section.
     */
    @Override
    public void removeOverlay() {
        mRelevantUserTitle.setVisibility(View.GONE);
        mMoreRelevantUserRipple.setVisibility(View.GONE);
        mUserListView.setVisibility(View.GONE);
    }

    /**
     * Keeps only beans that have a topic whose text, and a highlight, both pass isEmptyText; the
     * more button again follows the unfiltered size.
     */
    @Override
    public void showBiuItems(List<BiuBean> data) {
        mNoDataText.setVisibility(View.GONE);
        mNoDataImage.setVisibility(View.GONE);
        mRelevantBiuTitle.setVisibility(View.VISIBLE);

        mMoreRelevantBiuRipple.setVisibility(data.size() > 4 ? View.VISIBLE : View.GONE);
        mBiuListView.setVisibility(View.VISIBLE);

        mBiuResults.clear();
        for(BiuBean biuBean: data){
            if(biuBean != null && biuBean.getTopic() != null
                    && !isEmptyText(biuBean.getTopic().getText())
                    && !isEmptyText(biuBean.getHighlight())){
                mBiuResults.add(biuBean);
            }
        }
        mBiuAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the whole biu section.
     */
    @Override
    public void addOverlay() {
        mRelevantBiuTitle.setVisibility(View.GONE);
        mMoreRelevantBiuRipple.setVisibility(View.GONE);
        mBiuListView.setVisibility(View.GONE);
    }

    /**
     * Replaces the recommended words; doSearch checks this list to decide whether an empty-keyword
     * search must fetch them again.
     */
    @Override
    public void showBiuCategoryList(List<CategoryBean> data) {
        mRecommendWords.clear();
        mRecommendWords.addAll(data);
        mRecommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String text) {
        CustomToast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        // Duplicate taps on the same view id are dropped. The type numbers passed to
        // SearchMoreDataFragment match the Integer tags handled in onItemAction.
        if(!ConstellationUtils.isRapidDuplicateTap(view.getId())){
            switch (view.getId()){
                case R.id.row_return_ripple:{
                    getFragmentManager().popBackStack();
                    break;
                }
                case R.id.more_category_ripple:{
                    //categories
                    FragmentNavigator.jumpToFragmentDefaultAnim(
                            getFragmentManager(),
                            R.id.fragment_container,
                            SearchMoreDataFragment.newInstance(
                                    1, mKeyword
                            ),
                            this, "", 0
                    );
                    break;
                }
                case R.id.more_user_ripple:{
                    //user
                    FragmentNavigator.jumpToFragmentDefaultAnim(
                            getFragmentManager(),
                            R.id.fragment_container,
                            SearchMoreDataFragment.newInstance(
                                    2, mKeyword
                            ),
                            this, "", 0
                    );
                    break;
                }
                case R.id.more_biu_ripple:{
                    //Biu
                    FragmentNavigator.jumpToFragmentDefaultAnim(
                            getFragmentManager(),
                            R.id.fragment_container,
                            SearchMoreDataFragment.newInstance(
                                    3, mKeyword
                            ),
                            this, "", 0
                    );
                    break;
                }
            }
        }
    }

    @Override
    public void onItemAction(View view, int position, Object dataSource) {
        // Adapters report which list was tapped by passing an Integer tag as dataSource, and any
        // other dataSource is ignored. Each branch checks position against the bounds of the list
        // its adapter was built on.
        if(!ConstellationUtils.isRapidDuplicateTap(view.getId()) && dataSource instanceof Integer){
            int type = (int) dataSource;
            if(type == 3) {
                //Biu
                if(position >= 0 && position < mBiuResults.size()
                        && mBiuResults.get(position) != null) {
                    TopicDetailFragment.open(SearchFragment.this, mBiuResults.get(position).getBiuId());
                }
            } else if(type == 1){
                if(position >= 0 && position < mCategoryDisplay.size()
                        && mCategoryDisplay.get(position) != null){
                    // Shows the overlay, then opens the topic loader for the tapped category's
                    // title.
                    showOverlay();
                    TopicLoaderImpl.show(getFragmentManager(), this,
                            mCategoryDisplay.get(position).getTitle(),
                            8
                            );
                }
            } else if(type == 2){
                if(position >= 0 && position < mUserResults.size()
                        && mUserResults.get(position) != null){
                    PeopleDetailsFragment.loadUser(
                            this, mUserResults.get(position).getUserInfoId());
                }
            } else if(type == 4){
                if(position >= 0 && position < mRecommendWords.size()
                        && mRecommendWords.get(position) != null){
                    // setText fires the SearchInputWatcher added in initListeners before the
                    // cursor moves to the end and doSearch runs.
                    mInputWord.setText(mRecommendWords.get(position).getTitle());
                    mInputWord.setSelection(mRecommendWords.get(position).getTitle().length());
                    doSearch();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter, clears the editor-action, ripple and click listeners and the
        // adapters' references, and only then calls super.
        if(mSearchPresenter != null){
            mSearchPresenter.detach();
        }
        mCategoryListView.setOnItemClickListener(null);
        mUserListView.setOnItemClickListener(null);
        mBiuListView.setOnItemClickListener(null);
        mRecommendListView.setOnItemClickListener(null);
        mInputWord.setOnEditorActionListener(null);
        mReturnRipple.setOnRippleCompleteListener(null);
        mConfirmSearch.setOnClickListener(null);
        mMoreRelevantCategoryRipple.setOnRippleCompleteListener(null);
        mMoreRelevantUserRipple.setOnRippleCompleteListener(null);
        mMoreRelevantBiuRipple.setOnRippleCompleteListener(null);
        mSearchRipply.setOnRippleCompleteListener(null);

        mCategoryAdapter.clearReferences();
        mUserAdapter.clearReferences();
        mBiuAdapter.release();
        mRecommendAdapter.clearListener();

        super.onDestroyView();
    }
}
