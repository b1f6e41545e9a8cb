/*
 * Lets a fragment get image file paths from the camera or a system album, optionally passing one
 * image through a clip fragment, and hands the result to a GetImageUrlsListener. showPickerPopup
 * offers camera, album and an optional show-photo item. The camera path checks the permission,
 * then takePhoto starts a capture activity with request code 18. Results reach the helper only
 * when the host forwards them to handleActivityResult and handlePermissionResult. Album and clip
 * results arrive as otto events on the main bus, which the constructor joins and release leaves.
 * imageUri is the shared state: it holds the current captured or chosen file, which
 * openClipFragment and result reporting read.
 */
package com.belratro.wado.common.network;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.GetClipImageEvent;
import com.belratro.wado.common.Bus.event.ImageSelectedEvent;
import com.belratro.wado.common.Bus.event.PersonalDataSwitchToShowPhotoEvent;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.common.utils.UmengUtils;
import com.belratro.wado.common.view.FragmentUtils;
import com.belratro.wado.common.view.ImageUtil;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.photo.PhotoClipFragment;
import com.belratro.wado.ui.photo.album.SystemAlbumFragment;
import com.belratro.wado.ui.widget.AppTip;
import com.belratro.wado.ui.widget.CustomDialog$Builder;
import com.belratro.wado.ui.widget.CustomListPopupWindow$Builder;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadImageHelp {

    private static final String logTag = UploadImageHelp.class.getSimpleName();

    /**
     * Set by takePhoto before the camera starts, or from a chosen file. Cases 19 and 20 of
     * handleActivityResult report whatever value it still holds from an earlier step.
     */
    private Uri imageUri;
    private Context context;

    /**
     * Package-private so PermissionConfirmListener can call requestPermissions on it.
     */
    Fragment fragment;
    /**
     * Kept so that an album selection can pop the album off the back stack.
     */
    private SystemAlbumFragment albumFragment;

    private boolean cropEnabled;
    private boolean showSelectOption;
    private boolean showOption;
    private boolean skipClip;
    private boolean frontCamera;
    private boolean keepAlbumOpen;

    private View anchorView;

    private UploadImageHelp$GetImageUrlsListener listener;

    public UploadImageHelp(BaseFragment fragment, View anchorView) {
        this.fragment = fragment;
        this.anchorView = anchorView;
        this.context = fragment.getActivity();

        try {
            BusProvider.getMainBus().register(this);
        } catch (Exception e) {
            WDLog.error(logTag, "", e);
        }
    }

    /**
     * Broadcasts a media-scanner request for the file at path. A null context does nothing.
     */
    public static void scanFile(String path, Context context) {
        if (null != context) {
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scanIntent.setData(Uri.fromFile(new File(path)));
            context.sendBroadcast(scanIntent);
        }
    }

    /**
     * showSelectOption controls the middle item and showOption the last one. The cancel and
     * background listeners do nothing, and the popup is centred over anchorView.
     */
    @SuppressWarnings("WeakerAccess")
    public void showPickerPopup() {
        // photo picker
        new CustomListPopupWindow$Builder(context)
                .setShowMiddleItem(showSelectOption)
                .setFirstItem(R.string.msg_open_camera, new CameraClickListener(this))
                .setSecondItem(R.string.msg_album_put, new AlbumClickListener(this))
                .setLastItem(showOption, new ShowPhotoClickListener(this))
                .setCancelListener(new PickerCancelListener(this))
                .setBackgroundListener(new PickerBackgroundListener(this))
                .create()
                .showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }


    /**
     * With crop enabled, codes 17 and 18 return early and the result arrives later through
     * getClipImage. Unknown codes report an error. Otherwise imageUri is reported as a one-element
     * list, or as an error if it is null. Example: after takePhoto with crop off, code 18 plus
     * RESULT_OK gives the listener [imageUri.getPath()].
     */
    @SuppressWarnings("WeakerAccess")
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        WDLog.info(logTag, "onActivityResult: requestCode " + requestCode + ", resultCode " + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 17:
                    // image picked from the gallery
                    imageUri = Uri.fromFile(new File(ImageUtil.getFilePathFromUri(context, data.getData())));
                    if (cropEnabled) {
                        openClipFragment();
                        return;
                    }
                    break;
                // imageUri was already set by takePhoto before the camera launched, so nothing is
                // read from data here.
                case 18:
                    // photo taken with the camera
                    if (cropEnabled) {
                        openClipFragment();
                        return;
                    }
                    break;
                case 19:
                    if (data == null) {
                        return;
                    } else {
                        UmengUtils.onEvent("clickCountFormal", "clickPlace", "发布话题_截图_选取");
                    }
                    break;
                case 20:
                    break;
                default:
                    if (listener != null) {
                        listener.onError("error");
                    }
                    return;
            }

            if (listener != null) {
                if (imageUri == null) {
                    listener.onError("error");
                } else {
                    List<String> results = new ArrayList<>();
                    results.add(imageUri.getPath());
                    listener.onImagesSelected(results);
                }
            }

        } else {
            // resultCode 0 is RESULT_CANCELED, so a user cancel is not reported as an error. The
            // analytics event is still logged for every result other than OK.
            if (listener != null && resultCode != 0) {
                listener.onError("error");
            }
            UmengUtils.onEvent("clickCountFormal", "clickPlace", "发布话题_截图_取消");
        }
    }

    /**
     * Handles only code 10, the code that openCamera and PermissionConfirmListener use. It needs
     * exactly one result, and that result must be granted; anything else shows the permission tip.
     */
    @SuppressWarnings("WeakerAccess")
    public void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 10) {
            if (grantResults.length == 1 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                AppTip.makeText(WadoApplication.instance, R.string.permission_tip, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void setListener(UploadImageHelp$GetImageUrlsListener listener) {
        this.listener = listener;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    /**
     * The album gets the host class's simple name, which getImageFromAlbumList compares with
     * event.folder so it ignores selections meant for other hosts.
     */
    @SuppressWarnings("WeakerAccess")
    public void openAlbum() {
        albumFragment = SystemAlbumFragment.newInstance(fragment.getClass().getSimpleName());
        FragmentUtils.replaceFragmentDefault(fragment.getFragmentManager(),
                R.id.container, albumFragment, fragment, "", 0);
    }

    public void setShowSelectOption(boolean showSelectOption) {
        this.showSelectOption = showSelectOption;
    }

    /**
     * If permission is granted, it takes the photo at once. Otherwise it shows a rationale dialog
     * whose confirm button requests the permission, or it requests directly. Either way the answer
     * comes back through handlePermissionResult. A NullPointerException, for example after release
     * has cleared fragment, is swallowed, so the call does nothing.
     */
    @SuppressWarnings("WeakerAccess")
    public void openCamera() {
        try {
            if (ActivityCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                //permission not allowed
                if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), Manifest.permission.CAMERA)) {
                    (new CustomDialog$Builder(fragment.getActivity()))
                            .setTitle(R.string.permission_alert)
                            .setPositiveButton(R.string.confirm, new PermissionConfirmListener(this))
                            .setNegativeButton(R.string.cancel, null)
                            .create().show();
                } else {
                    // No explanation needed, we can request the permission.
                    fragment.requestPermissions(
                            new String[]{Manifest.permission.CAMERA},
                            10);
                }
            }
        } catch (NullPointerException ignored) {

        }
    }

    public void setShowOption(boolean showOption) {
        this.showOption = showOption;
    }

    /**
     * imageUri is assigned before the intent starts so that handleActivityResult case 18 can
     * report or clip it. A SecurityException shows the permission tip; any other exception is only
     * logged.
     */
    @SuppressWarnings("WeakerAccess")
    public void takePhoto() {
        try {
            imageUri = FileUtil.getOutputMediaFileUri(1);
            WDLog.info(logTag, "get image uri : " + imageUri.toString());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

            // The extra is added only when the front camera was requested through the builder.
            if (frontCamera) {
                intent.putExtra("camerasensortype", 2);
            }

            fragment.startActivityForResult(intent, 18);
        } catch (SecurityException e) {
            //Access Denied
            WDLog.error(logTag, "permission error", e);
            AppTip.makeText(WadoApplication.instance, R.string.permission_tip, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            WDLog.error(logTag, "", e);
        }
    }

    public void setSkipClip(boolean skipClip) {
        this.skipClip = skipClip;
    }

    /**
     * Requires imageUri to be set. The host class name is passed as the target, and getClipImage
     * matches it against event.targetPath.
     */
    @SuppressWarnings("WeakerAccess")
    public void openClipFragment() {
        PhotoClipFragment photoClipFragment = PhotoClipFragment.newInstance(imageUri.getPath(), fragment.getClass().getSimpleName());
        FragmentUtils.replaceFragmentDefault(fragment.getFragmentManager(),
                R.id.container, photoClipFragment, fragment, "", 0);
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    /**
     * Clears the held references, then unregisters from the bus. Any exception is ignored, so
     * calling this twice is harmless.
     */
    public void release() {
        try {
            context = null;
            albumFragment = null;
            fragment = null;
            listener = null;
            anchorView = null;
            BusProvider.getMainBus().unregister(this);
        } catch (Exception ignored) {

        }
    }

    public void setKeepAlbumOpen(boolean keep) {
        this.keepAlbumOpen = keep;
    }

    /**
     * Unregisters again as a fallback, ignoring the failure if the helper is already unregistered.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            BusProvider.getMainBus().unregister(this);
        } catch (Exception ignored) {
            // no-op
        } finally {
            super.finalize();
        }
    }

    /**
     * Accepts an event whose targetPath is null or equals the host class name, and reports
     * sourcePath as a single-item list.
     */
    @Subscribe
    public void getClipImage(GetClipImageEvent event) {
        if (event.targetPath == null || fragment.getClass().getSimpleName().equals(event.targetPath)) {
            List<String> results = new ArrayList<>();
            results.add(event.sourcePath);
            listener.onImagesSelected(results);
        }
    }

    /**
     * Skips events with null paths or with a folder belonging to another host. It pops the album
     * unless keepAlbumOpen is set. With crop on and skipClip off, only the first path is clipped:
     * three picked paths lead to clipping paths.get(0). Otherwise every path goes to the listener.
     * An empty list with clipping on throws, and that exception is only logged.
     */
    @Subscribe
    public void getImageFromAlbumList(ImageSelectedEvent event) {
        if (null != event.paths && (event.folder == null || fragment.getClass().getSimpleName().equals(event.folder))) {
            WDLog.info(logTag, "Count Of Selected Image From Albums： " + event.paths.size());
            try {
                if (albumFragment != null && !keepAlbumOpen) {
                    albumFragment.getFragmentManager().popBackStack();
                }
                if (cropEnabled && !skipClip) {
                    imageUri = Uri.fromFile(new File(event.paths.get(0)));
                    openClipFragment();
                } else if (listener != null) {
                    listener.onImagesSelected(event.paths);
                }
            } catch (Exception ex) {
                WDLog.error(logTag, "", ex);
            }
        }
    }

    /**
     * Click does nothing; it is passed to the popup as its background listener.
     */
    static class PickerBackgroundListener implements View.OnClickListener {
        final UploadImageHelp helper;

        PickerBackgroundListener(UploadImageHelp uploadimagehelp) {
            helper = uploadimagehelp;
        }

        public void onClick(View view) {
        }
    }

    /**
     * Click does nothing; it is passed to the popup as its cancel listener.
     */
    static class PickerCancelListener implements View.OnClickListener {
        final UploadImageHelp helper;

        PickerCancelListener(UploadImageHelp uploadimagehelp) {
            helper = uploadimagehelp;
        }

        public void onClick(View view) {
        }
    }

    /**
     * Posts an event on the main bus instead of calling the helper directly.
     */
    static class ShowPhotoClickListener implements View.OnClickListener {
        final UploadImageHelp helper;

        ShowPhotoClickListener(UploadImageHelp uploadimagehelp) {
            helper = uploadimagehelp;
        }

        public void onClick(View view) {
            BusProvider.getMainBus().post(new PersonalDataSwitchToShowPhotoEvent());
        }
    }

    static class AlbumClickListener implements View.OnClickListener {
        final UploadImageHelp helper;

        AlbumClickListener(UploadImageHelp uploadimagehelp) {
            helper = uploadimagehelp;
        }

        public void onClick(View view) {
            helper.openAlbum();
        }
    }

    static class CameraClickListener implements View.OnClickListener {
        final UploadImageHelp helper;

        CameraClickListener(UploadImageHelp uploadimagehelp) {
            helper = uploadimagehelp;
        }

        public void onClick(View view) {
            helper.openCamera();
        }
    }

    /**
     * Dialog confirm that requests the camera permission with the same code 10 as openCamera.
     */
    static class PermissionConfirmListener implements DialogInterface.OnClickListener {
        final UploadImageHelp helper;

        PermissionConfirmListener(UploadImageHelp uploadimagehelp) {
            helper = uploadimagehelp;
        }

        public void onClick(DialogInterface dialoginterface, int i) {
            helper.fragment.requestPermissions(new String[] {
                "android.permission.CAMERA"
            }, 10);
        }
    }

}
