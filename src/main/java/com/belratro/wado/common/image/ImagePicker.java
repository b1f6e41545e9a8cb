/*
 * Lets a host fragment get image file paths from the camera or the system album, optionally
 * through a crop screen, and hands them to a PickCallback. The camera intent and the permission
 * request are started from the host fragment, so the host must forward its activity results to
 * handleActivityResult and its permission results to handlePermissionResult. Album and crop
 * results come back over the shared Otto main bus instead, so the picker registers itself when it
 * is built and must be released when the host goes away. Bus events are matched to this picker by
 * the host fragment's simple class name. imageUri carries the current image between the camera,
 * the cropper and delivery.
 */
package com.belratro.wado.common.image;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.ActionEvent;
import com.belratro.wado.common.Bus.event.NamePairEvent;
import com.belratro.wado.common.Bus.event.TagsEvent;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.common.view.ImageUtils2;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.photo.PhotoClipFragment;
import com.belratro.wado.ui.photo.album.SystemAlbumFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.DialogBuilder;
import com.belratro.wado.ui.widget.MenuPopupBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {
    private static final String TAG = ImagePicker.class.getSimpleName();
    /**
     * When set, camera and gallery-intent results go to the crop screen, as do album picks unless
     * noCropFromAlbum is set; such images reach the callback only through getClipImage.
     */
    private boolean cropEnabled;
    /**
     * Read only by show2, where it decides whether the popup draws its top divider.
     */
    private boolean multiSelect;
    private boolean showClearOption;
    private boolean noCropFromAlbum;
    private boolean frontCamera;

    private View anchorView;
    Fragment fragment;
    private Context context;
    /**
     * Image currently being handled. It is set by launchCamera before the camera starts, by a
     * gallery-intent result, or by the first album pick, and then read by openCropper and by
     * delivery in handleActivityResult.
     */
    private Uri imageUri;
    private PickCallback callback;
    /**
     * When false, an album pick pops the album screen off the back stack before cropping or
     * delivery.
     */
    private boolean keepAlbumOpen;


    /**
     * For specified fragment, registered self to global event bus
     */
    public ImagePicker(BaseFragment fragment, View anchorView) {
        this.fragment = fragment;
        this.anchorView = anchorView;
        // The context comes from the host's activity, so the fragment must be attached when the
        // picker is built.
        this.context = fragment.getActivity();
        try {
            // Registering lets getClipImage and getImageFromAlbumList receive bus events; if it
            // fails, the failure is only logged and album and crop results never arrive.
            BusProvider.getMainBus().register(this);
        } catch (Exception e) {
            AppLogger.error(TAG, "", e);
        }
    }

    /**
     * Broadcasts a media-scanner request for the file at path so that the media store picks it up;
     * with a null context nothing is sent.
     */
    public static void scanMediaFile(String path, Context context) {
        if (context != null) {
            Intent MediaScan = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri contentUri = Uri.fromFile(new File(path));
            MediaScan.setData(contentUri);
            context.sendBroadcast(MediaScan);
        }
    }

    /**
     * Shows a centred popup over anchorView with camera and gallery entries, plus a clear entry
     * when showClearOption is set; choosing clear posts a bare ActionEvent on the main bus rather
     * than calling the callback.
     */
    public void show2() {
        new MenuPopupBuilder(context)
                .setTopDividerVisible(multiSelect)
                .setFirstButton(R.string.pick_image_choice_from_camera, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openCamera();
                    }
                })
                .setSecondButton(R.string.pick_image_choice_from_gallery, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openAlbum();
                    }
                })
                .setFourthButton(showClearOption, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BusProvider.getMainBus().post(new ActionEvent());
                    }
                })
                .setFifthButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setSixthButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .create()
                .showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    /**
     * Only RESULT_OK is processed; a cancel does nothing and any other result code reports
     * onError. Within RESULT_OK, an unknown request code also reports onError, and each known code
     * either hands off to the cropper and returns, or breaks out to deliver imageUri as a
     * one-element list.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        AppLogger.info(TAG, "onActivityResult: requestCode " + requestCode + ", resultCode " + resultCode);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 17:
                        // Gallery-intent result: the returned content Uri is resolved to a file
                        // path and rebuilt as a file Uri, so it can be cropped or delivered the
                        // same way as a camera file.
                        Uri imagePath = data.getData();
                        String uriPath = ImageUtils2.getImagePathFromUri(context, imagePath);
                        imageUri = Uri.fromFile(new File(uriPath));
                        if (cropEnabled) {
                            openCropper();

                            return;
                        }
                        break;
                    // Camera result: nothing is read from data, because launchCamera already
                    // stored the output Uri in imageUri. For example, with crop off, the file path
                    // inside that Uri is delivered as the only list entry.
                    case 18:
                        if (cropEnabled) {
                            openCropper();
                            return;
                        }
                        break;
                    // Code 19 with null data stops silently; otherwise, like 20, it delivers
                    // whatever imageUri currently holds.
                    case 19:
                        if (data == null) {
                            return;
                        }
                        // falls through
                    case 20:
                        break;
                    default:
                        if (callback != null) {
                            callback.onError("error");
                        }
                        return;
                }
                // Reports onError rather than an empty list when no image Uri has been set.
                if (callback != null) {
                    if (imageUri == null) {
                        callback.onError("error");
                    } else {
                        List<String> list = new ArrayList<>();
                        list.add(imageUri.getPath());
                        callback.onImagesPicked(list);
                    }
                }
                break;
            case Activity.RESULT_CANCELED:
                break;
            default:
                if (callback != null) {
                    callback.onError("error");
                }
                break;
        }
    }

    /**
     * Request code 10 is the one openCamera uses; other codes are ignored, so the host can forward
     * every permission result here. The camera starts only when exactly one result came back and
     * it is a grant.
     */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 10) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera();
            } else {
                CustomToast.makeText(WadoApplication.context,
                        R.string.permission_denied, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void setCallback(PickCallback callback) {
        this.callback = callback;
    }

    /**
     * Pushes the album screen into R.id.container, tagged with the host's simple class name, which
     * is the value getImageFromAlbumList compares against event.source.
     */
    public void openAlbum() {
        SystemAlbumFragment fragment = SystemAlbumFragment.newInstance(this.fragment.getClass().getSimpleName());
        FragmentNavigator.jumpToFragmentDefaultAnim(this.fragment.getFragmentManager(), R.id.container, fragment, this.fragment, "", 0);
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /**
     * Launches the camera directly when CAMERA is already granted. Otherwise it requests the
     * permission with code 10, first showing an explanation dialog when the system says a
     * rationale is due; the answer returns through the host to handlePermissionResult.
     */
    public void openCamera() {
        // A NullPointerException, for example after release has cleared fragment or when the host
        // is detached, is swallowed, so the tap does nothing.
        try {
            if (android.support.v4.app.ActivityCompat.checkSelfPermission((Context) fragment.getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                launchCamera();
            } else {
                if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), Manifest.permission.CAMERA)) {
                    new DialogBuilder(fragment.getActivity()).setMessage(R.string.photo_permission_alert)
                            .setPositiveButton(R.string.allow, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 10);
                                }
                            })
                            .setNegativeButton(R.string.cancel, null)
                            .create()
                            .show();
                } else {
                    fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 10);
                }
            }
        } catch (NullPointerException ignored) {
        }
    }

    public void setShowClearOption(boolean showClearOption) {
        this.showClearOption = showClearOption;
    }


    public void launchCamera() {
        try {
            // The output Uri is stored before the intent starts, because the camera writes to it
            // and the code-18 result reads it back from imageUri.
            imageUri = FileUtil.getOutputFileUri(1);
            AppLogger.info(TAG, "get image uri : " + imageUri.toString());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            if (frontCamera) {
                // The "camerasensortype" extra is added only when frontCamera is set.
                intent.putExtra("camerasensortype", 2);
            }
            fragment.startActivityForResult(intent, 18);
        } catch (SecurityException e) {
            // A SecurityException from starting the capture is shown to the user as a
            // permission-denied toast; any other failure is only logged.
            AppLogger.error(TAG, "permission error", e);
            CustomToast.makeText(WadoApplication.context, R.string.permission_denied, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            AppLogger.error(TAG, "", e);
        }
    }

    public void setNoCropFromAlbum(boolean noCropFromAlbum) {
        this.noCropFromAlbum = noCropFromAlbum;
    }

    /**
     * Requires imageUri to be set. The crop screen receives its path plus the host's class name,
     * and its result comes back as a NamePairEvent handled by getClipImage.
     */
    public void openCropper() {
        PhotoClipFragment fragment = PhotoClipFragment.newInstance(imageUri.getPath(), this.fragment.getClass().getSimpleName());
        FragmentNavigator.jumpToFragmentDefaultAnim(this.fragment.getFragmentManager(), R.id.container, fragment, this.fragment,"", 0);
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    /**
     * Drops the held context, host, callback and anchor, and leaves the bus so no further events
     * reach this picker. Every built picker registers itself, so each one needs this once its host
     * is done.
     */
    public void release() {
        try {
            this.context = null;
            this.fragment = null;
            this.callback = null;
            this.anchorView = null;
            BusProvider.getMainBus().unregister(this);
        } catch (Exception ignored) {

        }
    }

    public void setKeepAlbumOpen(boolean keepAlbumOpen) {
        this.keepAlbumOpen = keepAlbumOpen;
    }

    /**
     * Unregisters again as a fallback for pickers collected without release; a failure here, such
     * as when the picker is already unregistered, is ignored.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            BusProvider.getMainBus().unregister(this);
        } catch (Exception ignored) {
        }
        super.finalize();
    }

    /**
     * Crop results: an event with a null avatar is accepted by every registered picker, otherwise
     * only by the picker whose host class name equals avatar. event.name is delivered as the
     * single picked path.
     */
    @com.squareup.otto.Subscribe
    public void getClipImage(NamePairEvent event) {
        if (event.avatar == null
                || (this.fragment.getClass().getSimpleName().equals(event.avatar))) {
            List<String> list = new ArrayList<>();
            list.add(event.name);
            callback.onImagesPicked(list);
        }
    }

    /**
     * Album results are ignored when tags is null or when a non-null source names another host; a
     * null source is accepted by any picker.
     */
    @com.squareup.otto.Subscribe
    public void getImageFromAlbumList(TagsEvent event) {
        if (event.tags == null
                || (event.source != null && !this.fragment.getClass().getSimpleName().equals(event.source))) {
            return;
        }
        AppLogger.info(TAG, "Count Of Selected Image From Albums\uff1a " + event.tags.size());
        try {
            if (!keepAlbumOpen) {
                fragment.getFragmentManager().popBackStack();
            }
            // When cropping applies, only the first selected path is cropped: three album picks
            // with cropEnabled set and noCropFromAlbum clear yield one cropped image. An empty
            // tags list makes get(0) throw, which is caught and logged below.
            if (cropEnabled && !noCropFromAlbum) {
                imageUri = Uri.fromFile(new File(event.tags.get(0)));
                openCropper();
            } else if (callback != null) {
                // Without cropping, the whole selection is delivered in the order of event.tags.
                callback.onImagesPicked(event.tags);
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "", e);
        }
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }
}
