/*
 * A RecyclerView adapter that shows one row per CategoryBean: title, history count, yesterday's
 * increase and an official badge. Each row also gets a small icon made of one character and a
 * background. The icon is kept per title in a map loaded from BeanCache, so a title keeps the same
 * icon across binds. Titles seen for the first time get a random character and background, and the
 * map is saved back to BeanCache when the last row is bound. Tapping a row calls the presenter's
 * loadMore with that row's position.
 */
package com.belratro.wado.ui.manager;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belratro.wado.R;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.RandomResourcePicker;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.model.models.MyTagBean;
import com.belratro.wado.presenter.contact.PagePresenter;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

import java.util.HashMap;
import java.util.List;

public class MyTagListAdapter extends RecyclerView.Adapter<MyTagListAdapter.ViewHolder> {

    /**
     * The backing list is used by reference, so the caller must call a notify method after
     * changing it.
     */
    private List<CategoryBean> categories;
    PagePresenter listener;
    /**
     * This map is keyed by category title. It starts from BeanCache's stored map, or an empty one
     * when none is stored.
     */
    private HashMap<String, MyTagBean> tagCache;
    /**
     * This becomes true once any new title is added to tagCache. Nothing resets it, so after that
     * every bind of the last row writes the map again.
     */
    private boolean dirty = false;
    /**
     * When this is true, each bind plays a scale-in animation on the row, staggered by position.
     */
    public boolean rippleEnabled = true;

    public MyTagListAdapter(List<CategoryBean> categories, PagePresenter listener) {
        this.categories = categories;
        this.listener = listener;
        tagCache = BeanCache.getMyTagMap();
        if (tagCache == null) {
            tagCache = new HashMap<>();
        }

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public ViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_manager_category, viewGroup, false);
        return new ViewHolder(v);
    }

    public void bindItem(ViewHolder viewHolder, int i) {
        bindTag(viewHolder, i);
        // The holder is stored as the row view's tag, so code that only has the view can get its
        // holder back.
        viewHolder.itemView.setTag(viewHolder);
    }


    private void bindTag(ViewHolder holder, final int position) {
        final CategoryBean bean = categories.get(position);
        holder.mTagTitle.setText(bean.getTitle());
        holder.mJoinNum.setText(String.valueOf(bean.getHistoryCount()));
        holder.mIncreaseNum.setText(String.valueOf(bean.getYesterdayIncre()));

        holder.mOfficialIcon.setVisibility(bean.isOfficial() ? View.VISIBLE : View.GONE);

        //个性化标签配置
        if (tagCache.containsKey(bean.getTitle())) {
            MyTagBean myTagBean = tagCache.get(bean.getTitle());
            holder.mTagIcon.setBackgroundResource(myTagBean.getBackgroundColor());
            holder.mTagIcon.setText(myTagBean.getTagAbbreviation());
        } else {
            // 随机取标题中的一个字作为标签图标文字，并随机配一个背景
            int index = (int) (Math.random() * bean.getTitle().length());
            int tagBackgroundColor = RandomResourcePicker.randomTertiaryId();
            String tagContent = bean.getTitle().substring(index, index + 1);
            MyTagBean myTag = new MyTagBean();
            myTag.setBackgroundColor(tagBackgroundColor);
            myTag.setTagAbbreviation(tagContent);
            tagCache.put(bean.getTitle(), myTag);
            dirty = true;
            holder.mTagIcon.setBackgroundResource(myTag.getBackgroundColor());
            holder.mTagIcon.setText(myTag.getTagAbbreviation());
        }
        // 绑定到最后一项且有新增标签时写回缓存
        if (position == categories.size() - 1 && dirty) {
            BeanCache.putMyTagMap(tagCache);
        }
        //item点击事件
        holder.mItemLayout.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (!ConstellationUtils.isRapidDuplicateTap(rippleView.getId())) {
                    // The position is the one captured at bind time, so it is what loadMore
                    // receives even if the list has changed since.
                    MyTagListAdapter.this.listener.loadMore(position);
                }
            }
        });

        if (rippleEnabled) {
            ViewHelper.animateScaleIn(holder.mItemLayout, position);
        }
    }

    public void setRippleEnabled(boolean rippleEnabled) {
        this.rippleEnabled = rippleEnabled;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_mine_tag_item)
        RippleView mItemLayout;

        @BindView(R.id.tv_mine_tag_head_icon)
        TextView mTagIcon;

        @BindView(R.id.tv_mine_tag_name)
        TextView mTagTitle;

        @BindView(R.id.tv_mine_tag_item_icon)
        TextView mOfficialIcon;

        @BindView(R.id.mine_position)
        TextView mJoinNum;

        @BindView(R.id.mine_count)
        TextView mIncreaseNum;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields through the matching binder, which finds each
            // view by id inside itemView.
            ButterKnife.bind(this, itemView);
        }
    }

}
