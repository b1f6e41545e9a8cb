/*
 * Static helpers for list and profile views: counter and burst animations, rank and profile-field
 * binding, a tag cloud that wraps tags across rows of LinearLayouts, and avatar and name loading
 * for chat users. Avatar binding looks in BeanCache first and calls GetUserDetailsService only on
 * a miss. The result goes to AvatarLoadCallback or FragmentAvatarCallback, which fill the views
 * and populate the cache. fillTags and layoutTags work in a loop: each pass fills one row and
 * returns the unplaced tags as a comma string, or null to stop. The animation and avatar helpers
 * swallow exceptions, so a failure there ends the call silently.
 */
package com.belratro.wado.common.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.UserSession;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.DateUtils;
import com.belratro.wado.model.cache.BeanCache;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.model.models.UserBean;
import com.belratro.wado.model.rest.http.RestServiceFactory;
import com.belratro.wado.model.rest.service.GetUserDetailsService;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.chat.api.ChatApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 视图帮助类 ，负责解决视图类公用的操作
 */
public class ViewHelper {

    /**
     * Shared with the two avatar callbacks as their log tag.
     */
    static final String TAG = ViewHelper.class.getSimpleName();


    /**
     *  给Wado图标增量打上动画
     * @param iconView
     * @param collectionsView
     * @param adapter
     */
    public static void animateCollectionIncrement(ImageView iconView, TextView collectionsView, BiuBean adapter) {
        if(iconView == null || collectionsView == null || adapter == null) {
            return;
        }
        try{
            iconView.setImageResource(R.drawable.icon_wado);
            // Shows the bean's count plus one without changing the bean; for example, 7
            // collections displays 8.
            collectionsView.setText(String.valueOf(adapter.getCollections() + 1));
            AnimatorSet set = new AnimatorSet();
            // Scaling 1 to 2 to 1 on both axes together gives a single 500 ms pulse.
            ObjectAnimator s_Y = ObjectAnimator.ofFloat(iconView, "scaleY", 1, 2, 1);
            ObjectAnimator s_X = ObjectAnimator.ofFloat(iconView, "scaleX", 1, 2, 1);
            set.playTogether(s_Y, s_X);
            set.setDuration(500).start();
        } catch (Exception e) {

        }
    }

    /**
     *  给Wado图标减量打上动画
     * @param iconView
     * @param collectionsView
     * @param adapter
     */

    public static void animateCollectionDecrement(ImageView iconView, TextView collectionsView, BiuBean adapter) {
        if(iconView == null || collectionsView == null || adapter == null) {
            return;
        }
        try {
            iconView.setImageResource(R.drawable.icon_wado_gray);
            // At 1 or fewer collections a decrement would reach zero or below, so the text
            // resource is shown instead of a number; for example, 3 shows 2 and 1 shows the wado
            // text.
            if(adapter.getCollections() > 1)  {
                collectionsView.setText(String.valueOf(adapter.getCollections() - 1));
            } else {
                collectionsView.setText(R.string.wado);
            }
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator s_Y = ObjectAnimator.ofFloat(iconView, "scaleY", 1, 2, 1);
            ObjectAnimator s_X = ObjectAnimator.ofFloat(iconView, "scaleX", 1, 2, 1);
            set.playTogether(s_Y, s_X);
            set.setDuration(500).start();
        } catch (Exception e) {

        }

    }

    /**
     *  Biu 放大缩小的动画
     * @param viewItem
     * @param biu
     */

    public static void playBurstAnimation(View viewItem, ImageView biu) {
        if(viewItem == null || biu == null) {
            return ;
        }
        try{
            biu.setVisibility(View.VISIBLE);

           // viewItem grows from 0.1 to 1.2 while fading from half opacity to zero over 500 ms,
           // and this set starts at once.
           final ObjectAnimator out_scale_x = ObjectAnimator.ofFloat(viewItem, "scaleX", 0.1f, 1.2f);
           final ObjectAnimator out_scale_y = ObjectAnimator.ofFloat(viewItem, "scaleY", 0.1f, 1.2f);

            final ObjectAnimator out_alpha = ObjectAnimator.ofFloat(viewItem, "alpha", 0.5f, 0.0f);

            AnimatorSet out_all = new AnimatorSet();
            out_all.setInterpolator(new LinearInterpolator());
            out_all.playTogether(out_alpha, out_scale_x, out_scale_y);
            out_all.setDuration(500);
            out_all.start();

            // A second, independent chain for biu: the grow-in set runs first and the fade-out c_x
            // follows it.
            AnimatorSet sequentiallySet  = new AnimatorSet();
            AnimatorSet sequentially = new AnimatorSet();

            // Animates scaleX; b_Y pairs with it on scaleY. The keyframes rise past 1 and settle
            // back to 1.0.
            final ObjectAnimator centerAlpha = ObjectAnimator.ofFloat(biu, "scaleX", 0.0f, 1.08f,1.05f, 1.02f,1.0f);

            ObjectAnimator b_Y = ObjectAnimator.ofFloat(biu, "scaleY", 0.0f, 1.08f,1.05f, 1.02f,1.0f);

            ObjectAnimator c_alpha = ObjectAnimator.ofFloat(biu, "alpha", 0.0f, 1.0f);

            ObjectAnimator c_x = ObjectAnimator.ofFloat(biu, "alpha", 1.0f, 0.0f);




            centerAlpha.setDuration(400);
            b_Y.setDuration(400);
            c_alpha.setDuration(0);
            c_x.setDuration(200);

            // Timing from start: the grow-in begins at 400 ms and ends at 800 ms; c_x then waits
            // 700 ms, fading biu out from 1500 to 1700 ms.
            c_x.setStartDelay(700);
            sequentiallySet.playTogether(b_Y, centerAlpha, c_alpha);
            sequentiallySet.setInterpolator(new AccelerateInterpolator());
            sequentiallySet.setStartDelay(400);
            sequentially.playSequentially(sequentiallySet, c_x);




            sequentially.start();
        } catch (Exception e) {

        }
    }


    /**
     * 设置星级图标
     * @param rankView
     * @param id
     * @param vip
     * @param total
     */

    public static void setRankIcon(ImageView rankView, long id,int vip, long total) {
        if(rankView == null) {
            return ;
        }
        // These three ids get the top badge and are shown whatever vip is, returning before the
        // total thresholds are checked.
        if(id == 163 || id == 44898 || id == 44589) {
            rankView.setVisibility(View.VISIBLE);
            rankView.setImageResource(R.drawable.vip8);
            return ;
        } else {
            // Otherwise visibility depends only on vip == 1; the image below is still chosen from
            // total even when the view is hidden.
            rankView.setVisibility(vip == 1 ? View.VISIBLE : View.GONE);
        }
        // The thresholds form contiguous half-open bands; for example, total 4200 falls in [3000,
        // 5000) and gets vip3. Below 1000 no image is set, so the view keeps its previous
        // resource.
        if(total >= 1000 && total < 1500) {
            rankView.setImageResource(R.drawable.vip1);
        } else if(total >= 1500 && total < 3000) {
            rankView.setImageResource(R.drawable.vip2);
        } else if(total >= 3000 && total < 5000) {
            rankView.setImageResource(R.drawable.vip3);
        } else if(total >= 5000 && total < 8000) {
            rankView.setImageResource(R.drawable.vip4);
        } else if(total >= 8000 && total < 12000) {
            rankView.setImageResource(R.drawable.vip5);
        } else if(total >= 12000 && total < 17000) {
            rankView.setImageResource(R.drawable.vip6);
        } else if(total >= 17000){
            rankView.setImageResource(R.drawable.vip7);
        }
     }

    /**
     * Wado图标
     * @param iconView
     * @param is_collecting
     */

    /**
     * 创建时间 "yyyy-MM-dd HH:mm:ss" 分成日期和时分两段显示
     */
    public static void setBirthdayTexts(TextView dateView, TextView hourView, String createTime) {
        // A value of the form date, space, time puts the date in dateView and the first five time
        // characters (HH:mm) in hourView. A null value yields empty texts, and a time part shorter
        // than five characters is left blank.
        String[] parts = createTime == null ? new String[0] : createTime.trim().split(" ");
        dateView.setText(parts.length > 0 ? parts[0] : "");
        hourView.setText(parts.length > 1 && parts[1].length() >= 5 ? parts[1].substring(0, 5) : "");
    }

    public static void setGenderIcon(ImageView genderView, boolean isMale) {
        genderView.setImageResource(isMale ? R.drawable.people_gender_male : R.drawable.people_gender_female);
    }

    public static void setAge(TextView ageView, String birthday) {
        // A null value or one shorter than four characters shows nothing; otherwise
        // ConstellationUtils formats the text.
        ageView.setText(birthday == null || birthday.length() < 4 ? "" : ConstellationUtils.getAgeText(birthday));
    }

    /**
     * 距离：1公里以内显示米，否则显示公里
     */
    public static void setDistance(TextView distanceView, double meters) {
        // Below 1000 the metres are truncated to a whole number (999.9 gives "999m"). From 1000
        // up, the value is in kilometres with one decimal, using the US locale so the separator is
        // a dot (1234 gives "1.2km").
        distanceView.setText(meters < 1000 ? (int) meters + "m" : String.format(java.util.Locale.US, "%.1fkm", meters / 1000));
    }

    public static void setLastLoginTime(TextView timeView, long seconds) {
        // The input is seconds since the epoch; multiplying by 1000L in long arithmetic gives the
        // milliseconds that Date expects without int overflow.
        timeView.setText(DateUtils.getTimestampString(new java.util.Date(seconds * 1000L)));
    }

    public static void setFavoriteIcon(ImageView iconView, boolean is_collecting) {

        if(is_collecting) {
            iconView.setImageResource(R.drawable.ic_collect_on);
        } else {
            iconView.setImageResource(R.drawable.ic_collect_off);
        }
    }
    /**
     * 创建一行的线性布局
     *
     * @param context context
     * @return 创建的线性布局
     */
    private static LinearLayout createRowLayout(Context context) {
        // Each row matches the parent and leaves 5dp below it before the next row.
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.bottomMargin = DensityUtils.dpToPx(5);
        layout.setLayoutParams(layoutParams);
        return layout;
    }

    /**
     * 创建标签
     * @param tagName
     * @param context
     * @param end
     */
    private static TextView createTagView(String tagName , Context context , TagStyle2 end , int i) {

        // All styling comes from the TagStyle2; no layout params are set here, because layoutTags
        // assigns the margins.
        TextView textView = new TextView(context);
        textView.setText(tagName);

        textView.setAlpha(end.alpha);
        textView.setTextSize(end.textSize);
        textView.setTextColor(end.textColor);
        textView.setBackgroundResource(end.backgroundRes);
        textView.setPadding(end.paddingHorizontal, end.paddingVertical, end.paddingHorizontal, end.paddingVertical);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     *  填充标签
     * @param parent
     * @param tags
     * @param end
     * @param width
     */
    public static void fillTags(LinearLayout parent, String tags, TagStyle2 end, int width) {
        // Old rows are cleared first, so a refill replaces the tags instead of appending. Each
        // iteration adds one empty row, lets layoutTags place what fits, and continues with the
        // leftover string it returns until that is null. If the first tag of a row is already too
        // wide, layoutTags returns null, so that row stays empty and the loop stops.
        parent.removeAllViews();
        while (tags != null) {
            LinearLayout layout = createRowLayout(parent.getContext());
            parent.addView(layout);
            tags = layoutTags(layout, tags , end, width);
        }

    }

    /**
     *  设置标签的格式
     * @param textView
     * @param begin
     * @param end
     * @param style
     */
    public static void applyTextSpan(TextView textView, int begin, int end, ForegroundColorSpan style ) {
        if(textView == null) {
            return ;
        }
        // Empty text returns early. The span is applied over a plain-string copy, so spans already
        // on the text are not kept.
        if(textView.getText().toString().length() == 0) {
            return ;
        }
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(textView.getText().toString());
        try {
            // An out-of-range begin or end throws IndexOutOfBoundsException, which is caught
            // before setText, so the text stays as it was.
            spannableBuilder.setSpan(style, begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableBuilder);
        } catch (IndexOutOfBoundsException ex) {

        }
    }

    /**
     * 加载头像
     *
     * @param avatar        头像
     * @param context       上下文
     * @param id            ID
     * @param fragment      所在的 Fragment
     */

    public static void loadAvatarByUserId(final SimpleDraweeView avatar, final Context context, final String id , BaseFragment fragment) {

            try {
                // The signed-in user's own chat id, compared ignoring case, is served from the
                // session without a lookup. A null id throws here and is swallowed by the catch,
                // so nothing loads.
                if (id.equalsIgnoreCase(UserSession.getChatId())) {
                    loadAvatar(avatar, UserSession.getUserInfo().getAvatarUrl(), DensityUtils.dpToPx(50.6f), DensityUtils.dpToPx(50.6f), false);
                    return;
                }
                // Maps the chat id to a numeric user id, then tries BeanCache before any network
                // call.
                long userId = ChatApi.getUserInfoId2(context, id, null);
                final UserBean bean = BeanCache.getUser(userId);
                if (bean != null) {
                    loadAvatar(avatar, bean.getAvatarUrl(), DensityUtils.dpToPx(50.6f), DensityUtils.dpToPx(50.6f), false);
                    return;
                }
                // On a cache miss the fetch is asynchronous; FragmentAvatarCallback loads the
                // avatar if the fragment is visible and caches the bean.
                RestServiceFactory.createService(GetUserDetailsService.class).get(String.valueOf(userId), "userInfoId,avatarUrl,userName,gender,remarks,isFollowing,vip", new FragmentAvatarCallback(fragment, avatar, userId));
            } catch (Exception e) {

            }
    }


    /**
     * 加载头像
     * @param avatar
     * @param chatName
     * @param textName
     * @param context
     * @param id
     * @param conversation
     * @param fragment
     */
    public static void bindChatUser(final SimpleDraweeView avatar, final TextView chatName, final TextView textName, final Context context, final String id, final EMConversation conversation, BaseFragment fragment) {

        try {

            // Unlike loadAvatarByUserId, this passes the conversation to the id lookup.
            long userId = ChatApi.getUserInfoId2(context, id, conversation);
            final UserBean bean = BeanCache.getUser(userId);

            if (bean != null) {
                loadAvatar(avatar, bean.getAvatarUrl(), DensityUtils.dpToPx(50.6f), DensityUtils.dpToPx(50.6f), false);
                chatName.setText(bean.getUserName());

                if (textName != null) {
                    // A null or empty remark clears the text; otherwise it is wrapped in
                    // parentheses, so "x" shows "(x)".
                    if (bean.getRemarks() == null || bean.getRemarks().equals("")) {
                        textName.setText("");
                    } else {
                        textName.setText("(" + bean.getRemarks() + ")");
                    }

                }
                return;
            }
            // On a cache miss the name shows a placeholder and is tagged with the chat id.
            // AvatarLoadCallback compares this tag when the response arrives and drops the result
            // if the view's tag has changed since.
            chatName.setText("--");
          chatName.setTag(id);

            RestServiceFactory.createService(GetUserDetailsService.class).get(String.valueOf(userId), "userInfoId,avatarUrl,userName,gender,remarks,isFollowing,vip",
                    new AvatarLoadCallback(id, chatName, avatar, textName, userId));


        } catch (Exception e) {
        }

    }



    /**
     * The caller's isTorus flag lands in loadAvatarImage's fifth parameter, which feeds
     * setAutoRotate, while the constant false goes to setAutoSize.
     */
    public static void loadAvatar(final SimpleDraweeView imageView, String uriString, int decodeWidth, int decodeHeight, boolean isTorus) {
        loadAvatarImage(imageView, uriString, decodeWidth, decodeHeight, isTorus, false);
    }

    private static void loadAvatarImage(final SimpleDraweeView imageView, String uriString, int decodeWidth, int decodeHeight, boolean blurred, boolean isTorus) {
        // Requests the image decoded at decodeWidth by decodeHeight and starts the load.
        ThumbnailLoader.create(imageView, uriString).setAutoSize(isTorus).setAutoRotate(blurred).setRequestSize(decodeWidth, decodeHeight).start();

    }



    private static String layoutTags(LinearLayout layout, String tags, TagStyle2 end, int width) {
        String[] recommendTags = null;
        String[] words;
        List<String> label = new ArrayList<String>();
        // The input may hold recommended tags, the marker tagDivision, then other tags. The
        // recommended part keeps its order ahead of the rest, and only the part after the marker
        // is sorted. Leftovers are returned without the marker, so on later rows they are all
        // sorted together.
        if (tags.contains("tagDivision")) {
            String[] split = tags.split("tagDivision");
            recommendTags = split[0].split(",");
            words = split[1].split(",");
        } else {
            words = tags.split(",");
        }

        // TagLengthComparator puts longer tags first.
        Arrays.sort(words, new TagLengthComparator());

        // builder collects every non-empty tag joined by spaces, in placement order; it is cut by
        // byteSize at the end to recover what did not fit.
        StringBuilder builder = new StringBuilder();

        if (recommendTags != null) {
            for (String word : recommendTags) {
                if (!word.equals("")) {
                    builder.append(word).append(" ");
                    label.add(word);
                }
            }
        }
        for (String word : words) {
            if (!word.equals("")) {
                builder.append(word).append(" ");
                label.add(word);
            }
        }
        int index = 0;
        int wd = 0; // 总 宽度
        int lastWidth = 0;
        int byteSize = 0;
        for (String word : label) {
            // Tags containing a space are not placed on the row.
            if (word.equals("") || word.contains(" ")) {
                continue;
            }
            index++;
            // byteSize counts the characters of each placed tag plus one separator; placing "ab"
            // and then "cde" gives 3 + 4 = 7.
            byteSize += word.length() + 1; //+1  是空格所属大小
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                params.setMarginStart(end.margin);

            } else {
                params.leftMargin = end.margin;

            }
            TextView view = createTagView(word, layout.getContext(), end, byteSize);
            // Measuring with UNSPECIFIED specs gives the tag's natural width before it is added,
            // so overflow can be checked first.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            lastWidth = view.getMeasuredWidth();
            wd += lastWidth;
            // The first tag on a row gets no start margin; each later tag gets end.margin.
            if (index > 1) {
                view.setLayoutParams(params);
            }
            // The limit is the screen width, minus the width the caller reserves, minus the
            // margins between tags. For example, with a screen of 1080, width 80, margin 10 and a
            // third tag, wd must stay at or below 980. The tag that overflows is taken back out of
            // byteSize and is not added, so it starts the next row.
            if (wd > (WadoApplication.screenWidth - width) - ((index - 1) * end.margin)) {
                byteSize -= word.length() + 1;
                break;
            }
            layout.addView(view);

        }

        if (byteSize != 0) {
            String begin = builder.toString().trim();
            // byteSize - 1 is the offset of the space just before the first unplaced tag. For "ab
            // cde fg" with "ab" and "cde" placed, byteSize is 7, so substring(6) is " fg", which
            // splits into "" and "fg" and returns ",fg,". The leading empty entry is skipped on
            // the next pass.
            String s = begin.substring(byteSize - 1, begin.length());
            String[] strings = s.split(" ");
            StringBuilder stringBuilder = new StringBuilder();
            if (strings.length > 1) {
                for (String byteString : strings) {
                    stringBuilder.append(byteString).append(",");
                }
            }
            // A single element means only the empty string after the last placed tag remained, so
            // null ends fillTags' loop.
            return strings.length == 1 || strings.length == 0 ? null : stringBuilder.toString();
        }

        return null;

    }


    public static void animateSlideUp(View view, int index) {

        if(view == null) {
            return ;
        }

        try {
            // The view starts a full screen height below and slides to 0. Each index adds 100 ms
            // of delay, so index 3 starts at 300 ms, staggering the items.
            view.setTranslationY(WadoApplication.screenHeight);
            view.animate().translationY(0).setStartDelay(index * 100).setInterpolator(new DecelerateInterpolator(3.f)).setDuration(500).start();
        } catch (Exception e) {

        }


    }

    public static void animateSlideUpFrom(View view, int index,int size) {

        if(view == null) {
            return ;
        }

        try {
            // The view starts size pixels above and moves down to 0. Here index is used directly
            // as the delay in milliseconds, with no multiplier.
            view.setTranslationY(-size);
            view.animate().translationY(0).setStartDelay(index).setInterpolator(new DecelerateInterpolator(3.f)).setDuration(500).start();
        } catch (Exception e) {

        }


    }

    public static void animateScaleIn(View view, int index) {
        // Scales from 0 to 1 with overshoot over 300 ms, adding 50 ms of delay per index. There is
        // no null check or catch here, so a null view throws.
        view.setScaleX(0);
        view.setScaleY(0);

        view.animate().scaleX(1).scaleY(1).setStartDelay(index * 50).setInterpolator(new OvershootInterpolator()).setDuration(300).start();

    }


}
