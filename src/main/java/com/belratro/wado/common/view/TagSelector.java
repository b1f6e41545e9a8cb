/*
 * Lays out comma-separated tags as rows of clickable TextViews inside a container and tracks which
 * tags are checked. setTags merges the checked names into the tag list, then repeatedly creates a
 * row and lets layoutLine fill it; each pass returns the tags that did not fit, until none remain.
 * createTagView builds each view and its ProfessionTagBean, marks it checked when its name appears
 * in checkedTags, and wires a click handler that toggles the check, edits checkedTags and reports
 * to the listener. In mode 1 a trailing "添加" tag opens an input dialog whose accepted text
 * triggers a full rebuild through setTags, and that button is disabled once more than three tags
 * are checked.
 */
package com.belratro.wado.common.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.AppConstants;
import com.belratro.wado.model.models.ProfessionTagBean;
import com.belratro.wado.ui.widget.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class TagSelector {
    /**
     * Outer holder that setTags clears before adding one row LinearLayout per laid-out line.
     */
    private LinearLayout container;
    /**
     * Full tag list as last produced by mergeTags in setTags, e.g. "a,b,x,添加" in mode 1; the add
     * dialog checks it for duplicates and rebuilds from it.
     */
    public String tagText;
    /**
     * Names of checked tags, each followed by a comma, e.g. "a,b,"; each new tag view is matched
     * against its entries.
     */
    public String checkedTags;
    private Context context;
    private TagStyle style;
    /**
     * Layout variant: 1 gets larger tags, an add button and whole-list callbacks; other values
     * take the compact branches, and createRow also tests for 2.
     */
    int mode;
    TagSelectListener listener;

    /**
     * One bean per tag view currently laid out, in layout order; setTags clears it, and in mode 1
     * its last entry is the add button.
     */
    public List<ProfessionTagBean> tagBeans = new ArrayList<>();

    /**
     * Width bound for rows outside mode 1; while it is -1, layoutLine falls back to screen width
     * minus 120dp.
     */
    private int maxWidth = -1;

    /**
     * Mode must be assigned before initStyle runs because the style depends on it; no tags appear
     * until setTags is called.
     */
    public TagSelector(String checkedTags, Context context, LinearLayout container, int mode, TagSelectListener listener) {
        this.container = container;
        this.checkedTags = checkedTags;
        this.context = context;
        this.mode = mode;
        this.listener = listener;
        initStyle();
    }

    /**
     * Builds the view and bean for one tag, appends the bean to tagBeans and returns the view
     * unattached; layoutLine then adds it to a row or discards it.
     */
    private TextView createTagView(String tag, Context context, TagStyle style, int fullSourceLen) {
        TextView txv = new TextView(context);
        txv.setText(tag);
        txv.setTextSize(style.textSize);
        txv.setTextColor(style.textColor);
        txv.setGravity(Gravity.CENTER);

        // Mode 1 tags are 33dp tall with 16dp side padding; others are 27dp with 10dp padding and
        // 6dp margins, though layoutLine swaps in its own params for every tag after the first in
        // a row.
        if (mode == 1) {
            txv.setHeight(DensityUtils.dpToPx(this.context, 33));
            txv.setPadding(DensityUtils.dpToPx(this.context, 16), 0, DensityUtils.dpToPx(this.context, 16), 0);

        } else {
            txv.setHeight(DensityUtils.dpToPx(this.context, 27));
            txv.setPadding(DensityUtils.dpToPx(this.context, 10), 0, DensityUtils.dpToPx(this.context, 10), 0);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(WadoApplication.getInstance(), 27));
            int margin = DensityUtils.dpToPx(WadoApplication.getInstance(), 6);
            params.setMargins(margin, margin, margin, margin);
            params.gravity = Gravity.CENTER_VERTICAL;
            txv.setLayoutParams(params);

        }

        txv.setBackgroundResource(R.drawable.shape_profession_tag_normal);
        // The add button keeps its tag name in the bean but shows only an icon, sized 42x22dp.
        if (mode == 1 && tag.equals("添加")) {
            txv.setHeight(DensityUtils.dpToPx(this.context, 22));
            txv.setWidth(DensityUtils.dpToPx(this.context, 42));
            txv.setText("");
            txv.setBackgroundResource(R.mipmap.icon_add);
        }

        ProfessionTagBean bean = new ProfessionTagBean();
        bean.setTagTextView(txv);
        bean.setTagTextColor(style.textColor);
        bean.setCheck(false);
        bean.setTag(tag);
        bean.getTagTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getTag().equals("添加")) {
                    showAddDialog(context);
                } else {
                    // With four or more tags already checked, checking another is refused and only
                    // a message goes to the listener; unchecking always goes through.
                    if (!bean.isCheck() && isLimitReached()) {
                        listener.onTagTextChanged(context.getString(R.string.tag_select_limit));
                    } else {
                        bean.setCheck(!bean.isCheck());
                        bean.getTagTextView().setBackgroundResource(bean.isCheck() ? R.drawable.shape_profession_tag_select : R.drawable.shape_profession_tag_normal);
                        bean.getTagTextView().setTextColor(bean.isCheck() ? context.getResources().getColor(R.color.common_color_ffffff) : context.getResources().getColor(R.color.common_color_333333));

                        if (bean.isCheck()) {
                            // e.g. checking "c" turns "a,b," into "a,b,c,".
                            checkedTags += bean.getTag() + ",";
                        }

                        // Removal keeps the trailing-comma form: unchecking "a" from "a,b," gives
                        // "b,", and unchecking "b" from "a,b,c," gives "a,c,".
                        if (!bean.isCheck() && checkedTags.contains(bean.getTag())) {
                            if (checkedTags.startsWith(bean.getTag() + ",")) {
                                checkedTags = checkedTags.substring(bean.getTag().length() + 1);
                            } else if (checkedTags.contains("," + bean.getTag() + ",")) {
                                checkedTags = checkedTags.replace("," + bean.getTag() + ",", ",");
                            }
                        }
                        // Mode 1 reports the whole list; other modes report a one-element list
                        // holding only the clicked bean.
                        if (mode == 1) listener.onTagBeansChanged(tagBeans);
                        else {
                            List<ProfessionTagBean> temp = new ArrayList<>();
                            temp.add(bean);
                            listener.onTagBeansChanged(temp);
                        }
                    }
                    // Runs after a refused click too, so the add icon always reflects the current
                    // checked count.
                    if (mode == 1) {
                        updateAddButton();
                    }
                }
            }
        });

        // Initial checked state comes from matching the whole tag name against each checkedTags
        // entry; mode 1 and the other modes use different selected backgrounds.
        String[] splitTags = checkedTags.split(",");
        for (String splitTag : splitTags) {
            if (splitTag.equals(tag)) {
                bean.setCheck(true);
                if (mode == 1) {
                    txv.setBackgroundResource(R.drawable.shape_profession_tag_select);
                    txv.setTextColor(this.context.getResources().getColor(R.color.common_color_ffffff));
                } else {
                    txv.setBackgroundResource(R.mipmap.purple_bg);
                    txv.setTextColor(this.context.getResources().getColor(R.color.common_color_ffffff));
                }
            }
        }
        // Added before layoutLine measures the view, so the bean of a tag that overflows the row
        // is removed there again.
        tagBeans.add(bean);
        // only mode 1 reports the whole tag list for every created tag
        if (mode == 1)
            listener.onTagBeansChanged(tagBeans);
        return txv;
    }

    /**
     * Fills one row with as many tags from rawSource as fit and returns the rest as a comma list,
     * or null when nothing is left. Example: for "a,bb,ccc,添加" where ccc overflows, fullSourceLen
     * ends at 2+3=5, lineStr is "a bb ccc 添加", substring(4) is " ccc 添加", splitting on spaces
     * gives "", "ccc", "添加", and the result is ",ccc,添加,", whose empty entry the next pass skips.
     */
    private String layoutLine(LinearLayout cellContainer, String rawSource, TagStyle style) {


        // Space-joined copy of the non-empty tags; after trimming, index fullSourceLen-1 is the
        // space before the first tag that did not fit.
        StringBuilder lengthEvaluater = new StringBuilder();
        for (String rawTag : rawSource.split(",")) {
            if (!rawTag.equals("")) {
                lengthEvaluater.append(rawTag).append(" ");
            }
        }
        int fullSourceLen = 0;

        String[] tagArr = rawSource.split(",");
        int layoutWidth = 0;
        int tagAddedCount = 0;
        for (String tag : tagArr) {
            if (tag.equals("")) {
                continue;
            }


            // Counts each placed tag plus one separator, matching its span in lengthEvaluater.
            fullSourceLen += (tag.length() + 1);
            // layout params
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // set left margin, first tag need no left margin
            if (Build.VERSION.SDK_INT >= 17) {
                param.setMarginStart(style.margin);
            } else {
                param.leftMargin = style.margin;
            }

            // 单一tag TextView创建
            TextView tagView = createTagView(tag, cellContainer.getContext(), style, fullSourceLen);

            // 必须强制计算一次宽度，否则无法正确计算tagview的宽度，
            // 也就无法正确与布局父项的宽度进行计算
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            tagView.measure(w, h);

            layoutWidth += tagView.getMeasuredWidth();
            // The first tag in a row keeps the params set in createTagView; later tags get the
            // start margin.
            if (tagAddedCount > 0) {
                tagView.setLayoutParams(param);
            }

            // Width limit: mode 1 allows screen width minus 80dp; other modes allow maxWidth minus
            // 40dp when it is set, otherwise screen width minus 120dp.
            if (layoutWidth > (mode == 1 ? (WadoApplication.screenWidth - DensityUtils.dpToPx(context, 80)) : (maxWidth != -1 ? (maxWidth - DensityUtils.dpToPx(context, 40)) : (WadoApplication.screenWidth - DensityUtils.dpToPx(context, 120))))) {
                // exceeds one line, stop here
                fullSourceLen -= (tag.length() + 1);
                // drop the bean of the tag that does not fit
                tagBeans.remove(tagBeans.size() - 1);
                break;
            }
            // add tagview to cellContainer，it will be the child of its cellContainer
            cellContainer.addView(tagView);
            tagAddedCount++;
        }


        String leftSource = null;
        // If the first tag of a row already overflows, fullSourceLen stays 0, null is returned and
        // setTags stops with the remaining tags not shown.
        if (fullSourceLen != 0) {
            // get left source
            String lineStr = lengthEvaluater.toString().trim();
            String leftStr = lineStr.substring(fullSourceLen - 1, lineStr.length());
            String[] leftArr = leftStr.split(" ");
            StringBuilder leftSb = new StringBuilder();
            if (leftArr.length > 1) {
                for (String anArr : leftArr) {
                    leftSb.append(anArr).append(",");
                }
            }
            // When every tag fit, the substring is empty and splits to a single entry, so null is
            // returned and the loop in setTags ends.
            leftSource = (leftArr.length == 1 || leftArr.length == 0) ? null : leftSb.toString();

        }
        return leftSource;

    }

    /**
     * Both modes share the margin, height and palette; mode 1 uses 16sp text in
     * common_color_333333, the others 12sp in common_color_999999.
     */
    private void initStyle() {
        style = new TagStyle();
        if (mode == 1) {
            style.textSize = 16;
            style.margin = DensityUtils.dpToPx(context, 7);
            style.height = 18;
            style.textColor = context.getResources().getColor(R.color.common_color_333333);
            style.colors = AppConstants.colorPalette;
        } else {
            style.textSize = 12;
            style.margin = DensityUtils.dpToPx(context, 7);
            style.height = 18;
            style.textColor = context.getResources().getColor(R.color.common_color_999999);
            style.colors = AppConstants.colorPalette;
        }
    }

    /**
     * On OK, a non-empty name not already in tagText is inserted before "添加" and the whole
     * selector is rebuilt; the input is given an InputLimitWatcher built with 12.
     */
    private void showAddDialog(Context context) {
        DialogBuilder customCoinBuilder = new DialogBuilder(context);
        final DialogBuilder dialog = customCoinBuilder.setTitle(context.getString(R.string.tag_set_add)).setInput("", context.getString(R.string.tag_add_hint), new InputLimitWatcher(12, false));
        dialog.setPositiveButton(R.string.base_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String text = customCoinBuilder.input.getText().toString();
                if (!text.equals("")) {
                    // tagText is non-null here because setTags has always run before any "添加" view
                    // exists.
                    String[] tags = tagText.split(",");
                    boolean isDuplicated = false;
                    for (String tag : tags
                            ) {
                        if (tag.equals(text)) {
                            isDuplicated = true;
                        }
                    }

                    if (isDuplicated) {
                        listener.onTagTextChanged(context.getString(R.string.tag_add_exist));
                    } else {
                        // The count includes the "添加" entry; more than 50 entries rejects the new
                        // tag with a message.
                        if (tagText.split(",").length > 50) {
                            listener.onTagTextChanged(context.getString(R.string.tag_max_fifty));
                        } else {
                            // The new tag is pre-checked only while fewer than four tags are
                            // checked, so setTags shows it selected.
                            if (!isLimitReached()) {
                                checkedTags += text + ",";
                            }
                            // Example: tagText "a,b,添加" and text "x" give "a,b,x,添加".
                            tagText = tagText.split("添加")[0] + text + "," + "添加";
                            setTags(tagText);
                        }
                    }
                }

                dialog.dismiss();
            }
        }).setNegativeButton(R.string.base_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create()
                .show();
    }

    /**
     * Mode 2 rows are centred; other rows get a 7dp bottom gap.
     */
    private LinearLayout createRow() {
        LinearLayout row = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (mode == 2) {
            params.gravity = Gravity.CENTER;
            row.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            params.bottomMargin = DensityUtils.dpToPx(context, 7);
        }
        row.setLayoutParams(params);
        return row;
    }

    /**
     * In mode 1, appends checked names missing from newTags just before "添加": newTags "a,b,添加"
     * with checkedTags "b,x," gives "a,b,x,添加". Other modes return only the text before the first
     * "添加".
     */
    private String mergeTags(String newTags) {
        String s = "";
        String[] tags = newTags.split(",");
        for (String temp : checkedTags.split(",")
                ) {
            boolean isDuplicated = false;
            for (String tag : tags
                    ) {
                if (tag.equals(temp)) {
                    isDuplicated = true;
                }
            }
            if (!isDuplicated) s += temp + ",";
        }
        newTags = mode == 1 ? (newTags.split("添加")[0] + s + "添加") : newTags.split("添加")[0];
        return newTags;
    }

    /**
     * Counts checked beans and returns true as soon as the count passes three, that is, at four or
     * more.
     */
    final boolean isLimitReached() {
        // 标签选择限制
        int count = 0;
        for (ProfessionTagBean bean : tagBeans
                ) {
            if (bean.isCheck()) count++;
            if (count > 3) return true;
        }
        return false;
    }

    /**
     * Treats the last bean as the add button, which holds in mode 1 because mergeTags puts "添加"
     * last; an empty tagBeans would throw here.
     */
    final void updateAddButton(){
        if (isLimitReached()) {
            tagBeans.get(tagBeans.size() - 1).getTagTextView().setBackgroundResource(R.mipmap.icon_add_disable);
            tagBeans.get(tagBeans.size() - 1).getTagTextView().setEnabled(false);
        } else {
            tagBeans.get(tagBeans.size() - 1).getTagTextView().setBackgroundResource(R.mipmap.icon_add);
            tagBeans.get(tagBeans.size() - 1).getTagTextView().setEnabled(true);
        }
    }

    /**
     * Clears beans and views, merges the checked names, then adds rows until layoutLine reports no
     * leftover tags; mode 1 finally sets the add button's enabled state.
     */
    public void setTags(String tags) {
        tagBeans.clear();
        String tempTags = mergeTags(tags);
        this.tagText = tempTags;
        String tmp = tempTags;
        container.removeAllViews();
        while (tmp != null) {
            LinearLayout tmpContainer = createRow();
            container.addView(tmpContainer);
            tmp = layoutLine(tmpContainer, tmp, style);
        }
        if (mode == 1) {
            updateAddButton();
        }
    }

}
