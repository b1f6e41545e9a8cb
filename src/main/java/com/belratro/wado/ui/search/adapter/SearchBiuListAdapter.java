/*
 * Supplies the rows for a list of bius found by search. Each row shows the topic's thumbnail and
 * text, and that text is then replaced by the bean's highlight string with its <em> parts colored.
 * When the highlighted text would not fit the row, highlightText trims it or picks an ellipsis
 * side so the marked words stay visible. Without showAll, at most four rows are shown. A completed
 * ripple on a row reports its position to the ItemActionListener with the value 3.
 */
package com.belratro.wado.ui.search.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.image.ThumbnailLoader;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.ui.widget.ItemActionListener;
import com.belratro.wado.ui.widget.OnRippleCompleteListener;
import com.belratro.wado.ui.widget.RippleView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchBiuListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<BiuBean> biuList;
    /**
     * When false, getCount caps the list at four rows; when true, every item is shown.
     */
    private boolean showAll;
    private static final String TAG = SearchBiuListAdapter.class.getSimpleName();
    ItemActionListener clickListener;

    public SearchBiuListAdapter(LayoutInflater inflater, List<BiuBean> biuBeanList, boolean showAllFlag, ItemActionListener clickListener) {
        this.inflater = inflater;
        this.biuList = biuBeanList;
        this.showAll = showAllFlag;
        this.clickListener = clickListener;
    }

    /**
     * Returns every <em>…</em> span, tags included, in order of appearance. Example:
     * "a<em>x</em>b<em>y</em>" gives ["<em>x</em>", "<em>y</em>"]. The reluctant .+? keeps
     * neighbouring spans apart, DOTALL lets a span cross line breaks, and an empty <em></em> is
     * not matched.
     */
    private List<String> findHighlights(String keyword){
        String regEx="<em>.+?</em>";
        Pattern patternHyperlink = Pattern.compile(regEx, Pattern.DOTALL);
        Matcher matcherHyperlink = patternHyperlink.matcher(keyword);
        List<String> targets = new ArrayList<String>();
        while (matcherHyperlink.find()) {
            targets.add(matcherHyperlink.group());
        }
        return targets;
    }

    /**
     * limit is compared with plain-text lengths, that is, lengths without tags. Text that fits, or
     * that has no highlights, is shown whole. Otherwise the branches below pick a start point and
     * an ellipsis side. Any exception while cutting falls back to the whole text.
     */
    private void highlightText(TextView textView,String origin,int limit){
        String newString=null;
        List<String> targets = findHighlights(origin);
        String plainText = origin.replaceAll("<em>","").replaceAll("</em>","");
        try{
            int lenOfPlainText = plainText.length();
            if(lenOfPlainText>limit&&targets.size()!=0){
                // Room on each side of the first highlight's plain text. For example, limit 20 and
                // a highlight of 4 characters give (20-4)/2 = 8.
                int maxLenLeft = (limit-targets.get(0).replace("<em>","").replace("</em>","").length())/2;
                if(targets.size()==1){
                    // indexEm counts the characters before <em>, and lenAfter counts those after
                    // </em>, which is 5 characters long. If the prefix fits, the start is kept; if
                    // the suffix fits, the start is ellipsized; otherwise the front is cut.
                    int indexEm = origin.indexOf("<em>");
                    int lenAfter = origin.length()-origin.indexOf("</em>")-5;
                    if(indexEm<=maxLenLeft){
                        newString = origin;
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                    }else if(lenAfter<=maxLenLeft){
                        newString = origin;
                        textView.setEllipsize(TextUtils.TruncateAt.START);
                    }else {
                        // Number of leading characters to drop. A 30-character prefix with
                        // maxLenLeft 8 drops 22, which leaves 8 characters before the highlight
                        // after "..".
                        int melting = origin.split("<em>")[0].length() - maxLenLeft;
                        newString = origin.substring(melting,origin.length());
                        newString = "..".concat(newString);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                    }
                    newString = newString.replaceAll("<em>","<font color=\"#00d78c\">").replaceAll("</em>","</font>");
                }else {
                    //指针位于最后一个高亮末端
                    int lastPartLen = origin.lastIndexOf(targets.get(targets.size()-1))+targets.get(targets.size()-1).length()-targets.size()*9;
                    // Each span's tags add 9 characters (4 for <em> plus 5 for </em>). In
                    // "ab<em>c</em>d<em>e</em>f" the plain length through the last highlight is
                    // 13+10-18 = 5 ("abcde"). If that fits, the start is kept and the end is
                    // ellipsized.
                    if(lastPartLen<limit){
                        newString = origin;
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                    }else{
                        //指针位于第一个高亮起点
                        int firstPartLen = origin.length()-origin.indexOf(targets.get(0))-targets.size()*9;
                        // Plain length from the first highlight to the end. In the same example it
                        // is 24-2-18 = 4 ("cdef"). If that fits, the start is ellipsized.
                        if(firstPartLen<limit){
                            newString = origin;
                            textView.setEllipsize(TextUtils.TruncateAt.START);
                        }else {
                            //指针以第一个和最后一个高亮为边界
                            int contentLen = origin.lastIndexOf("</em>") - origin.indexOf(targets.get(0)) - 9*targets.size()+5;
                            // Plain length from the first highlight through the last one. In the
                            // example it is 18-2-18+5 = 3 ("cde").
                            if(contentLen<limit){
                                int maxLen = limit-contentLen;
                                // If both outer parts are longer than half the spare room, the
                                // text starts maxLen/2 characters before the first highlight with
                                // a leading "..". Otherwise it starts right at the first
                                // highlight.
                                if(origin.indexOf(targets.get(0))>maxLen/2&&(origin.length()-origin.lastIndexOf("</em>")-5)>maxLen/2){
                                    newString = origin.substring(origin.indexOf(targets.get(0))-maxLen/2, origin.length());
                                    newString = "..".concat(newString);
                                    textView.setEllipsize(TextUtils.TruncateAt.END);
                                }else {
                                    newString = origin.substring(origin.indexOf(targets.get(0)), origin.length());
                                    textView.setEllipsize(TextUtils.TruncateAt.END);
                                }
                            }else {
                                // The highlights alone are too long, so only the text from the
                                // first <em> through the last </em> is kept. Each cut end is
                                // marked with "..".
                                newString = origin.substring(origin.indexOf(targets.get(0)),origin.lastIndexOf("</em>")+5);
                                if(origin.indexOf(targets.get(0))>0){
                                    newString = "..".concat(newString);
                                }
                                if(origin.lastIndexOf("</em>")+5<origin.length()){
                                    newString = newString.concat("..");
                                }
                                textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                            }
                        }
                    }
                    newString = newString.replaceAll("<em>","<font color=\"#00d78c\">").replaceAll("</em>","</font>");
                }
            }else {
                newString = origin.replaceAll("<em>","<font color=\"#00d78c\">").replaceAll("</em>","</font>");
            }
        }catch (Exception e){
            newString = origin.replaceAll("<em>","<font color=\"#00d78c\">").replaceAll("</em>","</font>");
        }
        // Html.fromHtml turns the font tags into colored spans. Any other markup in the highlight
        // string is parsed as HTML as well.
        textView.setText(Html.fromHtml(newString));
    }

    @Override
    public int getCount() {
        // For example, 10 items give 4 rows without showAll and 10 with it, while 3 items give 3
        // rows either way.
        int biuCount = 4;
        if(showAll){
            biuCount = biuList.size();
        }else {
            if(biuList.size()<=4){
                biuCount = biuList.size();
            }
        }
        return biuCount;
    }

    @Override
    public Object getItem(int i) {
        return getBiu(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_biu, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //set topic image
        ThumbnailLoader.create(holder.topicImage, biuList.get(position).getTopic().getImageUrl())
                .setRequestSize(DensityUtils.dpToPx(43.0F), DensityUtils.dpToPx(43.0F)).start();
        //set topic description
        holder.topicText.setText(biuList.get(position).getTopic().getText());
        // The value returned for the topic text and the row width (screen width minus 98 dp)
        // becomes highlightText's limit. highlightText then replaces the text set just above.
        int fontWidth = ConstellationUtils.getMaxCharsFitting(holder.topicText,biuList.get(position).getTopic().getText(),
                WadoApplication.screenWidth - DensityUtils.dpToPx(98.0F));
        highlightText(holder.topicText,biuList.get(position).getHighlight(),fontWidth);
        // A new listener is set on each bind, so a recycled row reports the position it was last
        // bound to. The data argument it passes is always 3.
        holder.mItemRipple.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                clickListener.onItemAction(rippleView,position,3);
            }
        });
        return convertView;
    }

    public BiuBean getBiu(int position){
        return biuList.get(position);
    }

    /**
     * Call this only when no more rows or taps are expected, because both getView and the ripple
     * listener use these fields.
     */
    public void release(){
        inflater = null;
        clickListener = null;
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind in the constructor. getView stores the
     * holder as the row's tag and reuses it for recycled rows.
     */
    public class ViewHolder {
        @BindView(R.id.topic_image)
        SimpleDraweeView topicImage;

        @BindView(R.id.topic_text)
        TextView topicText;

        @BindView(R.id.item_ripple)
        RippleView mItemRipple;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
