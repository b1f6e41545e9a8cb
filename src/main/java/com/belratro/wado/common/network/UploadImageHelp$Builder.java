/*
 * Collects settings for an UploadImageHelp through chainable setters, each of which stores one
 * value and returns this same builder so calls can be strung together. build() then creates the
 * helper from the fragment and anchor view, and copies every flag and the listener onto it. Flags
 * that are never set stay false, and the listener stays null.
 */
package com.belratro.wado.common.network;

import android.view.View;

import com.belratro.wado.ui.BaseFragment;

public class UploadImageHelp$Builder {

    private BaseFragment fragment;
    private int containerId;
    private boolean showSelectOption;
    private boolean showOption;
    private boolean cropEnabled;
    private boolean skipClip;
    private boolean frontCamera;
    private boolean keepAlbumOpen;

    private View anchorView;

    private UploadImageHelp$GetImageUrlsListener listener;

    public UploadImageHelp$Builder(BaseFragment fragment, View anchorView, int containerId) {
        this.fragment = fragment;
        this.anchorView = anchorView;
        this.containerId = containerId;
    }

    public UploadImageHelp$Builder setListener(UploadImageHelp$GetImageUrlsListener listener) {
        this.listener = listener;
        return this;
    }

    public UploadImageHelp$Builder setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
        return this;
    }

    /**
     * Each call makes a new helper, whose constructor registers it on the main event bus. The
     * setters run after that registration, so the flags are set before any user action can start a
     * pick.
     */
    public UploadImageHelp build() {
        UploadImageHelp uploadImageHelp = new UploadImageHelp(fragment, anchorView);
        uploadImageHelp.setCropEnabled(cropEnabled);
        uploadImageHelp.setShowSelectOption(showSelectOption);
        uploadImageHelp.setShowOption(showOption);
        uploadImageHelp.setSkipClip(skipClip);
        uploadImageHelp.setFrontCamera(frontCamera);
        uploadImageHelp.setKeepAlbumOpen(keepAlbumOpen);

        uploadImageHelp.setListener(listener);

        return uploadImageHelp;
    }

    public UploadImageHelp$Builder setShowSelectOption(boolean showSelectOption) {
        this.showSelectOption = showSelectOption;
        return this;
    }

    public UploadImageHelp$Builder setShowOption(boolean showOption) {
        this.showOption = showOption;
        return this;
    }

    public UploadImageHelp$Builder setSkipClip(boolean skipClip) {
        this.skipClip = skipClip;
        return this;
    }

    public UploadImageHelp$Builder setKeepAlbumOpen(boolean keepAlbumOpen) {
        this.keepAlbumOpen = keepAlbumOpen;
        return this;
    }

    public UploadImageHelp$Builder setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
        return this;
    }
}
