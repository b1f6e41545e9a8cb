package com.belratro.wado.ui.filter;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belratro.wado.R;
import com.belratro.wado.ui.widget.XListView;

public class FilterListFragment$$ViewBinder<T extends FilterListFragment> implements butterknife.internal.ViewBinder<T> {
    public Unbinder bind(Finder finder, final T target, Object source) {
        target.mDataList = (XListView) finder.findRequiredView(source, R.id.fragment_filter_tag_people_list, "field 'mDataList'");
        target.mEmptyImage = (LinearLayout) finder.findRequiredView(source, R.id.data_empty_view, "field 'mEmptyImage'");
        target.mNoPeopleForFilter = (TextView) finder.findRequiredView(source, R.id.no_people_for_filter_tag, "field 'mNoPeopleForFilter'");
        target.mCancel = (TextView) finder.findRequiredView(source, R.id.filter_cancel, "field 'mCancel'");
        target.mSearch = (ImageButton) finder.findRequiredView(source, R.id.filter_tag_search, "field 'mSearch'");
        target.mClearInput = (ImageButton) finder.findRequiredView(source, R.id.search_clear, "field 'mClearInput'");
        target.mInputWord = (EditText) finder.findRequiredView(source, R.id.filter_query, "field 'mInputWord'");
        return Unbinder.EMPTY;
    }

    public static void reset(FilterListFragment target) {
        target.mDataList = null;
        target.mEmptyImage = null;
        target.mNoPeopleForFilter = null;
        target.mCancel = null;
        target.mSearch = null;
        target.mClearInput = null;
        target.mInputWord = null;
    }
}
