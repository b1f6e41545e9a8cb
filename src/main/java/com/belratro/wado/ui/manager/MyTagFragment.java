/*
 * Lists tag categories in a paged, pull-to-refresh RecyclerView and serves as the CategoryPageView
 * of a PagePresenter. setupViews builds the list, presenter and adapter and shows the loading
 * overlay. It requests page 0 after 300 ms. The presenter answers through showCategoryPage,
 * appendCategoryPage, clearState, removeOverlay or showToast, and page holds the index used on the
 * next load-more. showCategoryPosition opens a detail screen for one list position.
 */
package com.belratro.wado.ui.manager;

import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.ui.mvp.view.CategoryPageView;
import com.belratro.wado.presenter.contact.CategoryPresenterImpl;
import com.belratro.wado.presenter.contact.PagePresenter;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.discover.SpecialEventDetailFragment;
import com.belratro.wado.ui.hot.TopicCategoryHomeFragment;
import com.belratro.wado.ui.widget.CustomRecyclerView;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.LoadListener;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RefreshRecyclerViewLayout;
import com.belratro.wado.ui.widget.RippleView;

import java.util.ArrayList;
import java.util.List;

public class MyTagFragment extends BaseFragment implements CategoryPageView,LoadListener {

    @BindView(0x7f0d01ef)
    CustomRecyclerView mMyTagRecycleView;
    @BindView(0x7f0d00e1)
    RefreshRecyclerViewLayout mRefreshLayout;
    @BindView(0x7f0d01ea)
    RippleView mBackRipple;
    @BindView(0x7f0d01ec)
    RelativeLayout mNoDataPrompt;
    PagePresenter presenter;
    MyTagListAdapter adapter;
    /**
     * Next page index to request. It is 0 before the first page, 1 after showCategoryPage, and
     * goes up by one per appended page.
     */
    private int page = 0;
    private List<CategoryBean> categories;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_tag;
    }

    @Override
    protected void initViews() {

        setupViews();
    }

    private void setupViews() {
        categories = new ArrayList<>();
        presenter = new CategoryPresenterImpl(this);

        // The adapter receives both the categories list and the presenter. Later callbacks mutate
        // that list in place and then notify the adapter.
        adapter = new MyTagListAdapter(categories,presenter);
        mMyTagRecycleView.setAdapter(adapter);
        mRefreshLayout.setOnLoadListener(this);
        mRefreshLayout.setChildView(mMyTagRecycleView);
        mMyTagRecycleView.setPullLoadEnable(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mMyTagRecycleView.setLayoutManager(layoutManager);
        mMyTagRecycleView.setItemAnimator(new DefaultItemAnimator());
        // 2 dp is converted to pixels once, and that value is used for all four item spacings.
        int dp2pxSpace = DensityUtils.dp2px(2.0F);
        mMyTagRecycleView.setItemSpace(dp2pxSpace, dp2pxSpace, dp2pxSpace, dp2pxSpace);
        showLoading();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // isAdded skips the deferred first load if the fragment was removed during the 300
                // ms wait.
                if (isAdded()&&presenter!=null) {
                    presenter.loadPage(0);
                }
            }
        }, 300);

        mBackRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
                    getFragmentManager().popBackStack();
                }
            }
        });

        mMyTagRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change turns off the adapter's ripple. The flag is checked
                // first, so setRippleEnabled runs only while the ripple is still on.
                if (adapter.rippleEnabled) {
                    adapter.setRippleEnabled(false);
                }
            }
        });
    }

    private void stopRefreshing() {
        try {
            mRefreshLayout.setDataRefreshing(false);
            mRefreshLayout.setLoading(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void showLoading()  {
        showOverlay();
    }

    @Override
    public void hideLoading() {
        hideOverlay();
    }

    @Override
    public void showError(String message) {
        CustomToast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isActive() {
        return getActivity()!=null&&isVisible();
    }

    @Override
    public void clearState() {
        // Always shows "no more data", whatever the value of page. The rows and the load-more
        // setting stay as they are.
        stopRefreshing();
       showError(getString(R.string.no_more_data));
    }

    @Override
    public void showCategoryPage(List<CategoryBean> categoryBeans) {
        // Replaces the list with a first page and sets page to 1. categoryBeans must not be null,
        // because addAll would throw.
        mNoDataPrompt.setVisibility(View.GONE);
        stopRefreshing();
        page = 1;
        categories.clear();
        categories.addAll(categoryBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCategoryPosition(int position) {
        // Positions outside the list are ignored. A special category opens
        // SpecialEventDetailFragment and any other opens TopicCategoryHomeFragment, both in
        // mSubFragmentContainer with the category title.
        if (position >= 0 && categories != null&& position < categories.size()) {
            CategoryBean category = categories.get(position);
            if (category.isSpecial()) {
                FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(), R.id.mSubFragmentContainer, SpecialEventDetailFragment
                    .newInstance(category),this,category.getTitle(),0);
            } else {
                FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(), R.id.mSubFragmentContainer, TopicCategoryHomeFragment
                    .newInstance(category),this,category.getTitle(),0);
            }
            // Two tracking events are recorded, and the second one has the category title appended
            // to its label.
            EventTracker.onEvent("clickCountFormal", "clickPlace", "我创建的标签_话题标签_话题点击");
            EventTracker.onEvent("categoryClick", "categoryList","我创建的标签_话题标签_话题点击_"+category.getTitle());
        }

    }

    @Override
    public void onRefresh() {
        // Turns off the ripple before reloading page 0, just as scrolling does.
        if(adapter.rippleEnabled){
            adapter.setRippleEnabled(false);
        }

        if(isAdded()&&presenter!=null) {
            presenter.loadPage(0);
        }
    }

    @Override
    public void onLoadMore() {
        // Passes the current page, so the first load-more after the first page asks for page 1.
        if(isAdded()&&presenter!=null) {
            presenter.loadPage(page);
        }
   }

    @Override
    public void appendCategoryPage(List<CategoryBean> categories) {
        mNoDataPrompt.setVisibility(View.GONE);
        stopRefreshing();
        page++;
        this.categories.addAll(categories);
        adapter.notifyDataSetChanged();
    }

    /**
     * Stops the indicators and shows the empty prompt. showCategoryPage and appendCategoryPage
     * hide the prompt again.
     */
    @Override
    public void removeOverlay() {
       stopRefreshing();
       mNoDataPrompt.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String message) {
        stopRefreshing();
        CustomToast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached when the view is destroyed, and the back listener is cleared
        // only if it was bound.
        super.onDestroyView();
        if (presenter != null) {
            presenter.detach();
        }
        if(mBackRipple!=null) {
            mBackRipple.setOnRippleCompleteListener(null);
        }
    }
}
