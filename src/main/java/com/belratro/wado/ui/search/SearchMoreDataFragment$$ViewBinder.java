package com.belratro.wado.ui.search;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.ui.widget.XListView;

public class SearchMoreDataFragment$$ViewBinder<T extends SearchMoreDataFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        SearchMoreDataFragmentUnbinder<T> unbinder = createUnbinder(target);
        target.mBack = (ImageButton) finder.castView((View) finder.findRequiredView(source, 2131559082, "field 'mBack'"),
                2131559082, "field 'mBack'");
        target.mKeyWordText = (TextView) finder.castView((View) finder.findRequiredView(source, 2131559084,
                "field 'mKeyWordText'"), 2131559084, "field 'mKeyWordText'");
        target.mMoreDataListView = (XListView) finder.castView((View) finder.findRequiredView(source, 2131559085,
                "field 'mMoreDataListView'"), 2131559085, "field 'mMoreDataListView'");
        return unbinder;
    }

    protected SearchMoreDataFragmentUnbinder<T> createUnbinder(T target) {
        return new SearchMoreDataFragmentUnbinder<>(target);
    }
}
