/*
 * Binds the three views of one search-result row onto a SearchBiuListAdapter.ViewHolder. Each view
 * is looked up by id as a required view in the source, cast to its field type and stored. bind
 * returns the unbinder that createUnbinder supplies, and subclasses can override createUnbinder.
 */
package com.belratro.wado.ui.search.adapter;

import com.belratro.wado.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.ui.widget.RippleView;

public class SearchBiuListAdapter$ViewHolder$$ViewBinder<T extends SearchBiuListAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is constructed with the holder before any view is looked up.
        BiuListViewHolderUnbinder<T> unbinder = createUnbinder(target);
        target.topicImage = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.topic_image,
                "field 'topicImage'"), R.id.topic_image, "field 'topicImage'");
        target.topicText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.topic_text, "field 'topicText'"),
                R.id.topic_text, "field 'topicText'");
        // The ripple stored here is the view that getView later gives the completion listener
        // which reports taps on the row.
        target.mItemRipple = (RippleView) finder.castView((View) finder.findRequiredView(source, R.id.search_biu_list_item_ripple,
                "field 'mItemRipple'"), R.id.search_biu_list_item_ripple, "field 'mItemRipple'");
        return unbinder;
    }

    protected BiuListViewHolderUnbinder<T> createUnbinder(T target) {
        return new BiuListViewHolderUnbinder<>(target);
    }
}
