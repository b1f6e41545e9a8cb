/*
 * Collects ImagePicker options through chained setters and applies them in build(). Every option
 * starts as false and the callback as null, so only the setters actually called change anything.
 * Each build() call constructs a new ImagePicker, which registers itself on the main bus, so every
 * built picker needs its own release().
 */
package com.belratro.wado.common.image;

import android.view.View;

import com.belratro.wado.ui.BaseFragment;

public class ImagePickerBuilder {
    private boolean cropEnabled;
    private boolean multiSelect;
    private boolean showClearOption;
    private boolean noCropFromAlbum;
    private boolean frontCamera;
    private boolean keepAlbumOpen;
    private PickCallback callback;

    private BaseFragment fragment;
    private View anchorView;
    private int gravity;

    /**
     * The fragment must be attached, since the built picker takes its context from
     * fragment.getActivity().
     */
    public ImagePickerBuilder(BaseFragment fragment, View anchorView, int gravity) {
        this.fragment = fragment;
        this.anchorView = anchorView;
        this.gravity = gravity;
    }

    /**
     * Options are copied at build time, so later setter calls on this builder do not change
     * pickers already built.
     */
    public ImagePicker build() {
        ImagePicker picker = new ImagePicker(fragment, anchorView);
        picker.setCropEnabled(cropEnabled);
        picker.setMultiSelect(multiSelect);
        picker.setShowClearOption(showClearOption);
        picker.setNoCropFromAlbum(noCropFromAlbum);
        picker.setFrontCamera(frontCamera);
        picker.setKeepAlbumOpen(keepAlbumOpen);
        picker.setCallback(callback);
        return picker;
    }

    public ImagePickerBuilder setCallback(PickCallback callback) {
        this.callback = callback;
        return this;
    }

    public ImagePickerBuilder setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
        return this;
    }

    public ImagePickerBuilder setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        return this;
    }

    public ImagePickerBuilder setShowClearOption(boolean showClearOption) {
        this.showClearOption = showClearOption;
        return this;
    }

    public ImagePickerBuilder setNoCropFromAlbum(boolean noCropFromAlbum) {
        this.noCropFromAlbum = noCropFromAlbum;
        return this;
    }

    public ImagePickerBuilder setKeepAlbumOpen(boolean keepAlbumOpen) {
        this.keepAlbumOpen = keepAlbumOpen;
        return this;
    }

    public ImagePickerBuilder setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
        return this;
    }
}
