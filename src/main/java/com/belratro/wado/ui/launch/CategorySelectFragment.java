package com.belratro.wado.ui.launch;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belratro.wado.R;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.LaunchTopicAddTagEvent;
import com.belratro.wado.common.Bus.event.TitleEvent;
import com.belratro.wado.listener.search.CategorySearchView;
import com.belratro.wado.model.models.CategorySearchBean;
import com.belratro.wado.presenter.category.CategoryPresenter;
import com.belratro.wado.presenter.category.CategoryPresenterImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the category (topic tag) of a biu being published: the main ones, or those found by a word.
 * The pick goes back as a {@link TitleEvent} and a {@link LaunchTopicAddTagEvent}; picking the current one again clears it.
 */
public class CategorySelectFragment extends BaseFragment implements CategorySearchView, View.OnClickListener,
        OnRippleCompleteListener {
    @BindView(R.id.category_select_list)
    ListView mCategoryListView;
    @BindView(R.id.category_select_back)
    View mBack;
    @BindView(R.id.category_select_input)
    EditText mInputEdit;
    @BindView(R.id.category_select_no_data)
    TextView mNoDataPrompt;
    @BindView(R.id.category_select_no_data_ly)
    View mNoDataPromptLy;
    @BindView(R.id.category_select_clear_ripple)
    RippleView mClearInputRipple;
    @BindView(R.id.category_select_confirm_ripple)
    RippleView mConfirmRipple;

    private CategoryPresenter presenter;
    private final List<CategorySearchBean> categories = new ArrayList<>();
    CategoryListAdapter searchAdapter;
    String keyword = "";
    final Handler handler = new SearchHandler(this);

    public static CategorySelectFragment newInstance(String category) {
        CategorySelectFragment fragment = new CategorySelectFragment();
        Bundle args = new Bundle();
        args.putString("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_select;
    }

    @Override
    protected void initViews() {
        searchAdapter = new CategoryListAdapter();
        mCategoryListView.setAdapter(searchAdapter);
        mInputEdit.addTextChangedListener(new SearchTextWatcher(this));
        mBack.setOnClickListener(this);
        mClearInputRipple.setOnRippleCompleteListener(this);
        mConfirmRipple.setOnRippleCompleteListener(this);
        presenter = new CategoryPresenterImpl(this);
        searchCategories(0, true);
    }

    /** The main categories, or those matching the typed word. */
    final void searchCategories(int page, boolean showTip) {
        if (keyword.trim().equals("")) {
            presenter.loadCategory(page, showTip);
        } else {
            presenter.searchCategory(keyword.trim());
        }
    }

    @Override
    public void onClick(View view) {
        getFragmentManager().popBackStack();
    }

    @Override
    public void onComplete(RippleView rippleView) {
        if (rippleView == mClearInputRipple) {
            mInputEdit.setText("");
        } else {
            searchCategories(0, true);
        }
    }

    /** Tells the publishing page (and the launch page, which toggles by itself) the picked category. */
    final void select(String title) {
        BusProvider.getMainBus().post(new TitleEvent(title.equals(getArguments().getString("category")) ? "" : title));
        LaunchTopicAddTagEvent tagEvent = new LaunchTopicAddTagEvent();
        tagEvent.tagName = title;
        BusProvider.getMainBus().post(tagEvent);
        getFragmentManager().popBackStack();
    }

    @Override
    public void showSearchResults(List<CategorySearchBean> results, boolean hasMore) {
        categories.clear();
        if (results != null) {
            categories.addAll(results);
        }
        searchAdapter.notifyDataSetChanged();
        mNoDataPromptLy.setVisibility(categories.isEmpty() ? View.VISIBLE : View.GONE);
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
        return isAdded();
    }

    @Override
    public void clearState() {
        categories.clear();
    }

    @Override
    public void showToast(String msg) {
        CustomToast.makeText(getActivity(), msg, 0).show();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onDestroyView() {
        presenter.detach();
        super.onDestroyView();
    }

    /** The categories, after the typed word itself as a new one. */
    class CategoryListAdapter extends BaseAdapter {
        private String text = "";

        void setText(String text) {
            this.text = text.trim();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return categories.size() + (text.equals("") ? 0 : 1);
        }

        @Override
        public String getItem(int position) {
            return text.equals("") ? categories.get(position).title : position == 0 ? text : categories.get(position - 1).title;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_select, parent, false);
                convertView.setTag(new ViewHolder(convertView));
            }
            final ViewHolder holder = (ViewHolder) convertView.getTag();
            final String title = getItem(position);
            int index = position - getCount() + categories.size();
            holder.categoryName.setText(title);
            holder.label.setVisibility(index >= 0 && categories.get(index).isSpecial ? View.VISIBLE : View.GONE);
            holder.line.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
            holder.mItemRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    select(title);
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView categoryName;
            View line;
            TextView pound;
            ImageView label;
            RippleView mItemRipple;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
