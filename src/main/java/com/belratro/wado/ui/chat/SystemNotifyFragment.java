package com.belratro.wado.ui.chat;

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
import com.belratro.wado.common.Bus.event.PauseEvent;
import com.belratro.wado.common.Bus.event.UpdateEvent;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.listener.message.SystemNotifyView;
import com.belratro.wado.model.dao.WadoSharePreferencesHelper;
import com.belratro.wado.model.models.SystemNotifyBean;
import com.belratro.wado.presenter.messages.SystemNotifyPresenter;
import com.belratro.wado.presenter.messages.SystemNotifyPresenterImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.TopBar;
import com.belratro.wado.ui.TopBarClickListener;
import com.belratro.wado.ui.chat.easemob.adapter.SystemNotifyAdapter;
import com.belratro.wado.ui.widget.CustomToast;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SystemNotifyFragment extends BaseFragment implements SystemNotifyView  {
    static String TAG5 = SystemNotifyFragment.class.getSimpleName();

    @BindView(R.id.list_system_message)
    ListView listView;

    @BindView(R.id.topbar)
    TopBar topBar;

    @BindView(R.id.none_system_notify_prompt)
    RelativeLayout mNoneNotifyPrompt;

    SystemNotifyAdapter adapter;

    public List<SystemNotifyBean> messageList = new ArrayList<>();

    boolean isLoading = false;

    boolean isNoMoreData = false;

    boolean isRefreshing = false;

    int pageIndex = -1;

    public static boolean isFragmentShown = false;

    SystemNotifyPresenter presenter;


    private void removeOverlay() {

        presenter = new SystemNotifyPresenterImpl(this);
        adapter = new SystemNotifyAdapter(messageList,this);
        listView.setAdapter(adapter);
        WadoSharePreferencesHelper.getInstance(getActivity())
                                  .setSystemMessageUnreadNumber(UserSession.getUserInfo().getUserInfoId(), 0);
        //通知更新系统消息未读数。
        BusProvider.getMainBus().post(new CountChangedEvent(1));

        listView.setOnScrollListener(new SystemNotifyScrollListener(this));

        topBar.setTopBarClickListener(new TopBarClickListener() {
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
        new Handler().postDelayed(new Runnable(){
            //延时
            public void run() {
               if(!isRefreshing){
                   try {
                       isLoading = true;
                       presenter.loadPage(-1);
                   } catch (NullPointerException e) {
                       AppLogger.warn(TAG5,"",e);
                   }
               }
            }
        }, 500 );

        BusProvider.getMainBus().post(new PauseEvent());

        isFragmentShown = true;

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
    public void initOverlayParams() {
        mNoneNotifyPrompt.setVisibility(messageList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNotifies(List<SystemNotifyBean> notifies, int pageIndex) {
        try {
            if (notifies != null) {
                if (this.pageIndex == -1)
                    messageList.clear();
                this.pageIndex = pageIndex;
                messageList.addAll(notifies);
                mNoneNotifyPrompt.setVisibility(messageList.size() == 0 ? View.VISIBLE : View.GONE);
                adapter.refresh();
                isLoading = false;
            }
        } catch (NullPointerException e) {
            AppLogger.warn(TAG5, "", e);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_system_notify_list;
    }

    @Override
    public void showToast(String toast) {
        CustomToast.makeText(WadoApplication.instance,toast,Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initViews() {
        removeOverlay();
    }

    @Override
    public void showError(String err) {
        CustomToast.makeText(WadoApplication.instance,err,Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detach();

        isFragmentShown = false;

    }

    @Override
    public void onDestroyView() {
        listView.setOnScrollListener(null);
        listView.setOnItemClickListener(null);
        topBar.setTopBarClickListener(null);
        adapter.clean();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isFragmentShown = !hidden;
    }

    @Subscribe
    public void onRefreshSystemMessageList(UpdateEvent event) {
        if (isActive() && presenter != null) {
            AppLogger.verbose(TAG5, "onRefreshSystemMessageList");
            listView.setSelection(0);
            pageIndex = -1;
            isRefreshing = true;
            isLoading = true;
            presenter.loadPage(pageIndex);
        }
    }
}
