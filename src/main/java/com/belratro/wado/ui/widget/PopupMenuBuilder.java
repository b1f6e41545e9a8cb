package com.belratro.wado.ui.widget;

import android.content.Context;
import android.view.View;

import com.belratro.wado.R;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.publish.PhotoEditBuilder;

/**
 * 参加话题/活动的菜单: 拍照 或 从相册选择, 选中后打开发布页(带上话题分类).
 */
public class PopupMenuBuilder {
    private static final int MODE_CAMERA = 0;
    private static final int MODE_ALBUM = 1;

    private final Context context;
    private BaseFragment fragment;
    private String topicTitle;
    private String category;

    public PopupMenuBuilder(Context context) {
        this.context = context;
    }

    public PopupMenuBuilder setFragment(BaseFragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public PopupMenuBuilder setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
        return this;
    }

    public PopupMenuBuilder setCategory(String category) {
        this.category = category;
        return this;
    }

    public MenuPopupWindow build() {
        return new MenuPopupBuilder(context)
                .setFirstButton(R.string.camera_take_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startPublish(MODE_CAMERA);
                    }
                })
                .setSecondButton(R.string.msg_album_put, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startPublish(MODE_ALBUM);
                    }
                })
                .setSixthButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .create();
    }

    private void startPublish(int mode) {
        if (fragment == null) {
            return;
        }
        new PhotoEditBuilder(fragment)
                .setMode(mode)
                .setCategory(category != null ? category : topicTitle)
                .start();
    }
}
