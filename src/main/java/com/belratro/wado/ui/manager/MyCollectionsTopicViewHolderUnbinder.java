/*
 * Releases the view references that a Butter Knife binding placed on a
 * MyCollectionsTopicListAdapter.ViewHolder, so the holder no longer keeps its views once unbound.
 * The unbinder keeps the holder until unbind passes it to clearViews and then forgets it.
 */
package com.belratro.wado.ui.manager;

import butterknife.Unbinder;

public class MyCollectionsTopicViewHolderUnbinder<T extends MyCollectionsTopicListAdapter.ViewHolder> implements Unbinder {
  private T target;

  protected MyCollectionsTopicViewHolderUnbinder(T target) {
    this.target = target;
  }

  @Override
  public final void unbind() {
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if(this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.clearViews(this.target);
      // Dropped only after clearViews has received the holder, which also arms the double-unbind
      // check above.
      this.target = null;
    }
  }

  protected void clearViews(T target) {
    target.mainLayout = null;
    target.topicLayout = null;
    target.topicText = null;
    target.topicContent = null;
    target.topicImageRipple = null;
    target.topicImage = null;
    target.topicAddress = null;
    target.topicReplyNum = null;
    target.topicReplyNum2 = null;
    target.topicApproveNum = null;
    target.topicApproveNum2 = null;
    target.approveDownLy = null;
    target.approveUpLy = null;
    target.mRecommendIcon = null;
    target.mDeleteItem = null;
    target.topicCategory = null;
    target.topicCategoryRipple = null;
  }
}
