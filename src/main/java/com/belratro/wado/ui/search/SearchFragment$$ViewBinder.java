/*
 * Butter Knife binder that looks up sixteen views in a SearchFragment's inflated layout by
 * resource id and assigns them directly to its package-private fields. bind delegates to
 * bindViews, which creates the SearchFragmentUnbinder first, fills every field, and returns that
 * unbinder so the caller can clear the bindings later. The ids and field names mirror the
 * @BindView annotations in SearchFragment, so a change on either side needs the same change here.
 */
package com.belratro.wado.ui.search;

import com.belratro.wado.R;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.ui.widget.RippleView;
import com.belratro.wado.ui.widget.ScrollListView;

/**
* Binding class that introspects a specified View and finds
* fields annotated by various the Butter
* Knife annotations.
*/
@SuppressWarnings("ALL")
public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ViewBinder<T> {
    /**
     * Holds no state, so one instance can bind any number of fragments.
     */
    public SearchFragment$$ViewBinder() {
    }

    /**
     * Every lookup is required: if an id is missing from source, Butter Knife reports an error
     * naming the field through the description string. castView casts to the field's declared type
     * and reports a mismatch with the same description.
     */
    public Unbinder bindViews(Finder finder, T target, Object source) {
        // Built through the protected hook before any lookup. It is returned only if all sixteen
        // lookups succeed, because a failed lookup throws out of this method.
        SearchFragmentUnbinder<T> unbinder = createUnbinder(target);
        target.mReturnRipple = finder.castView(finder.findRequiredView(source, R.id.row_return_ripple, "field 'mReturnRipple'"), R.id.row_return_ripple, "field 'mReturnRipple'");
        target.mInputWord = finder.castView(finder.findRequiredView(source, R.id.du_input_word_edt, "field 'mInputWord'"), R.id.du_input_word_edt, "field 'mInputWord'");
        target.mUserListView = finder.castView(finder.findRequiredView(source, R.id.user_list, "field 'mUserListView'"), R.id.user_list, "field 'mUserListView'");
        target.mCategoryListView = finder.castView(finder.findRequiredView(source, R.id.category_list, "field 'mCategoryListView'"), R.id.category_list, "field 'mCategoryListView'");
        target.mBiuListView = finder.castView(finder.findRequiredView(source, R.id.biu_list, "field 'mBiuListView'"), R.id.biu_list, "field 'mBiuListView'");
        target.mRecommendListView = finder.castView(finder.findRequiredView(source, R.id.recommend_words_list, "field 'mRecommendListView'"), R.id.recommend_words_list, "field 'mRecommendListView'");
        target.mRelevantUserTitle = finder.castView(finder.findRequiredView(source, R.id.user_title_text, "field 'mRelevantUserTitle'"), R.id.user_title_text, "field 'mRelevantUserTitle'");
        target.mRelevantCategoryTitle = finder.castView(finder.findRequiredView(source, R.id.category_title_text, "field 'mRelevantCategoryTitle'"), R.id.category_title_text, "field 'mRelevantCategoryTitle'");
        target.mRelevantBiuTitle = finder.castView(finder.findRequiredView(source, R.id.biu_title_text, "field 'mRelevantBiuTitle'"), R.id.biu_title_text, "field 'mRelevantBiuTitle'");
        target.mMoreRelevantUserRipple = finder.castView(finder.findRequiredView(source, R.id.more_user_ripple, "field 'mMoreRelevantUserRipple'"), R.id.more_user_ripple, "field 'mMoreRelevantUserRipple'");
        target.mMoreRelevantCategoryRipple = finder.castView(finder.findRequiredView(source, R.id.more_category_ripple, "field 'mMoreRelevantCategoryRipple'"), R.id.more_category_ripple, "field 'mMoreRelevantCategoryRipple'");
        target.mMoreRelevantBiuRipple = finder.castView(finder.findRequiredView(source, R.id.more_biu_ripple, "field 'mMoreRelevantBiuRipple'"), R.id.more_biu_ripple, "field 'mMoreRelevantBiuRipple'");
        target.mNoDataText = finder.castView(finder.findRequiredView(source, R.id.no_data_text, "field 'mNoDataText'"), R.id.no_data_text, "field 'mNoDataText'");
        // mConfirmSearch is bound here as well, which lets SearchFragment.onDestroyView clear its
        // click listener.
        target.mConfirmSearch = finder.castView(finder.findRequiredView(source, R.id.du_search_btn, "field 'mConfirmSearch'"), R.id.du_search_btn, "field 'mConfirmSearch'");
        target.mNoDataImage = finder.castView(finder.findRequiredView(source, R.id.no_data_tip_image, "field 'mNoDataImage'"), R.id.no_data_tip_image, "field 'mNoDataImage'");
        target.mSearchRipply = finder.castView(finder.findRequiredView(source, R.id.confirm_ripple, "field 'mSearchRipply'"), R.id.confirm_ripple, "field 'mSearchRipply'");
        return unbinder;
    }

    /**
     * A subclass can override this to return a SearchFragmentUnbinder subclass that clears more
     * fields.
     */
    protected SearchFragmentUnbinder<T> createUnbinder(T target) {
        return new SearchFragmentUnbinder<T>(target);
    }

    /**
     * Entry point Butter Knife calls; it only forwards to bindViews.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }
}
