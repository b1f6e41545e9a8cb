/*
 * ButterKnife binder for ApprovedTopicListAdapter.ViewHolder. bind looks up each of seven view ids
 * in the source through the Finder, casts the result into the matching holder field, and returns
 * an unbinder tied to that holder. The unbinder sets the same seven fields back to null exactly
 * once. Ids are looked up with findOptionalView rather than a required lookup.
 */
package com.belratro.wado.ui.chat.easemob.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class ApprovedTopicListAdapter$ViewHolder$$ViewBinder<T extends ApprovedTopicListAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any field is assigned and keeps its own reference to the
        // holder.
        Unbinder innerUnbinder = createUnbinder(target);
        View view;
        view = finder.findOptionalView(source, R.id.item_layout, null);
        target.mItemLayout = finder.castView(view, R.id.item_layout, "field 'mItemLayout'");
        view = finder.findOptionalView(source, R.id.avatar_drawee, null);
        target.mAvatar = finder.castView(view, R.id.avatar_drawee, "field 'mAvatar'");
        view = finder.findOptionalView(source, R.id.user_name_text, null);
        target.mUserName = finder.castView(view, R.id.user_name_text, "field 'mUserName'");
        view = finder.findOptionalView(source, R.id.message_time_text, null);
        target.mMessageTime = finder.castView(view, R.id.message_time_text, "field 'mMessageTime'");
        view = finder.findOptionalView(source, R.id.topic_image_drawee, null);
        target.mTopicImage = finder.castView(view, R.id.topic_image_drawee, "field 'mTopicImage'");
        view = finder.findOptionalView(source, R.id.approved_topic_ripple_biu, null);
        target.mItemRipple = finder.castView(view, R.id.approved_topic_ripple_biu, "field 'mItemRipple'");
        view = finder.findOptionalView(source, R.id.approved_topic_avatar_ripple, null);
        target.mAvatarRipple = finder.castView(view, R.id.approved_topic_avatar_ripple, "field 'mAvatarRipple'");
        return innerUnbinder;
    }

    /**
     * Protected so a subclass binder can return an unbinder that clears more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    public static class InnerUnbinder<T extends ApprovedTopicListAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws, because the target is dropped after the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the holder reference makes the unbinder one-shot and releases the holder.
            target = null;
        }

        /**
         * This field list must match the assignments in bind. A view field added to ViewHolder
         * needs a line in both places, or it is never cleared.
         */
        protected void unbind(T target) {
            target.mItemLayout = null;
            target.mAvatar = null;
            target.mUserName = null;
            target.mMessageTime = null;
            target.mTopicImage = null;
            target.mItemRipple = null;
            target.mAvatarRipple = null;
        }
    }
}
