/*
 * A bottom popup for picking a sticker, with a horizontal row of groups above a five-column grid
 * of the current group's stickers. It is the view for a StickerPresenter. The constructor inflates
 * and binds the layout and asks for groups. showStickerGroups then picks a starting group and
 * requests its stickers, and showStickers fills the grid only when the group id still matches
 * currentGroupId. Tapping a sticker counts it and passes it to the listener and the event tracker,
 * and dismissing uploads the counts. release unbinds the views and detaches the presenter.
 */
package com.belratro.wado.ui.publish;

import com.belratro.wado.R;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.utils.StatisticsUploader;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.listener.sticker.StickerListView;
import com.belratro.wado.model.models.StatisticsBean;
import com.belratro.wado.model.models.StickerBean;
import com.belratro.wado.model.models.StickerGroupBean;
import com.belratro.wado.presenter.photo.StickerPresenter;
import com.belratro.wado.presenter.photo.StickerPresenterImpl;
import com.belratro.wado.ui.photo.sticker.StickerAdapter;
import com.belratro.wado.ui.photo.sticker.StickerGroupAdapter;
import com.belratro.wado.ui.widget.CustomRecyclerView;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StickerChoiceDialog implements StickerListView {
    static final String TAG = StickerChoiceDialog.class.getSimpleName();
    private PopupWindow popupWindow;
    private Context context;
    @BindView(R.id.sticker_choice_group_list)
    CustomRecyclerView mStickerGroupView;
    @BindView(R.id.sticker_choice_grid_list)
    CustomRecyclerView mStickerGridView;
    List<StickerBean> stickers;
    StickerPresenter presenter;
    StickerAdapter stickerAdapter;
    StickerGroupAdapter groupAdapter;
    List<StickerGroupBean> stickerGroups;
    /**
     * Acts as a guard, because results for any other group are dropped in showStickers.
     */
    long currentGroupId = 1;
    private View anchor;
    private StickerSelectListener listener;
    /**
     * Maps each pasterId to how many times it was chosen since the popup was last dismissed.
     */
    private Map<Long, Long> pasterCounts;
    private View contentView;
    private Unbinder unbinder;

    public StickerChoiceDialog(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
        contentView = View.inflate(this.context, R.layout.sticker_choice_dialog, null);
        unbinder = ButterKnife.bind(this, contentView);

        initViews();
    }

    /**
     * Example: choosing the same sticker three times stores 1, then 2, then 3 under its pasterId.
     */
    private void countPasterUse(long pasterId) {
        if(pasterCounts == null)
            pasterCounts = new HashMap<>();
        Long count;
        if(pasterCounts.containsKey(pasterId)){
            count = pasterCounts.get(pasterId);
            // Incrementing a Long makes a new boxed object, so the put below is what stores the
            // new count.
            count++;
        }else{
            count = 1L;
        }
        pasterCounts.put(pasterId, count);
    }

    private void initViews() {
        pasterCounts = new HashMap<>();

        presenter = new StickerPresenterImpl(this);

        // These list instances are shared with the adapters and are later cleared and refilled in
        // place, so the adapters see every update without being replaced.
        stickers = new ArrayList<>();
        stickerAdapter = new StickerAdapter(context, stickers);

        stickerGroups = new ArrayList<>();
        groupAdapter = new StickerGroupAdapter(context, stickerGroups);

        presenter.loadStickerGroups();

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mStickerGroupView.setLayoutManager(manager);
        mStickerGroupView.setAdapter(groupAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        mStickerGridView.setLayoutManager(gridLayoutManager);

        mStickerGridView.setAdapter(stickerAdapter);

        // Falls back to measuring the screen when the application-wide width is 0.
        int screenWidth = (WadoApplication.screenWidth == 0) ? DensityUtils.getScreenWidth(context) : WadoApplication.screenWidth;
        // With five columns each cell is screenWidth/5 wide, so three fifths of the width fits
        // three square rows. For example, 1080 gives 648.
        int girdViewHeight = screenWidth * 3 / 5;

        int dialogHeight = girdViewHeight + DensityUtils.dp2px(42.5f);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mStickerGridView.getLayoutParams();
        params.height = girdViewHeight;
        mStickerGridView.setLayoutParams(params);

        bindListeners();
    }

    private void bindListeners() {
        groupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View root, Object item) {
                // The position comes from the clicked view. Out-of-range values such as -1 for a
                // detached view are ignored.
                int pos = mStickerGroupView.getChildAdapterPosition(root);
                if (pos >=stickerGroups.size() || pos < 0) {
                    return;
                }
                long groupId = stickerGroups.get(pos).getGroupId();

                // Tapping the group that is already selected does nothing, so its stickers are not
                // reloaded.
                if (groupId == currentGroupId) {
                    return;
                }
                // 切换分组, 清空原有贴纸
                stickers.clear();
                // Notifying now empties the grid while the new group's stickers are loading.
                stickerAdapter.notifyDataSetChanged();
                // 刷新group视图
                groupAdapter.setSelectedPosition(pos);

                // Set before loading so that showStickers accepts only results for this group.
                currentGroupId = groupId;
                presenter.loadStickers(currentGroupId);
            }
        });

        stickerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View root, Object item) {
                int pos = mStickerGridView.getChildAdapterPosition(root);
                if (pos >= stickers.size() || pos < 0) {
                    return;
                }

                countPasterUse(stickers.get(pos).getPasterId());

                String url = stickers.get(pos).getUrl();
                // static stickers on API 17 and below are requested as png
                if (Build.VERSION.SDK_INT <= 17 && !url.contains("_ANIMATED"))
                    url += "@.png";

                // A failing listener is logged and swallowed, so the tracking event below still
                // fires.
                try {
                    if (listener != null) {
                        listener.onStickerSelected(stickers.get(pos), url);
                    }
                } catch (Exception e) {
                    AppLogger.warn(TAG, "", e);
                }
                // Logs the bean's own URL, without the png suffix added above.
                EventTracker.onEvent("stickerEvent", "groupId pasterId url", currentGroupId + " " + stickers.get(pos).getPasterId() + " " + stickers.get(pos).getUrl());
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isActive() {
        // Always true, so the presenter treats this view as live until release detaches it.
        return true;
    }

    @Override
    public void clearState() {

    }

    public void show() {
		if (popupWindow == null) {
            // The popup is created once and reused. It is focusable, and the transparent
            // background lets outside touches dismiss it.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.StickerPopup);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Every dismissal, whether by mask, outside touch or back, uploads and clears
                    // the usage counts.
                    reportStatistics();
                }
            });
        }
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // Needed because showStickers and showStickerGroups skip notifying while the popup is
        // hidden.
        stickerAdapter.notifyDataSetChanged();
        groupAdapter.notifyDataSetChanged();
	}

    @Override
    public void showStickers(long groupId, List<StickerBean> stickers) {
        boolean isNeedUpdate = false;
        // Example: if the user switched from group 2 to group 3 before group 2's stickers arrived,
        // that late result is dropped here.
        if ((groupId == currentGroupId)) {
            if (stickers != null) {
                // 比较sticker list是否有变化
                if (stickers.size() != this.stickers.size()) {  // 个数变化, 肯定刷新
                    isNeedUpdate = true;
                } else {  // 个数一样, 元素一一对比
                    for (int i = 0; i < stickers.size(); i++) {
                        // Relies on StickerBean.equals. Equal lists leave isNeedUpdate false, and
                        // the grid is not redrawn.
                        if (!this.stickers.get(i).equals(stickers.get(i))) {
                            isNeedUpdate = true;
                            break;
                        }
                    }
                }

                // The list is replaced even when unchanged, so a later show still displays the
                // latest data.
                this.stickers.clear();
                this.stickers.addAll(stickers);
            }

            if (popupWindow != null && popupWindow.isShowing()) {
                if (isNeedUpdate) {
                    try {
                        // Jumps to the top because the content changed.
                        mStickerGridView.scrollToPosition(0);
                        stickerAdapter.notifyDataSetChanged();
                    } catch (NullPointerException e){
                        AppLogger.warn(TAG, "", e);
                    }
                }
            }

        }
    }

    public void setListener(StickerSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void showStickerGroups(List<StickerGroupBean> stickerGroups) {
        if (stickerGroups != null) {
            this.stickerGroups.clear();
            this.stickerGroups.addAll(stickerGroups);

            if (popupWindow != null && popupWindow.isShowing()) {
                groupAdapter.notifyDataSetChanged();
            }

            // 初次加载
            if (this.stickers.size() == 0 && this.stickerGroups.size() > 0) {
                // start with the second group when there is more than one
                if (this.stickerGroups.size() > 1) {
                    currentGroupId = stickerGroups.get(1).getGroupId();
                } else {
                    currentGroupId = stickerGroups.get(0).getGroupId();
                }
                presenter.loadStickers(currentGroupId);
            }
        }
    }

    public void release() {
        if (unbinder != null) {
            // Releases the bound views and mask listener, so the dialog must not be shown again
            // afterwards.
            unbinder.unbind();
        }

        if (presenter != null) {
            presenter.detach();
        }

        listener = null;
    }

    @Override
    public void showError(String msg) {
        CustomToast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String message) {
        CustomToast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @SuppressWarnings("unused")
    @OnClick
    public void clickMask() {
        // Clears the grid's images before closing.
        stickerAdapter.clearRecycledImages(mStickerGridView);
        // Relies on show having created popupWindow first.
        popupWindow.dismiss();
    }

    final void reportStatistics() {
        if(pasterCounts != null){
            List<StatisticsBean> usedStats = new ArrayList<>();
            Set<Map.Entry<Long, Long>> entries = pasterCounts.entrySet();
            for(Map.Entry<Long, Long> entry: entries){
                // Produces one record per pasterId, carrying its count.
                usedStats.add(new StatisticsBean(0, entry.getKey(), entry.getValue()));
            }
            StatisticsUploader.getInstance().recordStats(usedStats);
            // Cleared after recording, so the next session counts from zero.
            pasterCounts.clear();
        }
    }
}
