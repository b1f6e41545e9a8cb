/*
 * Butter Knife unbinder for a HotCategoryListAdapter.ViewHolder: unbind nulls the holder's ten
 * bound view fields through unbindViews, then forgets the holder so a repeated call throws
 * IllegalStateException.
 */
package com.belratro.wado.ui.hot;

import butterknife.Unbinder;

public class HotCategoryListViewHolderUnbinder<T extends HotCategoryListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected HotCategoryListViewHolderUnbinder(T t) {
        this.target = t;
    }

    /**
     * Protected, so a subclass can override it to clear more fields.
     */
    protected void unbindViews(T t) {
        t.mItemRipple = null;
        t.mCategoryImage = null;
        t.mTitle = null;
        t.mDescription = null;
        t.mEventTag = null;
        t.mJoinNum = null;
        t.mIncrease = null;
        t.mCategoryCreator = null;
        t.mCategoryCreatorHead = null;
        t.mCategoryCreatorTail = null;
    }

    @Override
    public final void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        unbindViews(this.target);
        this.target = null;
    }
}
