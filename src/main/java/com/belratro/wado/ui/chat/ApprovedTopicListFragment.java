package com.belratro.wado.ui.chat;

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
import com.belratro.wado.common.Bus.event.ExitEvent;
import com.belratro.wado.common.Bus.event.PauseEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.listener.message.CollectorView;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.models.CollectorBean;
import com.belratro.wado.presenter.messages.ApprovedTopicPresenter;
import com.belratro.wado.presenter.messages.ApprovedTopicPresenterImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.TopBar;
import com.belratro.wado.ui.TopBarClickListener;
import com.belratro.wado.ui.chat.easemob.adapter.ApprovedTopicListAdapter;
import com.belratro.wado.ui.main.topic.TopicDetailFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：赞了我的作品的列表
 */
public class ApprovedTopicListFragment extends BaseFragment implements CollectorView {
    static final String TAG7 = ApprovedTopicListFragment.class.getSimpleName();

    @BindView(R.id.approved_topbar)
    TopBar mTopbar;

    @BindView(R.id.approved_list)
    ListView mApprovedList;

    @BindView(R.id.none_approved_list_prompt)
    RelativeLayout mNoneApprovedListPrompt;

    ApprovedTopicListAdapter adapter;

    List<CollectorBean> topicList;

    boolean isLoading = false;
    boolean isNoMoreData = false;

    int pageIndex = -1;

    ApprovedTopicPresenter presenter;

    public static boolean isShowing = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_approved_topic_list;
    }

    @Override
    protected void initViews() {
        presenter = new ApprovedTopicPresenterImpl(this);
        topicList = new ArrayList<>();
        adapter = new ApprovedTopicListAdapter(topicList, this, presenter);
        mApprovedList.setAdapter(adapter);
        mApprovedList.setOnScrollListener(new ApprovedTopicScrollListener(this));
        mTopbar.setTopBarClickListener(new TopBarClickListener() {
            @Override
            public void onLeftClick() {
                getFragmentManager().popBackStack();
            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onRightClick() {

            }
        });
        WadoSharePreferencesHelper.getInstance(getActivity())
                .setNewApprovedUnreadNumber(UserSession.getUserInfo().getUserInfoId(), 0);
        //通知更新赞的未读数。
        BusProvider.getMainBus().post(new CountChangedEvent(1));
        BusProvider.getMainBus().post(new PauseEvent());
        isShowing = true;

        showLoading();
        isLoading = true;
        presenter.loadPage(pageIndex);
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
        return getActivity() != null && isVisible();
    }

    @Override
    public void clearState() {
        isNoMoreData = true;
    }

    @Override
    public void showCollectors(List<CollectorBean> collectors, int pageIndex) {
        try {
            if (collectors != null) {
                if (this.pageIndex == -1)
                    topicList.clear();
                this.pageIndex = pageIndex;
                topicList.addAll(collectors);
                mNoneApprovedListPrompt.setVisibility(topicList.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
                isLoading = false;
            }
        } catch (NullPointerException e) {
            AppLogger.warn(TAG7, "", e);
        }
    }

    @Override
    public void clearList() {
        topicList.clear();
        adapter.notifyDataSetChanged();
        mNoneApprovedListPrompt.setVisibility(View.VISIBLE);
        isLoading = false;
        isNoMoreData = true;
    }

    @Override
    public void removeCollector(long biuId) {
        TopicDetailFragment.open(this, biuId);
    }

    @Override
    public void showToast(String toast) {
        CustomToast.makeText(WadoApplication.instance, toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String err) {
        CustomToast.makeText(WadoApplication.instance, err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detach();
        isShowing = false;
    }

    @Override
    public void onDestroyView() {
        mApprovedList.setOnScrollListener(null);
        mTopbar.setTopBarClickListener(null);
        adapter.clean();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isShowing = !hidden;
    }

    /**
     * 同步到新的赞时刷新列表
     */
    @Subscribe
    public void onApprovedListRefresh(ExitEvent event) {
        if (isActive() && presenter != null) {
            mApprovedList.setSelection(0);
            pageIndex = -1;
            isLoading = true;
            isNoMoreData = false;
            presenter.loadPage(pageIndex);
        }
    }
}
