/*
 * Undoes the view bindings of a PhotoPublishFragment. unbind() nulls the fragment's view fields,
 * detaches the click listeners of the two held views and then forgets the target. Calling unbind a
 * second time throws IllegalStateException.
 */
package com.belratro.wado.ui.publish;

import android.view.View;

import butterknife.Unbinder;

public class PhotoPublishUnbinder<T extends PhotoPublishFragment> implements Unbinder {
    protected PhotoPublishUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        clearFields(target);
        this.target = null;
    }

    protected void clearFields(T target) {
        target.publishPhotoCancel = null;
        target.topBar = null;
        target.publishPhotoImageRipple = null;
        target.publishPhotoImage = null;
        target.publishPhotoContentEdit = null;
        target.publishPhotoCategoryPound = null;
        target.publishPhotoCategory = null;
        target.publishPhotoCategoryLy = null;
        // The address and save listeners are removed through views held here rather than through
        // the target's fields.
        publishAddressView.setOnClickListener(null);
        target.publishPhotoShare = null;
        target.publishAddressLy = null;
        publishSaveView.setOnClickListener(null);
        target.publishAddress = null;
        target.publishAddressSwitch = null;
        target.publishWeixinShare = null;
        target.publishWeixinShareSwitch = null;
        target.publishQqShare = null;
        target.publishQqShareSwitch = null;
        target.publishSave = null;
        target.publishSaveSwitch = null;
        target.mAddressIcon = null;
        target.mTipContainer = null;
    }

    private T target;

    /**
     * Views kept by the unbinder only to clear their click listeners in clearFields.
     */
    View publishAddressView;

    View publishSaveView;
}
