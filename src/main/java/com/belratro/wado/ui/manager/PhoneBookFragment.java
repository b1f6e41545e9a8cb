/*
 * Shows the device contacts as a list, where contacts who already joined can be followed and an
 * invitation SMS can be composed for the others. initViews sets up the adapter, presenters and
 * back button, then after 300 ms checks the READ_CONTACTS permission. The contacts presenter
 * reports back through the PhoneBookView callbacks, which append rows, open a profile or start the
 * SMS composer. Follow results arrive through FollowCountView and the Otto PositionEvent handler,
 * and onDestroy detaches both presenters.
 */
package com.belratro.wado.ui.manager;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.Bus.event.PositionEvent;
import com.belratro.wado.model.models.PhoneBookListItem;
import com.belratro.wado.mvp.attention.PeopleFollowPresenter;
import com.belratro.wado.mvp.attention.PeopleFollowPresenterImpl;
import com.belratro.wado.presenter.contact.ContactsPresenter;
import com.belratro.wado.presenter.contact.ContactsPresenterImpl;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.main.people.PeopleDetailsFragment;
import com.belratro.wado.ui.widget.CustomRecyclerView;
import com.belratro.wado.ui.widget.CustomToast;
import com.belratro.wado.ui.widget.DialogBuilder;
import com.belratro.wado.listener.fragment.FollowCountView;
import com.belratro.wado.ui.mvp.view.PhoneBookView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class PhoneBookFragment extends BaseFragment implements PhoneBookView, FollowCountView {

    private static final String TAG = PhoneBookFragment.class.getSimpleName();

    @BindView(R.id.back)
    Button mBack;

    @BindView(R.id.recycler_view)
    CustomRecyclerView mRecyclerView;

    /**
     * The fragment owns this list and the adapter holds the same instance, so showPhoneBooks can
     * append to it and then notify the adapter.
     */
    private List<PhoneBookListItem> phoneBookList;

    private ContactsPresenter phoneBookPresenter;
    private PeopleFollowPresenter attentionController;
    private PhoneBookListAdapter adapter;

    /**
     * Must run after the views are bound, since it touches mRecyclerView. The adapter receives the
     * still-empty list that later gets filled, and the follow presenter is tagged with this
     * class's simple name.
     */
    private void initOverlayParams() {
        phoneBookList = new ArrayList<>();

        phoneBookPresenter = new ContactsPresenterImpl(this);
        attentionController = new PeopleFollowPresenterImpl(this, this.getClass().getSimpleName());

        adapter = new PhoneBookListAdapter(phoneBookList, phoneBookPresenter, attentionController);
        mRecyclerView.setAdapter(adapter);
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void addOverlay() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
    }

    /**
     * With READ_CONTACTS granted, contacts load at once. If the system asks for a rationale, a
     * dialog explains first and its OK button requests the permission; otherwise the request goes
     * out directly. Every request uses code 8, which onRequestPermissionsResult matches.
     */
    final void removeOverlay() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            phoneBookPresenter.loadContacts();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS)) {
            // explain why the contacts are needed before asking again
            new DialogBuilder(getActivity()).setMessage(R.string.permission_contact_request).setPositiveButton(R.string.dialog_ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 8);
                        }
                    }
            ).setNegativeButton(R.string.dialog_cancel, null).create().show();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 8);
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

    /**
     * Returns false once the fragment is detached from its activity or not visible.
     */
    @Override
    public boolean isActive() {
        return getActivity() != null && isVisible();
    }

    @Override
    public void clearState() {

    }

    /**
     * Passes the row index at which the adapter shows the invitation heading above the
     * phone-friend rows.
     */
    @Override
    public void showPhoneBookCount(int position) {
        adapter.setInvitationPosition(position);
    }

    @Override
    public void setFollowCount(long userId, int followNum) {
        showError(WadoApplication.appContext.getString(R.string.recommend_user_attend_success));
    }

    /**
     * Opens an SMS composer addressed through a smsto: URI, with the invitation text prefilled in
     * sms_body. startActivity throws ActivityNotFoundException if no app handles ACTION_SENDTO.
     */
    @Override
    public void showPhoneBookMessage(String phoneNum) {
        Intent smsIntent = new Intent(android.content.Intent.ACTION_SENDTO);
        smsIntent.setData(Uri.parse("smsto:" + phoneNum));
        smsIntent.putExtra("sms_body", WadoApplication.appContext.getString(R.string.invitation_message));
        startActivity(smsIntent);
    }

    /**
     * Each call appends to the existing rows, then notifyDataSetChanged rebinds the whole list.
     */
    @Override
    public void showPhoneBooks(List<PhoneBookListItem> list) {
        phoneBookList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPhoneBookPosition(long useInfoId) {
        PeopleDetailsFragment.loadUser(this, useInfoId);
    }

    @Override
    public void setFollowerCount(long userId, int followgNum) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_book;
    }

    @Override
    public void showToast(String msg) {
        CustomToast.makeText(getActivity(), msg, 0).show();
    }


    /**
     * Receives PositionEvent through Otto. The guards skip events that arrive before initViews
     * built the adapter or after the fragment is detached. event.topicId is the user id the
     * adapter compares.
     */
    @Subscribe
    public void changeAttentionState(PositionEvent event) {
        if (isAdded() && mRecyclerView != null && adapter != null) {
            adapter.refreshAttendState(mRecyclerView, event.topicId, event.selected);
        }
    }

    /**
     * The adapter and list must exist before the delayed permission check, because that check may
     * call loadContacts right away. The isAdded test skips the check if the fragment was removed
     * during the 300 ms wait.
     */
    @Override
    protected void initViews() {
        initOverlayParams();
        addOverlay();

        final Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    removeOverlay();
                }
            }
        }, 300);
    }

    @Override
    public void showError(String errorMessage) {
        CustomToast.makeText(getActivity(), errorMessage, 0).show();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * The null checks cover a destroy that happens before initViews created the presenters.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (phoneBookPresenter != null) {
            phoneBookPresenter.detach();
        }
        if (attentionController != null) {
            attentionController.detach();
        }
    }

    /**
     * Only request code 8 is handled. A single granted result loads contacts, while a denial or an
     * empty grantResults from a cancelled request shows a toast through the application context.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 8) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                phoneBookPresenter.loadContacts();
            } else {
                CustomToast.makeText(WadoApplication.appContext, R.string.permission_contact, 0).show();
            }
        }
    }

}
