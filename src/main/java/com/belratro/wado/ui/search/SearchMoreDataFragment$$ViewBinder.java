/*
 * Looks up three required views of a SearchMoreDataFragment by id in the given source, casts each
 * to its field type and stores it on the fragment. bind returns an unbinder that later clears the
 * same three fields. createUnbinder is the hook that chooses which unbinder is used.
 */
package com.belratro.wado.ui.search;

import com.belratro.wado.R;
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
        // The unbinder is built before any lookup and only keeps the target. It therefore clears
        // whichever fields bind managed to set.
        SearchMoreDataFragmentUnbinder<T> unbinder = createUnbinder(target);
        target.mBack = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.search_more_data_back, "field 'mBack'"),
                R.id.search_more_data_back, "field 'mBack'");
        target.mKeyWordText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.keywordText,
                "field 'mKeyWordText'"), R.id.keywordText, "field 'mKeyWordText'");
        target.mMoreDataListView = (XListView) finder.castView((View) finder.findRequiredView(source, R.id.moreData,
                "field 'mMoreDataListView'"), R.id.moreData, "field 'mMoreDataListView'");
        return unbinder;
    }

    /**
     * Subclasses can override this to return an unbinder that also clears their own fields.
     */
    protected SearchMoreDataFragmentUnbinder<T> createUnbinder(T target) {
        return new SearchMoreDataFragmentUnbinder<>(target);
    }
}
