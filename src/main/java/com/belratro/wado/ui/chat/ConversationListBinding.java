/*
 * Holds a ConversationListFragment until unbind, which nulls that fragment's ten view fields and
 * then drops the reference. A second unbind throws IllegalStateException because the target is
 * already null, so each binding can be cleared only once.
 */
package com.belratro.wado.ui.chat;

import butterknife.Unbinder;

public class ConversationListBinding<T extends ConversationListFragment> implements Unbinder {
    private T target;

    protected ConversationListBinding(T target) {
        this.target = target;
    }

    /**
     * Subclasses can override this to clear more fields; unbind passes the still-held target here
     * before forgetting it.
     */
    protected void clearViews(T target) {
        target.listView = null;
        target.mMainLayout = null;
        target.errorItem = null;
        target.errorText = null;
        target.mTopBar = null;
        target.mEmptyView = null;
        target.mEditCancleRipple = null;
        target.mOperateRipple = null;
        target.mOperate = null;
        target.mContainer = null;
    }

    @Override public final void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        clearViews(target);
        target = null;
    }
}
