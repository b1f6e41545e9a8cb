/*
 * Runs one chat screen on top of the EM chat SDK conversation stored under chatId, either
 * one-to-one or a group depending on the chatType argument. initViews sets it up in a fixed order:
 * initOverlayParams builds the emotion pager, voice recorder and image picker; bindListeners
 * attaches the input handlers; storage permission is requested; and initChatSession reads the
 * arguments, opens the conversation and creates the MessageAdapter that every later step uses.
 * Each send method builds an EMMessage with the same sender attributes, adds it to the
 * conversation, redraws the adapter and scrolls to the last row. Camera, audio and storage use
 * runtime permission request codes 11, 9 and 16, and camera photos come back through
 * onActivityResult with code 18. Map choices, record changes and group exits arrive through
 * @Subscribe bus handlers, and the typed text is saved as a draft in onDestroyView and restored in
 * initChatSession.
 */
package com.belratro.wado.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.VoiceRecorder;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.UserSession;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.CountChangedEvent;
import com.belratro.wado.common.Bus.event.DoubleTapEvent;
import com.belratro.wado.common.Bus.event.ExitGroupEvent;
import com.belratro.wado.common.Bus.event.PauseEvent;
import com.belratro.wado.common.Bus.event.PoiSelectedEvent;
import com.belratro.wado.common.Bus.event.RecordEvent;
import com.belratro.wado.common.file.FileUtil;
import com.belratro.wado.common.view.FragmentNavigator;
import com.belratro.wado.common.image.ImagePickerBuilder;
import com.belratro.wado.common.image.PickCallback;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetUserDetailsService;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.chat.easemob.adapter.EmotionPageAdapter;
import com.belratro.wado.ui.chat.easemob.adapter.MessageAdapter;
import com.belratro.wado.ui.chat.easemob.adapter.VoicePlayClickListener;
import com.belratro.wado.ui.chat.easemob.utils.SmileUtils;
import com.belratro.wado.ui.chat.fragment.EmotionFragment;
import com.belratro.wado.ui.chat.fragment.GroupDetailsFragment;
import com.belratro.wado.ui.main.people.PeopleDetailsFragment;
import com.belratro.wado.ui.place.MapLocationChooseFragment;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.DialogBuilder;
import com.belratro.wado.ui.widget.RippleView;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing View.OnClickListener lets one onClick switch serve the edit field, the emotion page
 * buttons and any other view given this fragment as its listener. The ripple views instead get
 * separate listener objects in bindListeners.
 */
public class ChatFragment extends BaseFragment implements View.OnClickListener {

    static final String TAG2 = ChatFragment.class.getSimpleName();

    /**
     * Position of the message last passed to resendMessage. It is static, so it is shared by every
     * instance and outlives this fragment.
     */
    public static int selectedPosition;
    /**
     * Static handle to the current fragment. It is set in initOverlayParams and onResume and
     * cleared in onDestroy.
     */
    public static ChatFragment instance = null;
    /**
     * True between onResume and onPause.
     */
    public static boolean resumed = false;

    /**
     * A value of -1 means unknown. jumpToPeopleDetails then resolves the id and stores it here, so
     * the lookup runs at most once per success.
     */
    private long userInfoId;
    private String remarks;
    /**
     * In a one-to-one chat this holds the userId argument, which becomes the title when there are
     * no remarks. In a group it holds the group name.
     */
    private String userId;
    /**
     * Conversation key. It comes from the chatId argument in one-to-one chats and from the groupId
     * argument in groups. It is the receipt of every sent message and the draft key.
     */
    String chatId;
    /**
     * Send methods switch to GroupChat only when this is 2. initChatSession treats any value other
     * than 1 as a group.
     */
    int chatType;
    private EMGroup group;
    private com.belratro.wado.common.image.ImagePicker inputPanel;
    /**
     * Kept so that onDestroy can unregister the same listener object from EMGroupManager.
     */
    private GroupRemovalListener groupChangeListener;
    /**
     * Read from allowJumpToPeopleDetails. When it is false, the title-bar menu in a one-to-one
     * chat pops back instead of opening details.
     */
    private boolean allowJumpToDetails = true;

    @BindView(R.id.mChatSessionName) TextView mChatSessionName;
    @BindView(R.id.iv_emoticons_normal) ImageView iv_emoticons_normal;
    @BindView(R.id.mButtonSetModeVoiceRipple) RippleView mButtonSetModeVoiceRipple;
    @BindView(R.id.mButtonSetModeKeyboardRipple) RippleView mButtonSetModeKeyboardRipple;

    @BindView(R.id.micImage) ImageView micImage;
    @BindView(R.id.recording_hint) TextView recordingHint;
    @BindView(R.id.recording_container) View recordingContainer;
    @BindView(R.id.edittext_layout) RelativeLayout edittext_layout;
    @BindView(R.id.voice_press_to_talk) View buttonPressToSpeak;
    @BindView(R.id.more) View more;
    @BindView(R.id.btn_container) LinearLayout btnContainer;
    @BindView(R.id.mPicture) ImageView mPicture;
    @BindView(R.id.mTakePicture) ImageView mTakePicture;
    @BindView(R.id.mLocation) ImageView mLocation;

    @BindView(R.id.mEmotionPageKind1) ImageButton mEmotionPageKind1;
    @BindView(R.id.mEmotionPageKind2) ImageButton mEmotionPageKind2;
    @BindView(R.id.mEmotionPageKind3) ImageButton mEmotionPageKind3;
    @BindView(R.id.expressionViewpager) ViewPager expressionViewpager;
    @BindView(R.id.emojiIconContainer) LinearLayout emojiIconContainer;
    @BindView(R.id.chat_input_bg) LinearLayout chatInputBg;
    @BindView(R.id.mEditTextContent) EditText mEditTextContent;
    @BindView(R.id.listView) ListView listView;

    @BindView(R.id.loadmorePB) ProgressBar loadmorePB;

    @BindView(R.id.mRightMenuButton) ImageButton mRightMenuButton;
    @BindView(R.id.mLeftBackButton) ImageButton mLeftBackButton;
    @BindView(R.id.mLeftBackButtonRipple) RippleView mLeftBackButtonRipple;
    @BindView(R.id.mRightMenu) RippleView mRightMenu;
    @BindView(R.id.mTakePictureRipple) RippleView mTakePictureRipple;
    @BindView(R.id.mPictureRipple) RippleView mPictureRipple;
    @BindView(R.id.mLocationRipple) RippleView mLocationRipple;
    @BindView(R.id.iv_emoticons_normal_ripple) RippleView iv_emoticons_normal_ripple;
    @BindView(R.id.buttonSendRipple) RippleView buttonSendRipple;
    @BindView(R.id.btnMoreRipple) RippleView btnMoreRipple;

    @BindView(R.id.mOtherUnreadMsgNum) TextView mOtherUnreadMsgNum;

    /**
     * Created in initChatSession. Sends, refreshes and onActivityResult all use it, so it must
     * exist before any of them run.
     */
    MessageAdapter messageAdapter;

    /**
     * Target of the pending camera capture. It is held in a field because the photo is read back
     * only later, in onActivityResult with code 18.
     */
    private File cameraFile;
    Drawable[] emotionDrawables;
    VoiceRecorder voiceRecorder;

    /**
     * SCREEN_DIM wake lock created in initChatSession and released in onPause whenever it is held.
     */
    PowerManager.WakeLock wakeLock;

    InputMethodManager inputMethodManager;

    /**
     * The SDK conversation for chatId. Every sent message is added here before the adapter is
     * refreshed.
     */
    EMConversation conversation;

    private ClipboardManager clipboard;
    boolean pendingFlag;

    boolean initialized = true;

    /**
     * Taken from the lastClass argument and left empty when the argument is absent.
     */
    private String lastClass = "";

    /**
     * Builds a LOCATION message whose body carries streetAddress with the coordinates, plus the
     * sender attributes shared by all send methods. Unlike the emotion senders, it does not call
     * EMChatManager.sendMessage itself.
     */
    private void sendLocationMessage(double latitude, double longitude, String poiname, String streetAddress) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.LOCATION);
        // Only chatType 2 switches the message to GroupChat. Any other value keeps the type that
        // createSendMessage gives it.
        if (chatType == 2) message.setChatType(EMMessage
                .ChatType.GroupChat);
        LocationMessageBody locBody = new LocationMessageBody(streetAddress, latitude, longitude);
        message.addBody(locBody);
        message.setReceipt(chatId);

        // A null name or avatar becomes an empty string, so every attribute has a value.
        // userInfoId and gender are sent as decimal strings, and notifyPromptType is always "2".
        message.setAttribute("appUserName", UserSession
                .getUserInfo().getUserName() == null ? "" : UserSession.getUserInfo()
                .getUserName());
        message.setAttribute("userAvatarUrl", UserSession
                .getUserInfo().getAvatarUrl() == null ? "" : UserSession.getUserInfo()
                .getAvatarUrl());
        message.setAttribute("userInfoId", Long.toString
                (UserSession.getUserInfo().getUserInfoId()));
        message.setAttribute("gender", Integer.toString
                (UserSession.getUserInfo().getGender()));
        message.setAttribute("notifyPromptType", Integer
                .toString(2));

        conversation.addMessage(message);
        // Setting the adapter again rebinds the list before the refresh. Scrolling to count - 1
        // then shows the newly added last row.
        listView.setAdapter(messageAdapter);
        messageAdapter.refresh();
        scrollToPosition(listView.getCount() - 1);
        // Marks the host activity's result as OK after a send.
        getActivity().setResult(Activity.RESULT_OK);
    }

    @Subscribe
    public void getLocationAfterUserChoosedFromMap(PoiSelectedEvent event) {
        double latitude = event.latitude;
        double longitude = event.longitude;
        String poiName = event.poiName;
        String streetAddress = event.streetAddress;
        String city = event.city;
        if (poiName != null && !poiName.equals("")) {
            toggleMorePanel();

            if (streetAddress != null && !streetAddress.equals("")) {
                sendLocationMessage(latitude, longitude, "", streetAddress);
            } else {
                sendLocationMessage(latitude, longitude, "", poiName);
            }

        } else {
            CustomToast.makeText(WadoApplication.getInstance(), R.string.failed_get_location, 0)
                    .show();
        }
    }

    /**
     * Opens PeopleDetailsFragment for userInfoId. When the field is -1, it is first resolved from
     * chatId and the conversation through ChatApi.getUserInfoId2 and cached. If that still yields
     * -1, a toast is shown and no navigation happens.
     */
    private void jumpToPeopleDetails() {
        AppLogger.verbose(TAG2, "jump to people detail page. userInfoId:" + userInfoId);
        if (userInfoId == -1) {
            userInfoId = com.belratro.wado.ui.chat.api.ChatApi.getUserInfoId2(getActivity(),
                    chatId, conversation);
            if (userInfoId == -1) {
                CustomToast.makeText(getActivity(), R.string.failed_to_get_user_info, Toast
                        .LENGTH_SHORT).show();
                return;
            }
        }
        PeopleDetailsFragment.loadUser(this, userInfoId);
    }

    /**
     * Camera entry point. If CAMERA is already granted, the camera opens now. If the system wants
     * a rationale, the dialog's OK button hands off to ChatFragmentClosure9. Otherwise CAMERA is
     * requested with code 11, and onRequestPermissionsResult calls openCamera on grant.
     */
    public void removeOverlay() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
            new DialogBuilder(getActivity()).setMessage(R.string.support_system_chat_picture_rationale)
                    .setPositiveButton(R.string.Ok, new ChatFragmentClosure9(this))
                    .setNegativeButton(R.string.Cancel, null).create().show();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 11);
        }
    }

    /**
     * Creates the output file with FileUtil.createMediaFile(1), makes its parent directories, and
     * starts ACTION_IMAGE_CAPTURE with code 18 so the photo is written to cameraFile. A null file
     * or a null parent stops with a toast. A SecurityException while starting the capture becomes
     * a toast as well.
     */
    public void openCamera() {
        try {
            cameraFile = FileUtil.createMediaFile(1);
            if (cameraFile == null || cameraFile.getParentFile() == null) {
                CustomToast.makeText(WadoApplication.getInstance(), R.string
                        .unable_to_create_file, Toast.LENGTH_SHORT).show();
                return;
            }
            cameraFile.getParentFile().mkdirs();
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra
                    (MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), 18);
        } catch (SecurityException e) {
            CustomToast.makeText(WadoApplication.appContext, R.string.access_to_camera_failed,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Bus handler: any RecordEvent only redraws the message list.
     */
    @Subscribe
    public void onChatMessageModifyEvent(RecordEvent noticeEvent) {
        messageAdapter.refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_fragment;
    }

    /**
     * Order matters. bindListeners uses the bound views, and initChatSession runs last to create
     * the conversation and messageAdapter that the senders, refreshes and scrolling depend on.
     */
    @Override
    protected void initViews() {
        initOverlayParams();
        bindListeners();
        requestStoragePermissions();
        initChatSession();
    }

    /**
     * Opens the album through the picker built in initOverlayParams. Picks are reported through
     * pickCallback.
     */
    public void openImagePicker() {
        inputPanel.openAlbum();
    }

    /**
     * Created along with the fragment, so it already exists when initOverlayParams passes it to
     * ImagePickerBuilder.
     */
    PickCallback pickCallback = new ChatFragmentClosure14(this);

    /**
     * Turns a picked image URI into a file path and sends it. With a cursor, it reads the
     * MediaStore DATA column of the first row; an empty cursor, a missing column, a null value or
     * the literal text "null" ends in the cant_find_pictures toast. Without a cursor, the URI path
     * is used as a file path and must exist.
     */
    private void handleSelectedImage(Uri uri) {
        String selectedPath = null;
        Cursor cursor = WadoApplication.getInstance().getContentResolver().query(uri, null, null,
                null, null);
        if (cursor != null) {
            String pathperfer = MediaStore.Images.Media.DATA;
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(pathperfer);
                    if (columnIndex >= 0) selectedPath = cursor.getString(columnIndex);
                }
            } finally {
                // Closing in finally releases the cursor even if reading the column throws.
                cursor.close();
            }
            if (selectedPath != null && !selectedPath.equals("null")) {
                sendImageMessage(selectedPath);
            } else {
                CustomToast.makeText(WadoApplication.getInstance(), R.string.cant_find_pictures,
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            File file = new File(uri.getPath());
            if (!file.exists()) {
                CustomToast.makeText(WadoApplication.getInstance(), R.string.cant_find_pictures,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            sendImageMessage(file.getAbsolutePath());
        }
    }

    /**
     * Static forwarder that takes the fragment explicitly, so code outside the class can reach the
     * private handleSelectedImage.
     */
    static void access$4800(ChatFragment fragment, Uri uri) {
        fragment.handleSelectedImage(uri);
    }

    /**
     * Static forwarder to the private sendVoiceMessage, taking the fragment as its first argument.
     */
    static void access$5600(ChatFragment fragment, String filePath, String fileName, String length,
            boolean isResend) {
        fragment.sendVoiceMessage(filePath, fileName, length, isResend);
    }

    /**
     * Sends a recorded voice file. A missing file makes it return silently. length is the duration
     * as a decimal string, so "7" becomes 7 in the VoiceMessageBody.
     */
    private void sendVoiceMessage(String filePath, String fileName, String length, boolean
            isResend) {
        if (!(new File(filePath).exists())) {
            return;
        }
        try {

            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
            if (chatType == 2) message.setChatType(EMMessage.ChatType
                    .GroupChat);

            message.setReceipt(chatId);
            message.setAttribute("appUserName", UserSession
                    .getUserInfo().getUserName() == null ? "" : UserSession.getUserInfo()
                    .getUserName());
            message.setAttribute("userAvatarUrl",
                    UserSession.getUserInfo().getAvatarUrl() == null ? "" : UserSession
                            .getUserInfo().getAvatarUrl());
            message.setAttribute("userInfoId", Long.toString
                    (UserSession.getUserInfo().getUserInfoId()));
            message.setAttribute("gender", Integer.toString
                    (UserSession.getUserInfo().getGender()));
            message.setAttribute("notifyPromptType",
                    Integer.toString(2));

            // A non-numeric length throws here, before addMessage. The catch then prints the error
            // and the conversation is left unchanged.
            int len = Integer.parseInt(length);
            VoiceMessageBody body = new VoiceMessageBody(new File(filePath), len);
            message.addBody(body);

            conversation.addMessage(message);
            messageAdapter.refresh();
            scrollToPosition(listView.getCount() - 1);
            getActivity().setResult(Activity.RESULT_OK);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the message at position back to status CREATE, records the position in
     * selectedPosition, then redraws and scrolls to that row. It assumes the position is valid in
     * the conversation.
     */
    public void resendMessage(int position) {
        selectedPosition = position;
        EMMessage resendMessage = conversation.getMessage(position);
        resendMessage.status = EMMessage.Status.CREATE;
        messageAdapter.refresh();
        scrollToPosition(position);
    }

    /**
     * Only the selection start is used. With a range selected, the emotion goes in front of the
     * range and the selected text stays.
     */
    public void insertEmotion(Spannable spannable) {
        int start = mEditTextContent.getSelectionStart();
        Editable editable = mEditTextContent.getText();
        editable.insert(start, spannable); // 光标所在位置插入表情
    }

    /**
     * Content that is empty after trimming, such as "   ", is ignored. Otherwise the untrimmed
     * text is sent.
     */
    private void sendTextMessage(String content) {
        if (content.trim().length() > 0) {//预防发空消息

            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            if (chatType == 2) message.setChatType(EMMessage.ChatType
                    .GroupChat);
            TextMessageBody txtBody = new TextMessageBody(content);
            message.addBody(txtBody);
            message.setReceipt(chatId);
            message.setAttribute("appUserName", UserSession
                    .getUserInfo().getUserName() == null ? "" : UserSession.getUserInfo()
                    .getUserName());
            message.setAttribute("userAvatarUrl", UserSession
                    .getUserInfo().getAvatarUrl() == null ? "" : UserSession.getUserInfo()
                    .getAvatarUrl());
            message.setAttribute("userInfoId", Long.toString
                    (UserSession.getUserInfo().getUserInfoId()));
            message.setAttribute("gender", Integer.toString
                    (UserSession.getUserInfo().getGender()));
            message.setAttribute("notifyPromptType",
                    Integer.toString(2));

            conversation.addMessage(message);
            messageAdapter.refresh();

            scrollToPosition(listView.getCount() - 1);

            // Clearing the field after the add also fires ChatInputTextWatcher, which was
            // registered in bindListeners.
            mEditTextContent.setText("");
            getActivity().setResult(Activity.RESULT_OK);
        }
    }

    /**
     * Sends the file at imagePath as an IMAGE message. setSendOriginalImage(false) is set on the
     * body. Like the location sender, it rebinds the adapter before refreshing.
     */
    private void sendImageMessage(String imagePath) {
        String to = chatId;
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        if (chatType == 2) message.setChatType(EMMessage.ChatType
                .GroupChat);

        message.setReceipt(to);
        message.setAttribute("appUserName", UserSession
                .getUserInfo().getUserName() == null ? "" : UserSession.getUserInfo()
                .getUserName());
        message.setAttribute("userAvatarUrl", UserSession
                .getUserInfo().getAvatarUrl() == null ? "" : UserSession.getUserInfo()
                .getAvatarUrl());
        message.setAttribute("userInfoId", Long.toString
                (UserSession.getUserInfo().getUserInfoId()));
        message.setAttribute("gender", Integer.toString
                (UserSession.getUserInfo().getGender()));
        message.setAttribute("notifyPromptType", Integer
                .toString(2));

        ImageMessageBody body = new ImageMessageBody(new File(imagePath));

        body.setSendOriginalImage(false);
        message.addBody(body);
        conversation.addMessage(message);

        listView.setAdapter(messageAdapter);
        messageAdapter.refresh();
        scrollToPosition(listView.getCount() - 1);
        getActivity().setResult(Activity.RESULT_OK);

    }

    /**
     * Names of 13 or more characters are cut to the first 5, then "...", then the last 8; null and
     * shorter names pass through unchanged. For example, the 20 characters "abcdefghijklmnopqrst"
     * become "abcde...mnopqrst", while a 12-character name is returned as is.
     */
    final String abbreviateName(String remarks) {
        if (remarks == null || remarks.length() < 13) {
            return remarks;
        }
        int length = remarks.length();
        return remarks.substring(0, 5) + "..." + remarks.substring(length - 8, length);
    }

    /**
     * Looks up the user id for chatId. Only a positive id triggers GetUserDetailsService with the
     * listed fields, and ChatFragmentClosure15 receives both the response and the id. The local
     * userInfoId shadows the field and does not update it.
     */
    private void fetchUserDetails(String chatId) {
        long userInfoId = com.belratro.wado.ui.chat.api.ChatApi.getUserInfoId2(WadoApplication
                .getInstance(), chatId, conversation);
        if (userInfoId > 0) {
            RestServiceFactory.createService(GetUserDetailsService.class).get
                    (String.valueOf(userInfoId), "userInfoId,avatarUrl,userName,gender,remarks,isFollowing,vip",
                            new ChatFragmentClosure15(this, userInfoId));
        }
    }

    /**
     * Opens MapLocationChooseFragment in R.id.content with mapType 2 and the latitude and
     * longitude currently stored in UserSession.
     */
    public void addOverlay() {
        Fragment fragment = new MapLocationChooseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mapType", 2);
        bundle.putDouble("latitude", UserSession.latitude);
        bundle.putDouble("longitude", UserSession.longitude);
        fragment.setArguments(bundle);
        FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(), R.id.content, fragment, this, "", 0);
    }

    /**
     * Returns at once when both write and read storage are already granted. If either permission
     * needs a rationale, the dialog's OK button hands off to ChatFragmentClosure. Otherwise both
     * are requested together with code 16.
     */
    private void requestStoragePermissions() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission
                (getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) return;

        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission
                .READ_EXTERNAL_STORAGE)) {
            new DialogBuilder(getActivity()).setMessage(R.string.support_system_chat_storage_rationale)
                    .setPositiveButton(R.string.Ok, new ChatFragmentClosure(this))
                    .setNegativeButton(R.string.Cancel, null).create().show();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest
                    .permission.READ_EXTERNAL_STORAGE}, 16);
        }
    }

    /**
     * Attaches every input listener, and onDestroyView detaches them again. Press-to-talk gets
     * VoiceTouchListener; the edit field gets click, touch and text listeners; the pager gets a
     * page listener; and each ripple gets its own completion listener.
     */
    private void bindListeners() {
        buttonPressToSpeak.setOnTouchListener(new VoiceTouchListener(this));
        mEditTextContent.setOnClickListener(this);
        mEditTextContent.setOnTouchListener(new ChatFragmentClosure12(this));
        mEditTextContent.addTextChangedListener(new ChatInputTextWatcher(this));

        mEmotionPageKind1.setOnClickListener(this);
        mEmotionPageKind2.setOnClickListener(this);
        mEmotionPageKind3.setOnClickListener(this);

        expressionViewpager.setOnPageChangeListener(new ChatFragmentClosure16(this));

        mLeftBackButtonRipple.setOnRippleCompleteListener(new ChatFragmentClosure17(this));
        mRightMenu.setOnRippleCompleteListener(new ChatFragmentClosure18(this));
        mTakePictureRipple.setOnRippleCompleteListener(new ChatFragmentClosure19(this));
        mPictureRipple.setOnRippleCompleteListener(new ChatFragmentClosure20(this));
        mLocationRipple.setOnRippleCompleteListener(new ChatFragmentClosure21(this));

        mButtonSetModeVoiceRipple.setOnRippleCompleteListener(new ChatFragmentClosure22(this));

        mButtonSetModeKeyboardRipple.setOnRippleCompleteListener(new ChatFragmentClosure2(this));

        iv_emoticons_normal_ripple.setOnRippleCompleteListener(new ChatFragmentClosure3(this));
        btnMoreRipple.setOnRippleCompleteListener(new ChatFragmentClosure4(this));
        buttonSendRipple.setOnRippleCompleteListener(new ChatFragmentClosure5(this));
    }

    /**
     * Reads the arguments and opens the conversation. It relies on getArguments() being non-null.
     */
    private void initChatSession() {
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        // The wake lock is created here with the tag "wado" but not acquired.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "wado");

        // A missing chatType counts as 1, a one-to-one chat.
        chatType = getArguments().getInt("chatType", 1);

        if (chatType == 1) { // 单聊
            userId = getArguments().getString("userId");
            userInfoId = getArguments().getLong("userInfoId", -1);
            chatId = getArguments().getString("chatId");
            remarks = getArguments().getString("remarks");
            // 请求用户信息
            fetchUserDetails(chatId);
            allowJumpToDetails = getArguments().getBoolean("allowJumpToPeopleDetails", true);
            // The title is abbreviateName of remarks when remarks is non-empty, otherwise of
            // userId.
            if (remarks != null && !remarks.equals("")) mChatSessionName.setText(abbreviateName
                    (remarks));
            else mChatSessionName.setText(abbreviateName(userId));
        } else {
            // 群聊
            chatId = getArguments().getString("groupId");
            // The group must already be known to EMGroupManager, because its name and member count
            // are read right away.
            group = EMGroupManager.getInstance().getGroup(chatId);
            userId = group.getGroupName();
            // Adds the member count when it is positive; for example, name "Team" with 5
            // affiliations gives "Team(5人)", which at 8 characters is not shortened. A count of 0
            // or less adds nothing.
            mChatSessionName.setText(abbreviateName(group.getGroupName() + (group
                    .getAffiliationsCount() <= 0 ? "" : "(" + group.getAffiliationsCount() +
                    "人" + ")")));
        }
        conversation = EMChatManager.getInstance().getConversation(chatId);
        // Opening the chat marks all of its messages as read.
        conversation.resetUnreadMsgCount();

        messageAdapter = new MessageAdapter(getActivity(), chatId, chatType, this);
        listView.setAdapter(messageAdapter);
        // Uses the conversation's message count to target the last row. For an empty chat the
        // result is -1, which scrollToPosition ignores.
        scrollToPosition(conversation.getMsgCount() - 1);
        listView.setOnScrollListener(new LoadMoreScrollListener(this));
        listView.setOnTouchListener(new ChatFragmentClosure6(this));

        // A saved draft is turned back into smiley spans by SmileUtils.getSmiledText and inserted
        // at the start of the still-empty field. A delayed scroll is then posted.
        String chatContentDraft = BeanCache.getChatDraft(chatId);
        if (chatContentDraft != null && !chatContentDraft.equals("")) {
            mEditTextContent.getText().insert(0, com.belratro.wado.ui.chat.easemob.utils
                    .SmileUtils.getSmiledText(getActivity(), chatContentDraft));
            scrollToBottomDelayed();
        }

        groupChangeListener = new GroupRemovalListener(this);
        EMGroupManager.getInstance().addGroupChangeListener(groupChangeListener);

        // Posts PauseEvent on the main bus once the session is set up.
        BusProvider.getMainBus().post(new PauseEvent());
    }

    /**
     * Returns true only when RECORD_AUDIO is already granted. Otherwise it shows the rationale
     * dialog or requests the permission with code 9, and returns false, so the caller must not
     * start recording on this call. After a later grant the user has to press again, because the
     * code 9 result only shows a toast on denial.
     */
    final boolean checkRecordAudioPermission() {
        boolean hasPerm = false;
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED) {
            hasPerm = true;
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                new DialogBuilder(getActivity()).setMessage(R.string.support_system_chat_record_rationale)
                        .setPositiveButton(R.string.Ok, new ChatFragmentClosure11(this))
                        .setNegativeButton(R.string.Cancel, null).create().show();

            } else {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 9);
            }
        }
        return hasPerm;
    }

    /**
     * Handles the request codes used in this class: 9 for audio, 11 for camera and 16 for storage.
     * An empty grantResults array fails the length checks and counts as denied. Only a camera
     * grant continues automatically, by calling openCamera.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 9) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {} else {
                CustomToast.makeText(getActivity(), R.string.record_audio_perm_denied, Toast
                        .LENGTH_LONG).show();
            }
        } else if (requestCode == 11) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                CustomToast.makeText(WadoApplication.appContext, R.string.access_to_camera_failed, Toast
                        .LENGTH_SHORT).show();
            }
        } else if (requestCode == 16) {
            // Storage needs exactly two results, both granted, matching the two permissions asked
            // for in requestStoragePermissions.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {} else {
                CustomToast.makeText(WadoApplication.appContext, R.string.failed_to_access_local_storage, Toast
                        .LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts ChatFragmentClosure13 to run 500 ms later on a Handler bound to the calling thread's
     * looper.
     */
    private void scrollToBottomDelayed() {
        new Handler().postDelayed(new ChatFragmentClosure13(this), 500);
    }

    /**
     * 显示键盘图标
     */
    public void switchToVoiceMode(View view) {
        // Hides the soft keyboard before the text row disappears. The view passed in, the
        // voice-mode ripple from onClick, is hidden and the keyboard-mode ripple takes its place.
        hideKeyboard();
        edittext_layout.setVisibility(View.GONE);
        more.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        mButtonSetModeKeyboardRipple.setVisibility(View.VISIBLE);
        buttonSendRipple.setVisibility(View.GONE);
        btnMoreRipple.setVisibility(View.VISIBLE);
        buttonPressToSpeak.setVisibility(View.VISIBLE);
        iv_emoticons_normal.setVisibility(View.VISIBLE);
        btnContainer.setVisibility(View.VISIBLE);
        emojiIconContainer.setVisibility(View.GONE);

    }

    /**
     * Reverses switchToVoiceMode for the given view and focuses the text field.
     */
    public void switchToKeyboardMode(View view) {
        edittext_layout.setVisibility(View.VISIBLE);
        more.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        mButtonSetModeVoiceRipple.setVisibility(View.VISIBLE);
        mEditTextContent.requestFocus();
        buttonPressToSpeak.setVisibility(View.GONE);
        // The send or more button depends on the field: empty text shows more, and any text shows
        // send.
        if (TextUtils.isEmpty(mEditTextContent.getText())) {
            btnMoreRipple.setVisibility(View.VISIBLE);
            buttonSendRipple.setVisibility(View.GONE);
        } else {
            btnMoreRipple.setVisibility(View.GONE);
            buttonSendRipple.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(final View v) {
        // isRapidDuplicateTap drops a repeated quick tap on the same view id, so one gesture
        // cannot run a case twice. Cases that call EventTracker.track log the click under
        // clickCountFormal and clickPlace with a fixed label.
        if (ConstellationUtils.isRapidDuplicateTap(v.getId())) return;
        switch (v.getId()) {
            case R.id.mLeftBackButton:
                hideKeyboard();
                getFragmentManager().popBackStack();
                break;
            case R.id.right_menu_button:
                hideKeyboard();
                // In a one-to-one chat, the menu opens the person's details unless
                // allowJumpToDetails is false, in which case it pops back. In a group it opens
                // GroupDetailsFragment with chatId as the groupId argument.
                if (chatType == 1) {
                    if (allowJumpToDetails) {
                        jumpToPeopleDetails();
                    } else {
                        getFragmentManager().popBackStack();
                    }
                } else { // 群详情
                    Bundle args = new Bundle();
                    args.putString("groupId", chatId);
                    GroupDetailsFragment details = new GroupDetailsFragment();
                    details.setArguments(args);
                    FragmentNavigator.jumpToFragmentDefaultAnim(getFragmentManager(), R.id.content, details, this, chatId, 0);
                }
                EventTracker.track("clickCountFormal", "clickPlace",
                        "\u804a\u5929_\u4eba\u7269\u8be6\u60c5");
                break;
            case R.id.mButtonSetModeVoice:
                switchToVoiceMode(mButtonSetModeVoiceRipple);
                EventTracker.track("clickCountFormal", "clickPlace", "\u804a\u5929_\u8bed\u97f3");
                break;
            case R.id.mButtonSetModeKeyboard:
                switchToKeyboardMode(mButtonSetModeKeyboardRipple);
                break;
            // Tapping the field closes the more panel, the emoji grid and the button container and
            // shows the emotion button. ChatFragmentClosure8 then runs 100 ms later.
            case R.id.mEditTextContent:
                more.setVisibility(View.GONE);
                iv_emoticons_normal.setVisibility(View.VISIBLE);
                emojiIconContainer.setVisibility(View.GONE);
                btnContainer.setVisibility(View.GONE);
                new Handler().postDelayed(new ChatFragmentClosure8(this), 100);
                break;
            case R.id.iv_emoticons_normal:
                // emotionPanelShown drives this toggle. Showing opens the more panel on the emoji
                // grid instead of the buttons and hides the keyboard; hiding closes both panels.
                if (emotionPanelShown) {
                    emotionPanelShown = false;
                    more.setVisibility(View.GONE);
                    emojiIconContainer.setVisibility(View.GONE);
                } else {
                    emotionPanelShown = true;
                    more.setVisibility(View.VISIBLE);
                    btnContainer.setVisibility(View.GONE);
                    emojiIconContainer.setVisibility(View.VISIBLE);
                    hideKeyboard();
                    new Handler().postDelayed(new ChatFragmentClosure7(this), 100);

                }
                EventTracker.track("clickCountFormal", "clickPlace", "\u804a\u5929_\u8868\u60c5");
                break;
            case R.id.btnMoreRipple:
                toggleMorePanel();
                break;
            case R.id.btn_send_ripple:
                // Sends the field's current text. Blank text is ignored inside sendTextMessage.
                sendTextMessage(mEditTextContent.getText().toString());
                break;
            case R.id.take_picture_btn:
                // removeOverlay goes through the camera permission check before the camera opens.
                removeOverlay();
                EventTracker.track("clickCountFormal", "clickPlace", "\u804a\u5929_\u62cd\u7167");
                break;
            case R.id.picture_btn:
                openImagePicker();
                EventTracker.track("clickCountFormal", "clickPlace", "\u804a\u5929_\u56fe\u7247");
                break;
            case R.id.location_btn:
                addOverlay();
                EventTracker.track("clickCountFormal", "clickPlace", "\u804a\u5929_\u4f4d\u7f6e");
                break;
            // Page buttons map to pager items 0, 1 and 2. The chosen button gets kind_selected and
            // the other two kind_unselected, and nothing changes when that page is already shown.
            case R.id.default_page_point:
                if (expressionViewpager.getCurrentItem() != 0) {
                    expressionViewpager.setCurrentItem(0);
                    mEmotionPageKind1.setBackgroundResource(R.color.kind_selected);
                    mEmotionPageKind2.setBackgroundResource(R.color.kind_unselected);
                    mEmotionPageKind3.setBackgroundResource(R.color.kind_unselected);
                }
                EventTracker.track("clickCountFormal", "clickPlace",
                        "\u804a\u5929_\u57fa\u672c\u8868\u60c5");
                break;
            case R.id.orther_page_point:
                if (expressionViewpager.getCurrentItem() != 1) {
                    expressionViewpager.setCurrentItem(1);
                    mEmotionPageKind1.setBackgroundResource(R.color.kind_unselected);
                    mEmotionPageKind2.setBackgroundResource(R.color.kind_selected);
                    mEmotionPageKind3.setBackgroundResource(R.color.kind_unselected);
                }
                EventTracker.track("clickCountFormal", "clickPlace",
                        "\u804a\u5929_\u6316\u8c46\u8868\u60c5");
                break;
            case R.id.orther_page_point2:
                if (expressionViewpager.getCurrentItem() != 2) {
                    expressionViewpager.setCurrentItem(2);
                    mEmotionPageKind1.setBackgroundResource(R.color.kind_unselected);
                    mEmotionPageKind2.setBackgroundResource(R.color.kind_unselected);
                    mEmotionPageKind3.setBackgroundResource(R.color.kind_selected);
                }
                EventTracker.track("clickCountFormal", "clickPlace",
                        "\u804a\u5929_\u52a8\u6001\u8868\u60c5");
                break;
            default:
                break;
        }
    }

    /**
     * Cycles through three states. A closed panel opens on the action buttons with the keyboard
     * hidden. An open panel on the emoji grid switches to the buttons. An open panel on the
     * buttons closes. Every call then posts ChatFragmentClosure10 to run 100 ms later.
     */
    public void toggleMorePanel(){
        if (more.getVisibility() == View.GONE) {
            hideKeyboard();
            more.setVisibility(View.VISIBLE);
            btnContainer.setVisibility(View.VISIBLE);
            emojiIconContainer.setVisibility(View.GONE);
        } else {
            if (emojiIconContainer.getVisibility() == View.VISIBLE) {
                emojiIconContainer.setVisibility(View.GONE);
                btnContainer.setVisibility(View.VISIBLE);
                iv_emoticons_normal.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.GONE);
            }

        }
        new Handler().postDelayed(new ChatFragmentClosure10(this), 100);
    }

    protected void initOverlayParams() {
        // Set first, so the static handle is valid as soon as views are being built.
        instance = this;

        // Loads fourteen chat emotion drawables into emotionDrawables.
        emotionDrawables = new Drawable[]{getResources().getDrawable(R.drawable
                .emotion_chat_1), getResources().getDrawable(R.drawable.emotion_chat_2),
                getResources().getDrawable(R.drawable.emotion_chat_3), getResources()
                        .getDrawable(R.drawable.emotion_chat_4), getResources().getDrawable(R
                        .drawable.emotion_chat_5), getResources().getDrawable(R.drawable
                        .emotion_chat_6), getResources().getDrawable(R.drawable.emotion_chat_7),
                getResources().getDrawable(R.drawable.emotion_chat_8), getResources()
                        .getDrawable(R.drawable.emotion_chat_9), getResources().getDrawable(R
                        .drawable.emotion_chat_10), getResources().getDrawable(R.drawable
                        .emotion_chat_11), getResources().getDrawable(R.drawable
                        .emotion_chat_12), getResources().getDrawable(R.drawable
                        .emotion_chat_13), getResources().getDrawable(R.drawable
                        .emotion_chat_14)};

        // One ChatInputCallback is shared by three EmotionFragment pages, kinds 1 to 3, which sit
        // at pager positions 0 to 2 and match the three page buttons.
        ChatInputCallback callback = new ChatInputCallback(this);
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(EmotionFragment.newInstance(1, callback));
        fragments.add(EmotionFragment.newInstance(2, callback));
        fragments.add(EmotionFragment.newInstance(3, callback));
        EmotionPageAdapter emotionPageAdapter = new EmotionPageAdapter(fragments,
                getChildFragmentManager());
        expressionViewpager.setAdapter(emotionPageAdapter);

        edittext_layout.requestFocus();
        // handler is a MicImageHandler created together with the fragment, so it is non-null when
        // the recorder receives it.
        voiceRecorder = new VoiceRecorder(handler);

        // Unlike initChatSession, this tolerates missing arguments.
        if (getArguments() != null && getArguments().getString("lastClass") != null) {
            lastClass = getArguments().getString("lastClass");
        }

        // Single-select picker attached to wrapper_btn_photo. It offers a clear option, leaves
        // album cropping on and reports through pickCallback. It reads from rootView, so the
        // layout must already be inflated.
        inputPanel = new ImagePickerBuilder(this, rootView.findViewById(R.id.wrapper_btn_photo),
                R.id.attached_file_image).setMultiSelect(false).setShowClearOption(true)
                .setNoCropFromAlbum(false).setCallback(pickCallback).build();

    }

    /**
     * Redraws and scrolls to the last row. Any exception, such as a call made before
     * messageAdapter exists, is logged instead of thrown.
     */
    public void refreshMessages() {
        try {
            messageAdapter.refresh();
            scrollToPosition(listView.getCount() - 1);
        } catch (Exception e) {
            AppLogger.warn(TAG2, "exception.", e);
        }
    }

    /**
     * Does nothing when the window's whole softInputMode value equals SOFT_INPUT_STATE_HIDDEN. It
     * also does nothing when no view has focus, because the window token comes from the focused
     * view.
     */
    public void hideKeyboard() {
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager
                .LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
    }

    /**
     * Only the emotion-button case in onClick changes this flag; toggleMorePanel does not update
     * it.
     */
    private boolean emotionPanelShown = false;

    /**
     * Request code 3 carries a position extra, with resultCode 1 meaning copy text to the
     * clipboard and 2 meaning delete. A null intent or an out-of-range position returns early.
     * Those result codes never equal RESULT_OK (-1), so the later block only sees OK results: code
     * 2 clears the conversation, 18 sends the camera photo, 11 sends an image path from the
     * clipboard, and other codes redraw.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.verbose(TAG2, "on activity result");
        if (requestCode == 3) {
            if (data == null) {
                return;
            }
            final int position = data.getIntExtra("position", -1);
            if (position < 0 || position >= messageAdapter.getCount()) {
                return;
            }

            switch (resultCode) {
                case 1:
                    AppLogger.verbose(TAG2, "copy message.");
                    EMMessage copyMsg = messageAdapter.getItem(position);
                    // Copy expects a text message; an item with another body type makes this cast
                    // throw.
                    TextMessageBody body = (TextMessageBody) copyMsg.getBody();
                    clipboard.setText(body.getMessage());
                    break;
                case 2:
                    AppLogger.verbose(TAG2, "delete message");
                    EMMessage deleteMsg = messageAdapter.getItem(position);
                    conversation.removeMessage(deleteMsg.getMsgId());
                    messageAdapter.refresh();
                    // Scrolls to the row above the deleted one. Deleting position 4 selects 3,
                    // while deleting position 0 gives -1, which scrollToPosition ignores.
                    scrollToPosition(data.getIntExtra("position", messageAdapter.getCount()) - 1);
                    break;
                default:
                    break;
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                // 清空会话
                EMChatManager.getInstance().clearConversation(chatId);
                messageAdapter.refresh();
            } else if (requestCode == 18) { // 发送照片
                // The photo is sent only if cameraFile was set by openCamera and the camera
                // actually wrote it.
                if (cameraFile != null && cameraFile.exists()) {
                    AppLogger.info(TAG2, "camareFile : " + cameraFile.getAbsolutePath());
                    sendImageMessage(cameraFile.getAbsolutePath());
                }
            } else if (requestCode == 11) {
                if (!TextUtils.isEmpty(clipboard.getText())) {
                    String st = clipboard.getText().toString();
                    // Only clipboard text that starts with the marker prefix is sent. replace
                    // removes every occurrence of the marker, and the remainder is used as the
                    // image path.
                    if (st.startsWith("EASEMOBIMG")) {
                        sendImageMessage(st.replace("EASEMOBIMG", ""));
                    }
                }
            } else {
                // For other codes, a non-empty conversation is redrawn and the OK result passed up
                // to the activity. An empty one is redrawn only for code 21.
                if (conversation.getMsgCount() > 0) {
                    messageAdapter.refresh();
                    getActivity().setResult(Activity.RESULT_OK);
                } else if (requestCode == 21) {
                    messageAdapter.refresh();
                }
            }
        }
    }

    /**
     * Receives VoiceRecorder updates and is set to null in onDestroy.
     */
    private Handler handler = new MicImageHandler(this);

    /**
     * Sends emotionJson as a TXT message flagged with static_big_emotion. After adding it locally,
     * it calls EMChatManager.sendMessage itself, which sendTextMessage does not. Empty input is
     * ignored without trimming.
     */
    public void sendStaticBigEmotion(String emotionJson) {
        AppLogger.info(TAG2, "sendStaticBigEmotion");
        String content = emotionJson;
        if (content.length() > 0) {
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            if (chatType == 2) {
                message.setChatType(EMMessage.ChatType.GroupChat);
            }
            TextMessageBody txtBody = new TextMessageBody(content);
            // 设置消息body
            message.addBody(txtBody);
            message.setReceipt(chatId);

            message.setAttribute("appUserName", UserSession
                    .getUserInfo().getUserName() == null ? "" : UserSession.getUserInfo()
                    .getUserName());
            message.setAttribute("userAvatarUrl",
                    UserSession.getUserInfo().getAvatarUrl() == null ? "" : UserSession
                            .getUserInfo().getAvatarUrl());
            message.setAttribute("userInfoId", Long.toString
                    (UserSession.getUserInfo().getUserInfoId()));
            message.setAttribute("gender", Integer.toString
                    (UserSession.getUserInfo().getGender()));
            message.setAttribute("static_big_emotion", true);
            message.setAttribute("notifyPromptType",
                    Integer.toString(2));

            conversation.addMessage(message);
            messageAdapter.refresh();
            scrollToPosition(listView.getCount() - 1);
            try {
                // A send failure is only printed, so the message stays in the conversation and the
                // activity result is still set to OK.
                EMChatManager.getInstance().sendMessage(message);
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
            getActivity().setResult(Activity.RESULT_OK);
        }
    }

    /**
     * Same flow as sendStaticBigEmotion, but the TXT message is flagged with gif_emotion instead.
     */
    public void sendEmojiMessage(String emojiJson) {
        String content = emojiJson;
        if (content.length() > 0) {
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            if (chatType == 2) {
                message.setChatType(EMMessage.ChatType.GroupChat);
            }
            TextMessageBody txtBody = new TextMessageBody(content);
            // 设置消息body
            message.addBody(txtBody);
            message.setReceipt(chatId);

            message.setAttribute("appUserName", UserSession
                    .getUserInfo().getUserName() == null ? "" : UserSession.getUserInfo()
                    .getUserName());
            message.setAttribute("userAvatarUrl",
                    UserSession.getUserInfo().getAvatarUrl() == null ? "" : UserSession
                            .getUserInfo().getAvatarUrl());
            message.setAttribute("userInfoId", Long.toString
                    (UserSession.getUserInfo().getUserInfoId()));
            message.setAttribute("gender", Integer.toString
                    (UserSession.getUserInfo().getGender()));
            message.setAttribute("gif_emotion", true);
            message.setAttribute("notifyPromptType",
                    Integer.toString(2));

            conversation.addMessage(message);
            messageAdapter.refresh();
            scrollToPosition(listView.getCount() - 1);
            try {
                EMChatManager.getInstance().sendMessage(message);
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
            getActivity().setResult(Activity.RESULT_OK);
        }
    }

    /**
     * Selects position only when it lies within 0 to count - 1; for example, a count of 10 accepts
     * 0 to 9 and ignores -1. A NullPointerException, such as from an unbound listView, is
     * swallowed.
     */
    public void scrollToPosition(int position) {
        try {
            AppLogger.warn(TAG2, "setListViewSelection. position:" + position + ", count: " + listView
                    .getCount());
            if (position >= 0 && position < listView.getCount()) {
                listView.setSelection(position);
            }
        } catch (NullPointerException e) {
            // do nothing
        }
    }

    public String getChatId() {
        return chatId;
    }

    /**
     * Returns the same chatId as getChatId.
     */
    public String getSessionId() {
        return chatId;
    }

    /**
     * Feeds a DEL key-down into the field, so it deletes as the delete key would, relative to the
     * current cursor.
     */
    public void sendBackspace() {
        mEditTextContent.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent
                .ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before the rest of the pause work, so the flag is already false while playback
        // and recording are stopped.
        resumed = false;

        if (wakeLock.isHeld()) {
            wakeLock.release();
        }

        // Stops voice playback owned by VoicePlayClickListener, but only while it reports playing
        // and has a current listener.
        if (VoicePlayClickListener.isPlaying && VoicePlayClickListener.currentPlayListener !=
                null) {
            // 停止语音播放
            VoicePlayClickListener.currentPlayListener.stopPlayVoice();
        }

        // An in-progress recording is discarded rather than sent, and its indicator hidden. Any
        // exception from the recorder is swallowed.
        try {
            // 停止录音
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
                recordingContainer.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the list before resumed and instance are restored.
        messageAdapter.refresh();
        resumed = true;
        instance = this;
    }

    /**
     * Clears the static instance, unregisters the group listener added in initChatSession, hides
     * the keyboard, posts CountChangedEvent(1) and drops handler before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        instance = null;
        if (groupChangeListener != null) {
            EMGroupManager.getInstance().removeGroupChangeListener(groupChangeListener);
        }
        hideKeyboard();
        BusProvider.getMainBus().post(new CountChangedEvent(1));
        handler = null;
        System.gc();
        super.onDestroy();
    }

    /**
     * Bus handler: any ExitGroupEvent pops the back stack.
     */
    @Subscribe
    public void onExitGroupEvent(ExitGroupEvent event) {
        getFragmentManager().popBackStack();
    }

    /**
     * Frees adapter resources with clean, clears the listeners, releases the image picker and then
     * stores or removes the draft before the superclass call.
     */
    @Override
    public void onDestroyView() {

        messageAdapter.clean();
        listView.setOnScrollListener(null);
        buttonPressToSpeak.setOnTouchListener(null);
        mEditTextContent.setOnTouchListener(null);
        listView.setOnTouchListener(null);

        mEditTextContent.setOnClickListener(null);
        mLeftBackButton.setOnClickListener(null);
        mRightMenuButton.setOnClickListener(null);
        mEmotionPageKind1.setOnClickListener(null);
        mEmotionPageKind2.setOnClickListener(null);
        mEmotionPageKind3.setOnClickListener(null);
        buttonSendRipple.setOnRippleCompleteListener(null);
        btnMoreRipple.setOnRippleCompleteListener(null);
        mButtonSetModeVoiceRipple.setOnRippleCompleteListener(null);
        mButtonSetModeKeyboardRipple.setOnRippleCompleteListener(null);
        mTakePicture.setOnClickListener(null);
        mPicture.setOnClickListener(null);
        mLocation.setOnClickListener(null);
        iv_emoticons_normal.setOnClickListener(null);

        mEditTextContent.addTextChangedListener(null);
        expressionViewpager.setOnPageChangeListener(null);
        mLeftBackButtonRipple.setOnRippleCompleteListener(null);
        mRightMenu.setOnRippleCompleteListener(null);
        mTakePictureRipple.setOnRippleCompleteListener(null);
        mPictureRipple.setOnRippleCompleteListener(null);
        mLocationRipple.setOnRippleCompleteListener(null);
        iv_emoticons_normal_ripple.setOnRippleCompleteListener(null);
        // inputPanel stays null if initOverlayParams never ran.
        if (inputPanel != null) inputPanel.release();

        // Non-blank text is stored untrimmed as the draft for chatId. Blank or empty text removes
        // the entry under "chat_content_draft" plus chatId.
        if (mEditTextContent.getText() != null && !mEditTextContent.getText().toString().trim().equals("")) {
            BeanCache.putChatDraft(chatId, mEditTextContent.getText().toString());
        } else {
            BeanCache.remove("chat_content_draft" + chatId);
        }

        super.onDestroyView();
    }

}
