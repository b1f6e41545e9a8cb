/*
 * Connects a PhotoPublishFragment to its layout. bind receives the target as Object, casts it to T
 * and hands it to bindFragment. bindFragment first gets a fresh unbinder from createBinding, then
 * looks up each required view by resource id, casts it and writes it into the matching field on
 * the target. The share button and the address field also get click listeners built from this
 * binder and the target, and their views are stored on the unbinder that bindFragment returns.
 */
package com.belratro.wado.ui.publish;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.belratro.wado.R;

public class PhotoPublishFragment$$ViewBinder<T extends PhotoPublishFragment> implements butterknife.internal.ViewBinder {
    // Binds the fragment's views and the click listeners of the share button and the address field
    public Unbinder bindFragment(final Finder finder, final T target, final Object source) {
        // The unbinder exists before any lookup so that the views given listeners can be recorded
        // on it as they are found.
        PhotoPublishUnbinder<T> binding = createBinding(target);

        View view;
        // findRequiredView throws an exception naming the quoted field when the id is absent from
        // the source, so a layout missing any of these views stops the bind partway, with earlier
        // fields already set and later ones left untouched.
        view = finder.findRequiredView(source, R.id.publish_photo_cancel, "field 'publishPhotoCancel'");
        // castView converts to the field's declared type; a view of another class at this id
        // throws instead of being assigned.
        target.publishPhotoCancel = finder.castView(view, R.id.publish_photo_cancel, "field 'publishPhotoCancel'");

        view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
        target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");

        view = finder.findRequiredView(source, R.id.publish_photo_image_ripple, "field 'publishPhotoImageRipple'");
        target.publishPhotoImageRipple = finder.castView(view, R.id.publish_photo_image_ripple, "field 'publishPhotoImageRipple'");

        view = finder.findRequiredView(source, R.id.publish_photo_image, "field 'publishPhotoImage'");
        target.publishPhotoImage = finder.castView(view, R.id.publish_photo_image, "field 'publishPhotoImage'");

        view = finder.findRequiredView(source, R.id.publish_photo_content_edit, "field 'publishPhotoContentEdit'");
        target.publishPhotoContentEdit = finder.castView(view, R.id.publish_photo_content_edit, "field 'publishPhotoContentEdit'");

        view = finder.findRequiredView(source, R.id.publish_photo_category_pound, "field 'publishPhotoCategoryPound'");
        target.publishPhotoCategoryPound = finder.castView(view, R.id.publish_photo_category_pound, "field 'publishPhotoCategoryPound'");

        view = finder.findRequiredView(source, R.id.publish_photo_category, "field 'publishPhotoCategory'");
        target.publishPhotoCategory = finder.castView(view, R.id.publish_photo_category, "field 'publishPhotoCategory'");

        view = finder.findRequiredView(source, R.id.publish_photo_category_ly, "field 'publishPhotoCategoryLy'");
        target.publishPhotoCategoryLy = finder.castView(view, R.id.publish_photo_category_ly, "field 'publishPhotoCategoryLy'");

        view = finder.findRequiredView(source, R.id.publish_photo_share, "field 'publishPhotoShare' and method 'publish'");
        target.publishPhotoShare = finder.castView(view, R.id.publish_photo_share, "field 'publishPhotoShare'");
        // The share button's view goes into the unbinder's publishAddressView field; the listener
        // below is attached to this same view object.
        binding.publishAddressView = view;
        // By its description string, this listener stands for the fragment's publish method.
        view.setOnClickListener(new PhotoPublishFragmentViewBinderClosure(this, target));

        view = finder.findRequiredView(source, R.id.publish_address_ly, "field 'publishAddressLy'");
        target.publishAddressLy = finder.castView(view, R.id.publish_address_ly, "field 'publishAddressLy'");

        view = finder.findRequiredView(source, R.id.publish_address, "field 'publishAddress' and method 'clickAddress'");
        target.publishAddress = finder.castView(view, R.id.publish_address, "field 'publishAddress'");
        // Go by the assignment, not the field name: the address view is stored in publishSaveView.
        binding.publishSaveView = view;
        // By its description string, this second listener stands for clickAddress.
        view.setOnClickListener(new PhotoPublishFragmentViewBinderClosure2(this, target));

        view = finder.findRequiredView(source, R.id.publish_address_switch, "field 'publishAddressSwitch'");
        target.publishAddressSwitch = finder.castView(view, R.id.publish_address_switch, "field 'publishAddressSwitch'");

        view = finder.findRequiredView(source, R.id.publish_weixin_share, "field 'publishWeixinShare'");
        target.publishWeixinShare = finder.castView(view, R.id.publish_weixin_share, "field 'publishWeixinShare'");

        view = finder.findRequiredView(source, R.id.publish_weixin_share_switch, "field 'publishWeixinShareSwitch'");
        target.publishWeixinShareSwitch = finder.castView(view, R.id.publish_weixin_share_switch, "field 'publishWeixinShareSwitch'");

        view = finder.findRequiredView(source, R.id.publish_qq_share, "field 'publishQqShare'");
        target.publishQqShare = finder.castView(view, R.id.publish_qq_share, "field 'publishQqShare'");

        view = finder.findRequiredView(source, R.id.publish_qq_share_switch, "field 'publishQqShareSwitch'");
        target.publishQqShareSwitch = finder.castView(view, R.id.publish_qq_share_switch, "field 'publishQqShareSwitch'");

        view = finder.findRequiredView(source, R.id.publish_save, "field 'publishSave'");
        target.publishSave = finder.castView(view, R.id.publish_save, "field 'publishSave'");

        view = finder.findRequiredView(source, R.id.publish_save_switch, "field 'publishSaveSwitch'");
        target.publishSaveSwitch = finder.castView(view, R.id.publish_save_switch, "field 'publishSaveSwitch'");

        view = finder.findRequiredView(source, R.id.publish_address_icon, "field 'mAddressIcon'");
        target.mAddressIcon = finder.castView(view, R.id.publish_address_icon, "field 'mAddressIcon'");

        view = finder.findRequiredView(source, R.id.tip_container, "field 'mTipContainer'");
        target.mTipContainer = finder.castView(view, R.id.tip_container, "field 'mTipContainer'");

        return binding;
    }

    protected PhotoPublishUnbinder<T> createBinding(T target) {
        // Each call builds a new unbinder around the target; the raw constructor result is
        // converted unchecked to PhotoPublishUnbinder<T>.
        return new PhotoPublishUnbinder(target);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // T erases to PhotoPublishFragment, so a target of any other class fails with
        // ClassCastException here.
        return bindFragment(finder, (T) target,source);
    }

}
