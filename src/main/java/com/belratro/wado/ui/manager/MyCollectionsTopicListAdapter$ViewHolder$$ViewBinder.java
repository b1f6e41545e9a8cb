/*
 * Binds the views of one topic row to a holder. bindViews looks up each listed resource id in the
 * source through the Finder, casts the found view to the target field's type and stores it on the
 * target. It then returns the unbinder made for that target. bind only delegates to bindViews, and
 * createUnbinder is the hook for supplying a different unbinder. Every lookup is optional, so a
 * row layout without one of these ids sets that field to null instead of failing the whole bind.
 */
package com.belratro.wado.ui.manager;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

/**
 * The type bound ties this binder to the adapter's holder, so each assignment below can write that
 * holder's package-private fields directly.
 */
public class MyCollectionsTopicListAdapter$ViewHolder$$ViewBinder<T extends MyCollectionsTopicListAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, final T target, Object source)
    {
        // The unbinder is created from the target before any lookup and returned unchanged at the
        // end; none of the lookups below touch it.
        MyCollectionsTopicViewHolderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each pair of lines finds one id and then casts it to the field's declared type. The
        // quoted description is only used to name the field in the error raised when a found view
        // has the wrong type.
        view = finder.findOptionalView(source, R.id.main_layout, null);
        target.mainLayout = finder.castView(view, R.id.main_layout, "field 'mainLayout'");

        view = finder.findOptionalView(source, R.id.topic_layout, null);
        target.topicLayout = finder.castView(view, R.id.topic_layout, "field 'topicLayout'");

        view = finder.findOptionalView(source, R.id.topic_text, null);
        target.topicText = finder.castView(view, R.id.topic_text, "field 'topicText'");

        view = finder.findOptionalView(source, R.id.topic_content, null);
        target.topicContent = finder.castView(view, R.id.topic_content, "field 'topicContent'");

        view = finder.findOptionalView(source, R.id.topic_image_ripple, null);
        target.topicImageRipple = finder.castView(view, R.id.topic_image_ripple, "field 'topicImageRipple'");

        view = finder.findOptionalView(source, R.id.topic_image, null);
        target.topicImage = finder.castView(view, R.id.topic_image, "field 'topicImage'");

        view = finder.findOptionalView(source, R.id.topic_address, null);
        target.topicAddress = finder.castView(view, R.id.topic_address, "field 'topicAddress'");

        view = finder.findOptionalView(source, R.id.topic_reply_num, null);
        target.topicReplyNum = finder.castView(view, R.id.topic_reply_num, "field 'topicReplyNum'");

        view = finder.findOptionalView(source, R.id.topic_reply_num2, null);
        target.topicReplyNum2 = finder.castView(view, R.id.topic_reply_num2, "field 'topicReplyNum2'");

        view = finder.findOptionalView(source, R.id.topic_approve_num, null);
        target.topicApproveNum = finder.castView(view, R.id.topic_approve_num, "field 'topicApproveNum'");

        view = finder.findOptionalView(source, R.id.topic_approve_num2, null);
        target.topicApproveNum2 = finder.castView(view, R.id.topic_approve_num2, "field 'topicApproveNum2'");

        view = finder.findOptionalView(source, R.id.approve_down_ly, null);
        target.approveDownLy = finder.castView(view, R.id.approve_down_ly, "field 'approveDownLy'");

        view = finder.findOptionalView(source, R.id.approve_up_ly, null);
        target.approveUpLy = finder.castView(view, R.id.approve_up_ly, "field 'approveUpLy'");

        view = finder.findOptionalView(source, R.id.recommend_icon, null);
        target.mRecommendIcon = finder.castView(view, R.id.recommend_icon, "field 'mRecommendIcon'");

        view = finder.findOptionalView(source, R.id.delete_item, null);
        target.mDeleteItem = finder.castView(view, R.id.delete_item, "field 'mDeleteItem'");

        // The category label and its ripple wrapper are bound back to back; getView hides or shows
        // the wrapper and writes the label, so rows that show categories need both ids.
        view = finder.findOptionalView(source, R.id.topic_category, null);
        target.topicCategory = finder.castView(view, R.id.topic_category, "field 'topicCategory'");
        view = finder.findOptionalView(source, R.id.topic_category_ripple, null);
        target.topicCategoryRipple = finder.castView(view, R.id.topic_category_ripple, "field 'topicCategoryRipple'");

        return unbinder;
    }

    /**
     * A subclass can return its own unbinder from this protected method while still reusing
     * bindViews unchanged.
     */
    protected MyCollectionsTopicViewHolderUnbinder<T> createUnbinder(T target) {
        return new MyCollectionsTopicViewHolderUnbinder(target);
    }
}
