/*
 * Fills a category row's view holder. bind looks up each of its ten views by id in the row view,
 * casts each to its field's type, assigns it, and returns the unbinder from createUnbinder. The
 * adapter's ViewHolder constructor binds itself to the row view through ButterKnife.bind.
 */
package com.belratro.wado.ui.hot;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.ui.widget.RippleView;

public class HotCategoryListAdapter$ViewHolder$$ViewBinder<T extends HotCategoryListAdapter.ViewHolder>
    implements ViewBinder<T> {
  /**
   * Every lookup is required, so a row layout lacking any of these ids cannot be bound.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    HotCategoryListViewHolderUnbinder<T> unbinder = createUnbinder(target);
    // The ripple is the row's clickable container; the adapter sets its completion listener to
    // report the row position.
    target.mItemRipple = (RippleView) finder.castView((View) finder.findRequiredView(source,
        R.id.hashtag_item_ripple, "field 'mItemRipple'"), R.id.hashtag_item_ripple, "field 'mItemRipple'");
    // A drawee view, loaded by the adapter through ThumbnailLoader and reset by releaseImages.
    target.mCategoryImage = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source,
        R.id.hashtag_category_image, "field 'mCategoryImage'"), R.id.hashtag_category_image,
        "field 'mCategoryImage'");
    target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.category_name, "field 'mTitle'"), R.id.category_name, "field 'mTitle'");
    target.mDescription = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.category_intro, "field 'mDescription'"), R.id.category_intro, "field 'mDescription'");
    // Shown only for special categories.
    target.mEventTag = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.category_event_remark, "field 'mEventTag'"), R.id.category_event_remark, "field 'mEventTag'");
    target.mJoinNum = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.category_join_num, "field 'mJoinNum'"), R.id.category_join_num, "field 'mJoinNum'");
    target.mIncrease = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.category_increase, "field 'mIncrease'"), R.id.category_increase, "field 'mIncrease'");
    // The creator name and its head and tail labels are shown or hidden together, depending on
    // whether the category has a user name.
    target.mCategoryCreator = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.category_creator, "field 'mCategoryCreator'"), R.id.category_creator, "field 'mCategoryCreator'");
    target.mCategoryCreatorHead = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.category_creator_head, "field 'mCategoryCreatorHead'"), R.id.category_creator_head,
        "field 'mCategoryCreatorHead'");
    target.mCategoryCreatorTail = (TextView) finder.castView((View) finder.findRequiredView(source,
        R.id.category_creator_tail, "field 'mCategoryCreatorTail'"), R.id.category_creator_tail,
        "field 'mCategoryCreatorTail'");
    return unbinder;
  }

  /** Creates a unbinder for the view bindings of the target. */
  protected HotCategoryListViewHolderUnbinder<T> createUnbinder(T target) {
    return new HotCategoryListViewHolderUnbinder<>(target);
  }
}
