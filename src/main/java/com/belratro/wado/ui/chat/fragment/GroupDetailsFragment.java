/*
 * Shows a chat group's details: the name with member count, a grid of members, a toggle that
 * blocks group messages, and actions to clear history or leave the group. initViews reads groupId
 * from the arguments, takes the locally cached EMGroup, fills the title and grid, then
 * refreshGroupFromServer fetches the group on a background thread, saves it locally and reapplies
 * the title, grid and toggle on the UI thread. Blocking runs in an AsyncTask, leaving runs on a
 * plain Thread and then tells the app server over REST, and clearing history runs on the calling
 * thread. The clear and leave paths share one progressDialog, which initViews creates.
 */
package com.belratro.wado.ui.chat.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.belratro.wado.GlobalUserInfo;
import com.belratro.wado.R;
import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.event.ChatMessageModifyEvent;
import com.belratro.wado.common.Bus.event.ExitGroupEvent;
import com.belratro.wado.common.logger.WDLog;
import com.belratro.wado.model.rest.restapi.RestHelper;
import com.belratro.wado.model.rest.service.CancelGroupUserService;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.TopBar;
import com.belratro.wado.ui.TopBarClickListener;
import com.belratro.wado.ui.chat.api.ChatApi;
import com.belratro.wado.ui.chat.easemob.widget.ExpandGridView;
import com.belratro.wado.ui.main.people.PeopleDetailsFragment;
import com.belratro.wado.ui.widget.AppTip;
import com.belratro.wado.ui.widget.CustomDialog$Builder;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 群详情页面
 */
public class GroupDetailsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Also used as the log tag by the grid adapter's click listener and avatar callback.
     */
    static final String TAG = GroupDetailsFragment.class.getSimpleName();

    /**
     * Fields stay package-private so GroupDetailsFragment$$ViewBinder in the same package can
     * assign them directly.
     */
    @BindView(R.id.gv_people_chat_group_activity)
    ExpandGridView userGridview;
    @BindView(R.id.rl_switch_block_groupmsg)
    RelativeLayout  rl_switch_block_groupmsg;
    /**
     * 群消息被屏蔽时显示此子view
     */
    @BindView(R.id.iv_switch_block_groupmsg)
    ImageView       iv_switch_block_groupmsg;
    /**
     * Kept in the opposite visibility to iv_switch_block_groupmsg; onClick reads the block image's
     * visibility as the current blocked state.
     */
    @BindView(R.id.iv_switch_unblock_groupmsg)
    ImageView       iv_switch_unblock_groupmsg;
    @BindView(R.id.rl_clear_all_history)
    RelativeLayout  clearAllHistory;
    @BindView(R.id.bt_exit_group)
    RelativeLayout  exitGroup;
    @BindView(R.id.top_bar_chat_more_back)
    TopBar          topBar;
    @BindView(R.id.tv_group_chat_more_title)
    TextView        groupNameDisplay;
    /**
     * groupId comes from the "groupId" argument; group is the locally cached group for that id.
     */
    String groupId;
    EMGroup        group;
    GroupDetailsFragment$GridAdapter   gridAdapter;
    /**
     * Shared by clear-history and leave-group; each path sets its own message before showing it.
     */
    ProgressDialog progressDialog;

    /**
     * Shows a tip from a string resource with 0 passed as the third argument.
     */
    private void showTip(int messageId) {
        AppTip.fromResource(getActivity(), messageId, 0).show();
    }

    /**
     * Static entry point that lets GroupDetailsFragmentGridAdapterClosure reach the private
     * jumpToPeopleDetail.
     */
    static void access$4800(GroupDetailsFragment fragment, String chatId) {
        fragment.jumpToPeopleDetail(chatId);
    }

    /**
     * 跳转到好友详情页
     *
     * @param chatId
     */
    private void jumpToPeopleDetail(String chatId) {
        // chatId must be non-null because equalsIgnoreCase is called on it. Tapping your own
        // avatar does nothing, since a case-insensitive match with the signed-in user's chat id
        // skips the whole branch.
        WDLog.log(TAG, "jump to people detail page. chatId:" + chatId);
        if (!chatId.equalsIgnoreCase(GlobalUserInfo.getChatId())) {
            long userInfoId = ChatApi.getUserInfoId2(getActivity(), chatId, null);
            // A result of -1 means no user info id was found locally for this chat id, so only a
            // tip is shown.
            if (userInfoId == -1) {
                WDLog.log(TAG, "search userInfoId by chatId from local DB fail.");
                showTip(R.string.click_wrong);
            } else {
                PeopleDetailsFragment.loadUser(this, userInfoId);
            }
        }
    }

    /**
     * 清空群聊天记录
     */
    public void clearGroupHistory() {
        try {
            // This runs on the caller's thread, which is the UI thread when started from the
            // confirm dialog. Posting ChatMessageModifyEvent on the main bus lets subscribers
            // refresh after the conversation is cleared.
            EMChatManager.getInstance().clearConversation(group.getGroupId());
            progressDialog.dismiss();
            BusProvider.getMainBus().post(new ChatMessageModifyEvent());
        } catch (Exception e) {
            e.printStackTrace();
            WDLog.log(TAG, e.toString());
        }
    }

    /**
     * 设置屏蔽群消息或者取消屏蔽
     *
     * @param block 是否屏蔽
     */
    public void setGroupMessageBlocked(final boolean block) {
        // The network call runs in doInBackground, and any exception becomes false. The captured
        // block flag decides both which call is made and which result is shown.
        new AsyncTask<String, Integer, Boolean>() {
            @Override
            protected Boolean doInBackground(String... params) {
                if (block) {
                    try {
                        EMGroupManager.getInstance().blockGroupMessage(groupId);
                    } catch (EaseMobException e) {
                        WDLog.log(TAG, "block group message fail.");
                        e.printStackTrace();
                        return false;
                    } catch (Exception e) {
                        WDLog.log(TAG, "unblock group message fail.");
                        e.printStackTrace();
                        return false;
                    }
                } else {
                    try {
                        EMGroupManager.getInstance().unblockGroupMessage(groupId);
                    } catch (EaseMobException e) {
                        WDLog.log(TAG, "unblock group message fail.");
                        e.printStackTrace();
                        return false;
                    } catch (Exception e) {
                        WDLog.log(TAG, "unblock group message fail.");
                        e.printStackTrace();
                        return false;
                    }
                }
                return true;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                showBlockResult(result);
            }

            // The overlay shown by onClick is hidden on both success and failure. On success the
            // two images swap, so a visible block image means blocked. On failure they stay as
            // they were and a block- or unblock-specific tip is shown.
            protected void showBlockResult(Boolean result) {
                hideOverlay();
                if (result) {
                    if (block) {
                        iv_switch_block_groupmsg.setVisibility(View.VISIBLE);
                        iv_switch_unblock_groupmsg.setVisibility(View.INVISIBLE);
                    } else {
                        iv_switch_block_groupmsg.setVisibility(View.INVISIBLE);
                        iv_switch_unblock_groupmsg.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (block) {
                        AppTip.fromResource(getActivity(), R.string.block_group_fail, 0).show();
                    } else {
                        AppTip.fromResource(getActivity(), R.string.unblock_group_fail, 0).show();
                    }
                }
            }
        }.execute();
    }

    protected void refreshGroupFromServer() {
        // Exceptions are swallowed, so on any failure the screen keeps showing the cached values
        // from initViews.
        new Thread(new Runnable() {
            public void run() {
                try {
                    EMGroup returnGroup = EMGroupManager
                            .getInstance().getGroupFromServer(groupId);
                    // 保存本地群信息
                    EMGroupManager.getInstance().createOrUpdateLocalGroup(returnGroup);
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            // The UI runnable may run after the fragment is detached; isAdded
                            // keeps it from touching views in that case.
                            if (isAdded()) {
                                // For example, a group named Team with 5 affiliations gives the
                                // title 群名称：Team(5人).
                                groupNameDisplay.setText("群名称：" + group.getGroupName() + "(" + group.getAffiliationsCount() + "人)");
                                gridAdapter.notifyDataSetChanged();
                                if (group.getMsgBlocked()) {
                                    iv_switch_block_groupmsg.setVisibility(View.VISIBLE);
                                    iv_switch_unblock_groupmsg.setVisibility(View.INVISIBLE);
                                } else {
                                    iv_switch_block_groupmsg.setVisibility(View.INVISIBLE);
                                    iv_switch_unblock_groupmsg.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        }).start();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. The dialog is created if missing, and its initial message is
        // replaced in both handled cases.
        if (resultCode == Activity.RESULT_OK) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("正在添加...");
                progressDialog.setCanceledOnTouchOutside(false);
            }
            // Request code 1 leaves the group and 3 clears history. Case 3 falls into default,
            // which only breaks. Other codes create the dialog but never show it.
            switch (requestCode) {
                case 1:
                    progressDialog.setMessage("正在退出群聊...");
                    progressDialog.show();
                    leaveGroupInBackground();
                    break;
                case 3:
                    progressDialog.setMessage("正在清空群消息...");
                    progressDialog.show();
                    clearGroupHistory();
                default:
                    break;
            }
        }
    }

    /**
     * Marks the host activity's result as RESULT_OK before popping this fragment off the back
     * stack.
     */
    public void back(View view) {
        getActivity().setResult(Activity.RESULT_OK);
        getFragmentManager().popBackStack();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.em_activity_group_details;
    }

    @Override
    protected void initViews() {
        // Order matters. group is dereferenced right away, so the groupId argument must name a
        // group already known to EMGroupManager locally.
        rl_switch_block_groupmsg.setOnClickListener(this);
        groupId = getArguments().getString("groupId");
        group = EMGroupManager.getInstance().getGroup(groupId);
        topBar.setTopBarClickListener(new TopBarClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onLeftClick() {
                getFragmentManager().popBackStack();
            }
        });
        groupNameDisplay.setText("群名称：" + group.getGroupName() + "(" + group.getAffiliationsCount() + "人)");
        // The adapter is built from the cached group's member list.
        gridAdapter = new GroupDetailsFragment$GridAdapter(this, getActivity(), R.layout.em_grid_item, group.getMembers());
        userGridview.setAdapter(gridAdapter);
        // Started only after gridAdapter exists, because its UI callback calls
        // notifyDataSetChanged on it.
        refreshGroupFromServer();
        clearAllHistory.setOnClickListener(this);
        exitGroup.setOnClickListener(this);
        // Replaces any dialog made earlier, so the clear and leave paths always use this one.
        progressDialog = new ProgressDialog(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void onClick(View v) {
        // Only the three views given this fragment as listener in initViews reach here.
        switch (v.getId()) {
            case R.id.bt_exit_group:
                showExitGroupDialog();
                break;
            case R.id.rl_clear_all_history:
                // Clearing starts only after the user confirms; Cancel just closes the dialog.
                new CustomDialog$Builder(getActivity())
                        .setMessage(R.string.toast_confirm_clean_history)
                        .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                WDLog.log(TAG, "start to clean chat history.");
                                progressDialog.setMessage("正在清空群消息...");
                                progressDialog.show();
                                clearGroupHistory();
                            }

                        }).setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();
                break;
            case R.id.rl_switch_block_groupmsg:

                // The block image's visibility stands for the current state: visible means
                // blocked, so the tap unblocks. The group owner is stopped before showOverlay, so
                // no overlay is left showing.
                if (iv_switch_block_groupmsg.getVisibility() == View.VISIBLE) {
                    //如果自己是群主，不能取消屏蔽群
                    //此处技巧，直接用UI显示上的标识来判断，当前按钮是否已经打开，如果打开，则需要关闭
                    //如果没打开，则需要打开操作。
                    //此处为就是要关闭屏蔽聊天消息
                    WDLog.log(TAG, "change to unblock group msg");
                    WDLog.log(TAG, "group owner is " + group.getOwner() + ", GlobalUserInfo.chatId is " + GlobalUserInfo.getChatId());
                    if (group.getOwner() != null && GlobalUserInfo.getChatId().equals(group.getOwner())) {
                        showTip(R.string.tip_you_are_group_owner_cant_block);
                        return;
                    }
                    // The overlay stays up until showBlockResult hides it when the task finishes.
                    showOverlay();
                    setGroupMessageBlocked(false);
                } else {
                    //此处为就是要打开屏蔽聊天消息
                    WDLog.log(TAG, "change to block group msg");
                    WDLog.log(TAG, "group owner is " + group.getOwner() + ", GlobalUserInfo.chatId is " + GlobalUserInfo.getChatId());
                    // Unlike the unblock branch, any exception while checking ownership or
                    // starting the task is logged here, and the toggle stays as it was.
                    try {
                        //群主不能屏蔽自己建的群的消息
                        if (group.getOwner() != null && GlobalUserInfo.getChatId().equals(group.getOwner())) {
                            showTip(R.string.tip_you_are_group_owner_cant_block);
                        } else {
                            showOverlay();
                            setGroupMessageBlocked(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        WDLog.error(TAG, "change to block group msg fail.", e);
                    }

                }
                break;
            default:
                break;
        }

    }

    /**
     * 弹窗退群
     */
    public void showExitGroupDialog() {
        // Leaving starts only on OK; Cancel does nothing.
        new CustomDialog$Builder(getActivity())
                .setMessage(R.string.group_already_stop_chat)
                .setTitle(R.string.dialog_tip)
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        progressDialog.setMessage("正在退出群聊...");
                        progressDialog.show();
                        leaveGroupInBackground();
                    }
                }).create().show();
    }

    /**
     * 在新的线程中退群
     */
    final void leaveGroupInBackground() {
        // exitFromGroup blocks, so it runs off the UI thread. The app server is told only after
        // the chat service exit returns without throwing.
        new Thread(new Runnable() {

            public void run() {
                try {
                    EMGroupManager.getInstance().exitFromGroup(groupId);
                    //退群后告诉WADO服务器，此用户已经退出该群
                    notifyServerExitGroup();
                    getActivity().runOnUiThread(new Runnable() {

                        public void run() {
                            // On success the dialog closes, ExitGroupEvent is posted for
                            // subscribers, and this fragment is popped.
                            progressDialog.dismiss();
                            BusProvider.getMainBus().post(new ExitGroupEvent());
                            getFragmentManager().popBackStack();
                        }
                    });
                } catch (final Exception e) {
                    // The activity is read once and checked, so a fragment detached during the
                    // exit skips the failure tip.
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {

                        public void run() {
                            progressDialog.dismiss();
                            AppTip.fromText(activity, "退出群聊失败: " + e.getMessage(), 0).show();
                        }
                    });
                }

            }
        }).start();

    }

    /**
     * 通知服务器此用户已退出该群
     */
    final void notifyServerExitGroup() {
        // Sends the group id and the current user's chat id. The Retrofit callback only logs the
        // outcome, so a failed notification does not undo or block the exit.
        WDLog.log(TAG, "tellServerExitGroup");
        RestHelper.createService(CancelGroupUserService.class).cancel(groupId, GlobalUserInfo.getChatId(), new Callback<Object>() {
            @Override
            public void failure(RetrofitError error) {
                WDLog.log(TAG, "tellServerExitGroup fail.");
            }

            @Override
            public void success(Object o, Response response) {
                WDLog.log(TAG, "tellServerExitGroup success");
            }
        });
    }
}
