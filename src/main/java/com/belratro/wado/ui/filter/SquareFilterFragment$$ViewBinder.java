package com.belratro.wado.ui.filter;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belratro.wado.R;
import com.belratro.wado.ui.widget.ScrollListView;

public class SquareFilterFragment$$ViewBinder<T extends SquareFilterFragment> implements butterknife.internal.ViewBinder<T> {
    public Unbinder bind(Finder finder, final T target, Object source) {
        target.mReturn = (ImageButton) finder.findRequiredView(source, R.id.filter_return, "field 'mReturn'");
        target.mInputWord =  (EditText) finder.findRequiredView(source, R.id.filter_query, "field 'mInputWord'");
        target.mUserListView = (ScrollListView) finder.findRequiredView(source, R.id.square_filter_relevant_user_list, "field 'mUserListView'");
        target.mCategoryListView = (ScrollListView) finder.findRequiredView(source, R.id.square_filter_relevant_category_list, "field 'mCategoryListView'");
        target.mBiuListView = (ScrollListView) finder.findRequiredView(source, R.id.square_filter_relevant_biu_list, "field 'mBiuListView'");
        target.mRecommendListView = (ScrollListView) finder.findRequiredView(source, R.id.recommend_list, "field 'mRecommendListView'");
        target.mRelevantUserTitle = (TextView) finder.findRequiredView(source, R.id.square_filter_relevant_user_title, "field 'mRelevantUserTitle'");
        target.mRelevantCategoryTitle = (TextView) finder.findRequiredView(source, R.id.square_filter_relevant_category_title, "field 'mRelevantCategoryTitle'");
        target.mRelevantBiuTitle = (TextView) finder.findRequiredView(source, R.id.square_filter_relevant_biu_title, "field 'mRelevantBiuTitle'");
        target.mMoreRelevantUser = (TextView) finder.findRequiredView(source, R.id.square_filter_more_relevant_user, "field 'mMoreRelevantUser'");
        target.mMoreRelevantCategory = (TextView) finder.findRequiredView(source, R.id.square_filter_more_relevant_category, "field 'mMoreRelevantCategory'");
        target.mMoreRelevantBiu = (TextView) finder.findRequiredView(source, R.id.square_filter_more_relevant_biu, "field 'mMoreRelevantBiu'");
        target.mNoDataText = (TextView) finder.findRequiredView(source, R.id.square_filter_no_data, "field 'mNoDataText'");
        target.mConfirmSearch = (ImageButton) finder.findRequiredView(source, R.id.square_filter_search,"field 'mConfirmSearch'");
        target.mNoDataImage = (ImageView) finder.findRequiredView(source, R.id.data_empty_image,"field 'mNoDataImage'");
        return Unbinder.EMPTY;
    }

    public static void reset(SquareFilterFragment target) {
        target.mReturn =  null;
        target.mInputWord =  null;
        target.mUserListView =  null;
        target.mCategoryListView = null;
        target.mBiuListView =  null;
        target.mRecommendListView =  null;
        target.mRelevantUserTitle = null;
        target.mRelevantCategoryTitle = null;
        target.mRelevantBiuTitle = null;
        target.mMoreRelevantUser = null;
        target.mMoreRelevantCategory = null;
        target.mMoreRelevantBiu = null;
        target.mNoDataText =  null;
        target.mConfirmSearch = null;
        target.mNoDataImage = null;
    }
}
