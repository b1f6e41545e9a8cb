/*
 * Shows the device's photo albums as a grid, with a drop-down list of folders, and posts the
 * tapped photo's path on the main event bus. initViews creates the lists, the presenter and both
 * adapters before checkStoragePermission can start presenter.loadData, because showAlbum fills
 * both lists and notifies both adapters. Picking a folder swaps the grid's contents in place.
 * Opening the popup fades a mask view in, and closing it fades the mask out.
 */
package com.belratro.wado.ui.photo.album;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.presenter.photo.album.ResultPresenter;
import com.belratro.wado.presenter.photo.album.ResultPresenterImpl;
import com.belratro.wado.listener.sticker.album.AlbumView;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.DismissEvent;
import com.belratro.wado.common.Bus.event.TagsEvent;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.model.models.SystemAlbumFolderBean;
import com.belratro.wado.model.models.SystemAlbumImageBean;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.DialogBuilder;
import com.belratro.wado.ui.widget.ItemActionListener;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the presenter's AlbumView, as the photo adapter's ItemActionListener, and as the click
 * listener for the folder selector and back actions.
 */
public class SystemAlbumFragment extends BaseFragment implements View.OnClickListener, AlbumView, ItemActionListener {

    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.back_ripple)
    RippleView mBackRipple;
    @BindView(R.id.folder_name)
    TextView mSelectFolder;
    @BindView(R.id.photo_gallery)
    GridView mPhotoGridView;
    @BindView(R.id.popup_mask)
    View mPopupMask;

    /**
     * Backing list of folderAdapter, filled only by showAlbum.
     */
    List<SystemAlbumFolderBean> folderList;
    /**
     * Backing list of photoAdapter, shared by reference, so changes must be made to this same list
     * object and then notified.
     */
    List<SystemAlbumImageBean> imageList;
    SystemAlbumPhotoAdapter photoAdapter;
    PopupWindow popupWindow;

    /**
     * Caller tag read from the arguments and passed on unchanged in each TagsEvent; it stays null
     * when no argument was set.
     */
    private String fromClass = null;
    private SystemAlbumFolderAdapter folderAdapter;
    private ResultPresenter presenter;
    private ListView folderListView;

    public SystemAlbumFragment() {
        // Required empty public constructor
    }

    /**
     * fromClass goes into the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static SystemAlbumFragment newInstance(String fromClass) {
        SystemAlbumFragment fragment = new SystemAlbumFragment();
        Bundle args = new Bundle();
        args.putString("fromClass", fromClass);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run first in initViews, because it creates the lists, the presenter and the photo
     * adapter that the later steps and showAlbum use.
     */
    private void initOverlayParams() {
        folderList = new ArrayList<>();
        imageList = new ArrayList<>();
        presenter = new ResultPresenterImpl(this, getActivity());
        if (getArguments() != null) {
            fromClass = getArguments().getString("fromClass", null);
        }
        photoAdapter = new SystemAlbumPhotoAdapter(imageList, layoutInflater, this);
        mPhotoGridView.setAdapter(photoAdapter);
    }

    /**
     * Fades mPopupMask to the given opacity over 500 ms; callers pass 1 to show the mask and 0 to
     * hide it.
     */
    private void setMaskAlpha(int alpha) {
        try {
            com.nineoldandroids.view.ViewPropertyAnimator.animate(mPopupMask).alpha((float) alpha).setDuration(500L).start();
        } catch (NullPointerException e) {

        }
    }

    private void addOverlay() {
        mSelectFolder.setOnClickListener(this);
        // Completing the back ripple goes through onClick with mBack, so it gets the same
        // duplicate-tap guard and back-stack pop as a direct tap.
        mBackRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onClick(mBack);
            }
        });
    }

    /**
     * Builds the folder popup: a ListView over folderList inside a focusable PopupWindow. The
     * popup is as wide as its parent and half the screen tall, for example 960 px on a screen 1920
     * px tall.
     */
    private void removeOverlay() {
        View popupView = layoutInflater.inflate(R.layout.popup_system_album_folder, null);
        folderListView = (ListView) popupView.findViewById(R.id.folder_list);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, WadoApplication.screenHeight / 2, true);
        popupWindow.setAnimationStyle(R.style.SystemAlbumFolderAnimal);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        folderAdapter = new SystemAlbumFolderAdapter(folderList, layoutInflater);
        folderListView.setAdapter(folderAdapter);
        folderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap that ConstellationUtils reports as a rapid repeat is ignored.
                if (!ConstellationUtils.isRapidDuplicateTap(1000)) {
                    popupWindow.dismiss();
                    // The list is cleared and refilled rather than reassigned, because
                    // photoAdapter holds a reference to this same list object.
                    imageList.clear();
                    imageList.addAll(folderList.get(position).imageList);
                    photoAdapter.notifyDataSetChanged();
                    // Scrolls to the top so the newly chosen folder shows from its first image.
                    mPhotoGridView.smoothScrollToPosition(0);
                    mSelectFolder.setText(folderList.get(position).name);
                }
            }
        });
        // Every dismissal, whether from a pick or from a touch outside, fades the mask back out.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setMaskAlpha(0);
            }
        });
    }

    /**
     * Loads the album when both storage permissions are granted. Otherwise it requests write
     * storage access under request code 13, either at once or from a dialog when a rationale is
     * wanted for either permission. onRequestPermissionsResult handles the answer.
     */
    private void checkStoragePermission() {
        /**
         * 检查WRITE_EXTERNAL_STORAGE权限
         */
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            presenter.loadData();
        } else {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Only WRITE_EXTERNAL_STORAGE is requested, so the result carries a single entry,
                // which is what onRequestPermissionsResult checks for.
                this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 13);
            } else {
                /**
                 * 如果WRITE_STORAGE和READ_STORAGE权限遭到了拒绝，则显示提示用户开启权限的界面
                 */
                new DialogBuilder(getActivity())
                        .setMessage(R.string.WRITE_READ_STORAGE_PERMISSION_DENIED)
                        .setPositiveButton(R.string.confirm, (dialogInterface, i) -> requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 13))
                        .setNegativeButton(R.string.cancel, null)
                        .create()
                        .show();
            }
        }
    }

    @Override
    public void showLoading() {
        showOverlay();
    }

    @Override
    public void hideLoading() {
        hideOverlay();
    }

    @Override
    public boolean isActive() {
        // Active only while attached to an activity and visible.
        return getActivity() != null && isVisible();
    }

    @Override
    public void clearState() {

    }

    /**
     * Builds a one-element path list for the tapped cell and resets the visible grid images. It
     * then posts the list with fromClass as a TagsEvent on the main bus. A tap reported as a rapid
     * repeat for that view's ID does nothing.
     */
    @Override
    public void onItemAction(View view, int position, Object object) {
        if (!ConstellationUtils.isRapidDuplicateTap(view.getId())) {
            List<String> images = new ArrayList<>();
            images.add(imageList.get(position).path);
            photoAdapter.clearGridImages(mPhotoGridView);
            BusProvider.getMainBus().post(new TagsEvent(images, fromClass));
        }
    }

    /**
     * Appends rather than replaces, so each call adds to whatever the two lists already hold, and
     * then both adapters redraw.
     */
    @Override
    public void showAlbum(List<SystemAlbumFolderBean> folders, List<SystemAlbumImageBean> images, HashMap<Integer, String> cameraImages) {
        folderList.addAll(folders);
        imageList.addAll(images);
        folderAdapter.notifyDataSetChanged();
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_system_album;
    }

    @Override
    public void showToast(String message) {
        CustomToast.makeText(getActivity(), message, 0).show();
    }

    @Override
    protected void initViews() {
        initOverlayParams();
        removeOverlay();
        addOverlay();
        checkStoragePermission();
    }

    @Override
    public void showError(String error) {
        CustomToast.makeText(getActivity(), error, 0).show();
    }

    @Override
    public void onClick(View v) {
        if (!isAdded())
            return;
        // A null view, or one reported as a rapid repeat for its ID, is ignored.
        if (v != null && !ConstellationUtils.isRapidDuplicateTapWithin(1000L, v.getId())) {
            switch (v.getId()) {
                case R.id.folder_name:
                    // Drops the popup below the back button with no offset and fades in the mask
                    // behind it.
                    popupWindow.showAsDropDown(mBack, 0, 0);
                    setMaskAlpha(1);
                    break;
                case R.id.back:
                    getFragmentManager().popBackStack();
                    break;
            }
        }
    }

    /**
     * When the application's animationFlag equals 50, plays the push-from-bottom animation whether
     * entering or leaving. It then resets the flag to 0, so later transitions use the superclass
     * animation until the flag is set again.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anIn;
        if (WadoApplication.getInstance().animationFlag == 50) {
            anIn = AnimationUtils.loadAnimation(WadoApplication.getInstance(), R.anim.anim_push_bottom_in);
            WadoApplication.getInstance().animationFlag = 0;
        } else {
            anIn = super.onCreateAnimation(transit, enter, nextAnim);
        }
        return anIn;
    }

    /**
     * Detaches the presenter and clears the click listeners before the superclass tears the view
     * down.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detach();
        }
        folderListView.setOnItemClickListener(null);
        mBack.setOnClickListener(null);
        mSelectFolder.setOnClickListener(null);
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 13:
                // Success needs exactly one result, and it must be granted. Anything else shows a
                // toast through the application context and pops this fragment 500 ms later.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    presenter.loadData();
                else {
                    CustomToast.makeText(WadoApplication.appContext, R.string.need_read_storage_permission, 0).show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getFragmentManager().popBackStack();
                        }
                    }, 500L);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Otto subscriber: on a DismissEvent, redraws the photo grid if the fragment is attached and
     * the adapter exists.
     */
    @Subscribe
    public void refreshPhotoList(DismissEvent event) {
        if (!isAdded())
            return;
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }
    }


}
