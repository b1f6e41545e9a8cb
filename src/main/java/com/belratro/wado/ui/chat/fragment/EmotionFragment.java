package com.belratro.wado.ui.chat.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belratro.wado.R;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.chat.easemob.utils.SmileUtils;

/**
 * 聊天表情面板的一页：1 基本表情（插入输入框），2 挖豆表情，3 动态表情（直接发送）
 */
public class EmotionFragment extends BaseFragment {

    @BindView(R.id.emotion_page)
    GridView mEmotionPage;

    @BindView(R.id.emotion_page_point_list_bg)
    LinearLayout mEmotionPagePointListBg;

    private int kind;
    private String[] codes;
    private EmotionInputCallback callback;

    public static EmotionFragment newInstance(int kind, EmotionInputCallback callback) {
        EmotionFragment fragment = new EmotionFragment();
        Bundle args = new Bundle();
        args.putInt("kind", kind);
        fragment.setArguments(args);
        fragment.callback = callback;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_emotion;
    }

    @Override
    protected void initViews() {
        kind = getArguments().getInt("kind", 1);
        codes = kind == 1 ? SmileUtils.EMOJIS : kind == 2 ? SmileUtils.STATIC_BIG_EMOTIONS : SmileUtils.GIF_EMOTIONS;
        // 表情不多，一页放下，不显示页码点
        mEmotionPagePointListBg.setVisibility(View.GONE);
        mEmotionPage.setNumColumns(kind == 1 ? 7 : 4);
        mEmotionPage.setAdapter(new EmotionGridAdapter());
        mEmotionPage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callback == null) {
                    return;
                }
                if (position == codes.length) {
                    callback.deleteLast();
                } else if (kind == 1) {
                    callback.insertSpannable(SmileUtils.getSmiledText(getActivity(), codes[position]));
                } else if (kind == 2) {
                    callback.sendText(codes[position]);
                } else {
                    callback.insertText(codes[position]);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        mEmotionPage.setOnItemClickListener(null);
        super.onDestroyView();
    }

    /**
     * 表情格子，基本表情最后一格是删除键
     */
    private class EmotionGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return kind == 1 ? codes.length + 1 : codes.length;
        }

        @Override
        public Object getItem(int position) {
            return position < codes.length ? codes[position] : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = (ImageView) convertView;
            if (view == null) {
                view = new ImageView(parent.getContext());
                int size = DensityUtils.dpToPx(kind == 1 ? 32f : 64f);
                view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            view.setImageResource(position < codes.length ? SmileUtils.getIconId(codes[position]) : R.drawable.ic_album_close);
            return view;
        }
    }
}
