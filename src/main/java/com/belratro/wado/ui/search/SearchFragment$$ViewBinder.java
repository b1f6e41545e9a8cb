package com.belratro.wado.ui.search;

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
    public SearchFragment$$ViewBinder() {
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        SearchFragmentUnbinder<T> unbinder = createUnbinder(target);
        target.mReturnRipple = finder.castView(finder.findRequiredView(source, 2131559063, "field 'mReturnRipple'"), 2131559063, "field 'mReturnRipple'");
        target.mInputWord = finder.castView(finder.findRequiredView(source, 2131559067, "field 'mInputWord'"), 2131559067, "field 'mInputWord'");
        target.mUserListView = finder.castView(finder.findRequiredView(source, 2131559069, "field 'mUserListView'"), 2131559069, "field 'mUserListView'");
        target.mCategoryListView = finder.castView(finder.findRequiredView(source, 2131559073, "field 'mCategoryListView'"), 2131559073, "field 'mCategoryListView'");
        target.mBiuListView = finder.castView(finder.findRequiredView(source, 2131559077, "field 'mBiuListView'"), 2131559077, "field 'mBiuListView'");
        target.mRecommendListView = finder.castView(finder.findRequiredView(source, 2131559080, "field 'mRecommendListView'"), 2131559080, "field 'mRecommendListView'");
        target.mRelevantUserTitle = finder.castView(finder.findRequiredView(source, 2131559068, "field 'mRelevantUserTitle'"), 2131559068, "field 'mRelevantUserTitle'");
        target.mRelevantCategoryTitle = finder.castView(finder.findRequiredView(source, 2131559072, "field 'mRelevantCategoryTitle'"), 2131559072, "field 'mRelevantCategoryTitle'");
        target.mRelevantBiuTitle = finder.castView(finder.findRequiredView(source, 2131559076, "field 'mRelevantBiuTitle'"), 2131559076, "field 'mRelevantBiuTitle'");
        target.mMoreRelevantUserRipple = finder.castView(finder.findRequiredView(source, 2131559070, "field 'mMoreRelevantUserRipple'"), 2131559070, "field 'mMoreRelevantUserRipple'");
        target.mMoreRelevantCategoryRipple = finder.castView(finder.findRequiredView(source, 2131559074, "field 'mMoreRelevantCategoryRipple'"), 2131559074, "field 'mMoreRelevantCategoryRipple'");
        target.mMoreRelevantBiuRipple = finder.castView(finder.findRequiredView(source, 2131559078, "field 'mMoreRelevantBiuRipple'"), 2131559078, "field 'mMoreRelevantBiuRipple'");
        target.mNoDataText = finder.castView(finder.findRequiredView(source, 2131559081, "field 'mNoDataText'"), 2131559081, "field 'mNoDataText'");
        target.mConfirmSearch = finder.castView(finder.findRequiredView(source, 2131559066, "field 'mConfirmSearch'"), 2131559066, "field 'mConfirmSearch'");
        target.mNoDataImage = finder.castView(finder.findRequiredView(source, 2131558905, "field 'mNoDataImage'"), 2131558905, "field 'mNoDataImage'");
        target.mSearchRipply = finder.castView(finder.findRequiredView(source, 2131559065, "field 'mSearchRipply'"), 2131559065, "field 'mSearchRipply'");
        return unbinder;
    }

    protected SearchFragmentUnbinder<T> createUnbinder(T target) {
        return new SearchFragmentUnbinder<T>(target);
    }

    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }
}
