/*
 * Clears the view fields bound onto a discover-home adapter view holder so the holder no longer
 * references its views. Unbinding works once; a second call throws.
 */
package com.belratro.wado.ui.discover;

import butterknife.Unbinder;

public class DiscoverHomeAdapterViewHolderUnbinder<T extends DiscoverHomeAdapterViewHolder> implements Unbinder {
  private T target;

  protected DiscoverHomeAdapterViewHolderUnbinder(T target) {
    this.target = target;
  }

  /**
   * Subclasses can override this to null extra fields; unbind calls it exactly once per binding.
   */
  protected void unbindFields(T target) {
    target.mTopicImage = null;
    target.mEssence = null;
    target.mCategory = null;
    target.mEvent = null;
    target.mHotPeope = null;
    target.mGifFlag = null;
    target.mBannerViewPager = null;
    target.mContainer = null;
    target.mHeadViewItem = null;
  }

  @Override
  public final void unbind() {
    // The target is nulled after the first unbind, so this check turns a repeated unbind into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    unbindFields(target);
    target = null;
  }
}
