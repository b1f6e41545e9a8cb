/*
 * Feeds a list view with topic rows, each showing a topic image and text whose matches arrive
 * wrapped in <em> tags in the item's highlight string. getCount caps the rows at four unless the
 * adapter was built expanded. getView binds the image and text, gets a character budget for the
 * row from ConstellationUtils, and passes it to applyHighlight. applyHighlight picks a window of
 * the tagged string that keeps the highlights visible, sets a matching ellipsize mode, turns the
 * tags into coloured font tags and renders them with Html.fromHtml.
 */
package com.belratro.wado.ui.filter.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.DensityUtil;
import com.belratro.wado.common.view.ViewHelper;
import com.belratro.wado.model.models.BiuBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SquareFilterBiuListAdapter extends BaseAdapter {

    private static final String TAG = SquareFilterBiuListAdapter.class.getSimpleName();

    private LayoutInflater inflater;
    private boolean expanded;
    private List<BiuBean> biuList;


    public SquareFilterBiuListAdapter(LayoutInflater inflater, List<BiuBean> biuList, boolean expanded) {
        super();
        this.inflater = inflater;
        this.biuList = biuList;
        this.expanded = expanded;
    }

    @Override
    public int getCount() {
        int count = 0;
        // Example: with 10 items, expanded gives 10 and collapsed gives 4; with 3 items both give
        // 3.
        if (expanded) {
            count = biuList.size();
        } else {
            if(biuList.size()>4)
                count = 4;
            else
                count = biuList.size();
        }
        return count;
    }

    @Override
    public BiuBean getItem(int position) {
        return biuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SquareFilterBiuListAdapter.ViewHolder holder = null;
        // Only new rows are inflated and bound; recycled rows reuse the holder stored in the view
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_square_filter_topic_list, parent, false);
            holder = new SquareFilterBiuListAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SquareFilterBiuListAdapter.ViewHolder) convertView.getTag();
        }

        ViewHelper.loadAvatar(holder.topicImage, biuList.get(position).getTopic().getImageUrl(), DensityUtil.dpToPx(43), DensityUtil.dpToPx(43), false);
        holder.topicText.setText(biuList.get(position).getTopic().getText());
        // applyHighlight treats the result as a character budget and compares it with the tag-free
        // text length; the width used is the screen width minus 98dp.
        int i = ConstellationUtils.getMaxCharsFitting(holder.topicText, biuList.get(position).getTopic().getText(), WadoApplication.screenWidth - DensityUtil.dpToPx(98));
        applyHighlight(holder.topicText, biuList.get(position).getHighlight(), i);

        return convertView;
    }

    /**
     * Collects each <em>…</em> span in order, tags included; the lazy quantifier stops at the
     * nearest closing tag and DOTALL lets a span cross line breaks. Example:
     * "a<em>b</em>c<em>d</em>" gives ["<em>b</em>", "<em>d</em>"], and text with no tags gives an
     * empty list.
     */
    private List<String> extractHighlights(String subject) {
        Matcher m = Pattern.compile("<em>.+?</em>", Pattern.DOTALL).matcher(subject);
        List<String> highlights = new ArrayList<>();
        while (m.find()) {
            highlights.add(m.group());
        }
        return highlights;
    }

    private void applyHighlight(TextView textView, String label, int width) {
        String spannedString = "";
        List<String> highlights = extractHighlights(label);
        String rawString = label.replaceAll("<em>", "").replaceAll("</em>", "");
        int threshold = rawString.length();
        try{
            if (threshold <= width || highlights.size() == 0) {
                spannedString = label.replaceAll("<em>", "<font color=\"#00d78c\">").replaceAll("</em>", "</font>");
            } else {
                // Characters left on each side of the first highlight once it is shown. Example:
                // width 20 and highlight "abcd" give (20 - 4) / 2 = 8.
                int thresholdOfHead = (width - highlights.get(0).replace("<em>", "").replace("</em>", "").length()) / 2;
                if (highlights.size() == 1) {
                    int headLength = label.indexOf("<em>");
                    int tailLength = label.length() - label.indexOf("</em>") - "</em>".length();
                    // With that example, 8 or fewer characters before the tag keeps the start and
                    // trims the end, and 8 or fewer after it keeps the end and trims the start.
                    if (headLength <= thresholdOfHead) {
                        spannedString = label;
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                    } else if (tailLength <= thresholdOfHead) {
                        spannedString = label;
                        textView.setEllipsize(TextUtils.TruncateAt.START);
                    } else {
                        // Otherwise the text is cut so that exactly thresholdOfHead characters
                        // precede the highlight, marked by a leading "..". Example: 20 characters
                        // before <em> and a threshold of 8 start the substring at index 12.
                        String preSub = label.split("<em>")[0];
                        spannedString = ".." + label.substring(preSub.length() - thresholdOfHead, label.length());
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                    }
                    // Tags are converted only after slicing, so the index arithmetic above works
                    // on the tagged label.
                    spannedString = spannedString.replaceAll("<em>", "<font color=\"#00d78c\">").replaceAll("</em>", "</font>");
                } else {
                    int indexOfLastPart = label.lastIndexOf(highlights.get(highlights.size() - 1));
                    // all highlights fit when the text is shown from its start (9 = length of both tags)
                    if (indexOfLastPart + highlights.get(highlights.size() - 1).length() - 9 * highlights.size() < width) {
                        spannedString = label;
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        // all highlights fit when the text is shown up to its end
                    } else if (label.length() - label.indexOf(highlights.get(0)) - 9 * highlights.size() < width) {
                        spannedString = label;
                        textView.setEllipsize(TextUtils.TruncateAt.START);
                    } else {
                        // Tag-free length from the start of the first highlight to the end of the
                        // last one: all 9n tag characters are subtracted, and the 5 of the final
                        // closing tag, not covered by its start index, are added back.
                        int sum2 = label.lastIndexOf("</em>") - label.indexOf(highlights.get(0)) - 9 * highlights.size() + 5;
                        if (sum2 < width) {
                            int tmp = label.indexOf(highlights.get(0));
                            // When both sides hold more than half the spare budget, the window
                            // starts that many characters before the first highlight. Example:
                            // width 30 and sum2 20 leave 5 per side, so with 12 characters before
                            // and 10 after, the cut begins 5 before the first <em>.
                            if (tmp > (width - sum2) / 2
                                    && label.length() - label.lastIndexOf("</em>") - 5 > (width - sum2) / 2) {

                                spannedString = label.substring(label.indexOf(highlights.get(0)) - (width - sum2) / 2, label.length());
                                spannedString = ".." + spannedString;
                                textView.setEllipsize(TextUtils.TruncateAt.END);
                            } else {
                                spannedString = label.substring(label.indexOf(highlights.get(0)), label.length());
                                textView.setEllipsize(TextUtils.TruncateAt.END);
                            }
                        } else {
                            // The highlighted stretch alone exceeds the budget, so only the part
                            // from the first <em> through the last </em> is kept, with ".." on
                            // each side where text was dropped.
                            spannedString = label.substring(label.indexOf(highlights.get(0)), label.lastIndexOf("</em>") + 5);
                            if (label.indexOf(highlights.get(0)) > 0) {
                                spannedString = ".." + spannedString;
                            }
                            if (label.lastIndexOf("</em>") + 5 < label.length()) {
                                spannedString = spannedString + "..";
                            }
                            textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        }
                    }
                    spannedString = spannedString.replaceAll("<em>", "<font color=\"#00d78c\">").replaceAll("</em>", "</font>");
                }
            }
        }catch (Exception e){
            spannedString=label.replaceAll("<em>", "<font color=\"#00d78c\">").replaceAll("</em>", "</font>");
        }
        textView.setText(Html.fromHtml(spannedString));
    }


    public class ViewHolder {
        @BindView(R.id.square_filter_topic_image)
        SimpleDraweeView topicImage;
        @BindView(R.id.square_filter_topic_text)
        TextView topicText;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
