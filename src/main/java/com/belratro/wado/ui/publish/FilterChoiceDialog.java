/*
 * Shows a full-screen popup where the user picks either a beauty level or one of sixteen colour
 * filters, and reports each choice to an OnFiltersChangedListener as a pair of GlFilter objects.
 * The constructor inflates and binds the layout, then initialize builds the thumbnail strip and
 * two filter lists whose positions follow the thumbnails. Beauty levels and thumbnails reset each
 * other: picking a thumbnail puts the beauty controls back to level 0 without sending a filter,
 * and picking a beauty level moves the thumbnail selection back to item 0. The bound views and
 * lists stay in use until release is called.
 */
package com.belratro.wado.ui.publish;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belratro.wado.R;
import com.belratro.wado.common.logger.AppLogger;
import com.belratro.wado.common.utils.ConstellationUtils;
import com.belratro.wado.common.utils.EventTracker;
import com.belratro.wado.common.view.DensityUtils;
import com.belratro.wado.model.models.FilterThumbnailBean;
import com.belratro.wado.ui.photo.filter.FilterSelectListener;
import com.belratro.wado.ui.photo.filter.FilterThumbnailAdapter;
import com.belratro.wado.ui.widget.CustomRecyclerView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import lorvotia.filterlib.filter.BeautyFilter;
import lorvotia.filterlib.filter.BlackWhiteFilter;
import lorvotia.filterlib.filter.FilmFilter;
import lorvotia.filterlib.GlFilter;
import lorvotia.filterlib.filter.MemoryFilter;
import lorvotia.filterlib.filter.ToneCurveFilter;

public class FilterChoiceDialog {

    /**
     * Tag passed to AppLogger when a curve asset fails to load.
     */
    private static final String             logTag = FilterChoiceDialog.class.getSimpleName();
    /**
     * Created on the first call to show and reused by later calls; clickMask dismisses it.
     */
    private              PopupWindow        popupWindow;
    /**
     * Supplies the window that show attaches the popup to.
     */
    private              View               anchorView;
    private Context context;
    /**
     * Inflated once in the constructor; ButterKnife binds fields from it and the popup displays
     * it.
     */
    private View contentView;


    /**
     * Tapping this view closes the popup through clickMask.
     */
    @BindView(R.id.photoTakeFilterMask)
    View               mFilterMask;
    @BindView(R.id.choose_tag_beauty_ly)
    RelativeLayout     mBeautyTagLy;
    @BindView(R.id.choose_tag_filter_ly)
    RelativeLayout     mFilterTagLy;
    /**
     * Beauty-level panel: clickBeautyTag makes it visible and clickFilterTag hides it.
     */
    @BindView(R.id.beauty_layout_ly)
    RelativeLayout     mBeautyFilterLy;
    @BindView(R.id.beauty_original)
    RelativeLayout     mBeautyFilterOrignalLy;
    @BindView(R.id.beauty_level_1)
    RelativeLayout     mBeautyFilterLevel1Ly;
    @BindView(R.id.beauty_level_2)
    RelativeLayout     mBeautyFilterLevel2Ly;
    @BindView(R.id.beauty_level_3)
    RelativeLayout     mBeautyFilterLevel3Ly;
    @BindView(R.id.filter_selected)
    View               mPhotoFilterTagSelected;
    @BindView(R.id.beauty_selected)
    View               mPhotoBeautyTagSelected;
    @BindView(R.id.beauty_icon)
    ImageView          mBeautyTagIcon;
    @BindView(R.id.filter_icon)
    ImageView          mFilterTagIcon;

    @BindView(R.id.tag_beauty_text)
    TextView mPhotoBeautyTag;
    /**
     * Each of the four beauty levels has an image, a text and a selection marker;
     * updateBeautyLevelUi turns one level's set on and the other three off.
     */
    @BindView(R.id.beauty_layout_original_img)
    ImageView          mBeautyFilterOrignal;
    @BindView(R.id.beauty_layout_original_txt)
    TextView mBeautyFilterOrignalTxt;
    @BindView(R.id.beauty_layout_original_layout)
    RelativeLayout     mBeautyFilterOrignalLayout;
    @BindView(R.id.beauty_layout_original_selected)
    View               mBeautyFilterOrignalSelected;
    @BindView(R.id.beauty_layout_level1_img)
    ImageView          mBeautyFilterLevel1;
    @BindView(R.id.beauty_layout_level1_txt)
    TextView mBeautyFilterLevel1Txt;
    @BindView(R.id.beauty_layout_level1_layout)
    RelativeLayout     mBeautyFilterLevel1Layout;
    @BindView(R.id.beauty_layout_level1_selected)
    View               mBeautyFilterLevel1Selected;
    @BindView(R.id.beauty_layout_level2_img)
    ImageView          mBeautyFilterLevel2;
    @BindView(R.id.beauty_layout_level2_txt)
    TextView mBeautyFilterLevel2Txt;
    @BindView(R.id.beauty_layout_level2_layout)
    RelativeLayout     mBeautyFilterLevel2Layout;
    @BindView(R.id.beauty_layout_level2_selected)
    View               mBeautyFilterLevel2Selected;
    @BindView(R.id.beauty_layout_level3_img)
    ImageView          mBeautyFilterLevel3;
    @BindView(R.id.beauty_layout_level3_txt)
    TextView mBeautyFilterLevel3Txt;
    @BindView(R.id.beauty_layout_level3_layout)
    RelativeLayout     mBeautyFilterLevel3Layout;
    @BindView(R.id.beauty_layout_level3_selected)
    View               mBeautyFilterLevel3Selected;

    /**
     * Horizontal strip showing the sixteen thumbnails, set up in initThumbnails.
     */
    @BindView(R.id.filterList)
    CustomRecyclerView mFilterListView;
    @BindView(R.id.choose_tag_filter_txt)
    TextView           mPhotoFilterTag;

    /**
     * Beauty filters for buttons 1, 2 and 3 at indexes 0 to 2; each is sent as the first argument
     * of onFiltersChanged.
     */
    private List<GlFilter>                lutFilters   = new ArrayList<>();
    /**
     * Separate instances with the same strengths, prepared when built and sent as the second
     * argument; index i must match lutFilters index i.
     */
    private List<GlFilter>                lutFilterOptions = new ArrayList<>();
    /**
     * Curve files read from the app assets by loadFilters; when every file loads, file k in this
     * array ends up at position k + 1 of a filter list.
     */
    private static final String[]         assetFileNames  = new String[]{"1_qingying.acv", "2_chuxia.acv", "3_weifeng.acv",
                                                                         "4_kongcui.acv", "5_meiying.acv", "6_taocha.acv", "7_zidi.acv", "8_fugu.acv",
                                                                         "9_liuli.acv", "10_xiangya.acv", "11_jiaoyan.acv", "12_songbai.acv"};

    private FilterThumbnailAdapter thumbnailAdapter;

    /**
     * Sixteen thumbnail drawables; initThumbnails indexes this array with the same i as the
     * sixteen names, so both must keep the same length.
     */
    private static final int[]            thumbnailResIds = new int[]{R.drawable.filter_thumb_0, R.drawable.filter_thumb_1, R.drawable.filter_thumb_2, R.drawable.filter_thumb_3,
                                                                      R.drawable.filter_thumb_4, R.drawable.filter_thumb_5, R.drawable.filter_thumb_6, R.drawable.filter_thumb_7,
                                                                      R.drawable.filter_thumb_8, R.drawable.filter_thumb_9, R.drawable.filter_thumb_10, R.drawable.filter_thumb_11,
                                                                      R.drawable.filter_thumb_12, R.drawable.filter_thumb_13, R.drawable.filter_thumb_14, R.drawable.filter_thumb_15};


    /**
     * Returned by ButterKnife.bind and used by release to unbind the view fields.
     */
    private Unbinder unbinder;

    /**
     * Model behind the strip; after initThumbnails, selectThumbnail keeps exactly one item marked
     * as selected.
     */
    List<FilterThumbnailBean> thumbnails;
    /**
     * First filter of each pair sent for a thumbnail, at the same position as that thumbnail.
     */
    List<GlFilter>            assetFilters         = new ArrayList<>();
    /**
     * Second filter list, built the same way from its own instances and prepared in initialize;
     * paired by position with assetFilters.
     */
    List<GlFilter>            secondaryFilters     = new ArrayList<>();

    /**
     * Binding must come before initialize, because initThumbnails and initLutFilters write to the
     * bound views.
     */
    public FilterChoiceDialog(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
        contentView = View.inflate(this.context, R.layout.filter_choice_dialog, null);
        unbinder = ButterKnife.bind(this, contentView);
        initialize();
    }

    private void initialize() {
        initThumbnails();
        initLutFilters();
        // Each list gets its own filter objects, so both halves of a pair are distinct instances;
        // only the secondary list is prepared here.
        loadFilters(assetFilters);
        loadFilters(secondaryFilters);
        for (GlFilter secondaryFilter : secondaryFilters) {
            secondaryFilter.prepare();
        }
    }

    private void initThumbnails() {
        thumbnails = new ArrayList<>();
        FilterThumbnailBean thumbnail;
        List<String> filterName = new ArrayList<>();
        // Sixteen display names, one per drawable; name 0 pairs with the base GlFilter at position
        // 0 of both filter lists.
        filterName.add("\u539f\u56fe");
        filterName.add("\u8f7b\u76c8");
        filterName.add("\u521d\u590f");
        filterName.add("\u5fae\u98ce");
        filterName.add("\u7a7a\u7fe0");
        filterName.add("\u7f8e\u6a31");
        filterName.add("\u6843\u8336");
        filterName.add("\u7d2b\u5e1d");
        filterName.add("\u590d\u53e4");
        filterName.add("\u7409\u7483");
        filterName.add("\u8c61\u7259");
        filterName.add("\u5a07\u8273");
        filterName.add("\u677e\u67cf");
        filterName.add("\u80f6\u7247");
        filterName.add("\u56de\u5fc6");
        filterName.add("\u9ed1\u767d");
        // nameIndex advances with i, so item i gets name i and drawable i.
        int nameIndex = 0;
        for (int i = 0; i < filterName.size(); i++) {
            thumbnail = new FilterThumbnailBean();
            thumbnail.setThumbnailResourceId(thumbnailResIds[i]);
            thumbnail.setFilterName(filterName.get(nameIndex));
            thumbnail.setIsSelect(false);
            thumbnails.add(thumbnail);
            nameIndex++;
        }
        // Item 0 starts selected, which matches beauty level 0 being selected in initLutFilters.
        thumbnails.get(0).setIsSelect(true);
        thumbnailAdapter = new FilterThumbnailAdapter(thumbnails, thumbnailClickListener);
        LinearLayoutManager linearLayout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mFilterListView.setItemSpace(10, 10, DensityUtils.dpToPx(5.0F), DensityUtils.dpToPx(5.0F));
        mFilterListView.setLayoutManager(linearLayout);
        mFilterListView.setAdapter(thumbnailAdapter);
    }

    private void initLutFilters() {
        // Level 0 is the starting state, so its image and text start selected, and so does the
        // beauty tab label.
        mBeautyFilterOrignal.setSelected(true);
        mBeautyFilterOrignalTxt.setSelected(true);
        mPhotoBeautyTag.setSelected(true);
        // one beauty filter per beauty level button, built at levels 1, 3 and 5
        lutFilters.add(new BeautyFilter(context.getResources(), 1));
        lutFilters.add(new BeautyFilter(context.getResources(), 3));
        lutFilters.add(new BeautyFilter(context.getResources(), 5));
        // Only these copies are prepared now. selectLutFilter sends lutFilters[i] with
        // lutFilterOptions[i]; for example, button 3 gives index 2 and strength 5 on both sides.
        lutFilterOptions.add(new BeautyFilter(context.getResources(), 1).prepare());
        lutFilterOptions.add(new BeautyFilter(context.getResources(), 3).prepare());
        lutFilterOptions.add(new BeautyFilter(context.getResources(), 5).prepare());
    }

    /**
     * Appends a base GlFilter, then one ToneCurveFilter per asset file in array order, then film,
     * memory and black-and-white filters: 16 entries when all 12 curves load.
     */
    private void loadFilters(List<GlFilter> filters) {
        filters.add(new GlFilter());
        AssetManager assetManager = context.getAssets();
        for (String fileName : assetFileNames) {
            try {
                InputStream inputStream = assetManager.open(fileName);
                ToneCurveFilter filter = new ToneCurveFilter();
                filter.loadCurve(inputStream);
                inputStream.close();
                filters.add(filter);
            } catch (Exception e) {
                AppLogger.warn(logTag,"",e);
            }
        }
        filters.add(new FilmFilter());
        filters.add(new MemoryFilter());
        filters.add(new BlackWhiteFilter(context));
    }

    /**
     * Receives each filter change. It is null until setListener is called and again after release,
     * and while it is null a choice only updates the UI.
     */
    OnFiltersChangedListener listener;
    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initThumbnails hands it to the adapter.
     */
    FilterSelectListener thumbnailClickListener = new ThumbnailSelectListener(this);

    /**
     * index is the beauty level minus one. Moves the thumbnail selection back to item 0, scrolls
     * the strip there, and then sends the beauty pair at that index.
     */
    private void selectLutFilter(int index) {
        selectThumbnail(0);
        mFilterListView.scrollToPosition(0);
        if (listener != null) {
            listener.onFiltersChanged(lutFilters.get(index), lutFilterOptions.get(index));
        }
    }

    /**
     * Clears the first selected item it finds, marks position and redraws the whole adapter;
     * position must lie within 0 to thumbnails.size() - 1.
     */
    final void selectThumbnail(int position) {
        for (int i = 0; i < thumbnails.size(); i++) {
            if (thumbnails.get(i).isSelect()) {
                thumbnails.get(i).setIsSelect(false);
                break;
            }
        }
        thumbnails.get(position).setIsSelect(true);
        thumbnailAdapter.notifyDataSetChanged();
    }

    /**
     * Levels outside 0 to 3 change nothing. When refreshFilter is false only the UI changes, so a
     * thumbnail pick can reset these controls without its own pair being replaced by a beauty
     * pair.
     */
    final void updateBeautyLevelUi(int level, boolean refreshFilter) {
        switch (level) {
            case 0:
                mBeautyFilterOrignalTxt.setSelected(true);
                mBeautyFilterOrignal.setSelected(true);
                mBeautyFilterOrignalSelected.setVisibility(View.VISIBLE);

                mBeautyFilterLevel1.setSelected(false);
                mBeautyFilterLevel2.setSelected(false);
                mBeautyFilterLevel3.setSelected(false);

                mBeautyFilterLevel1Txt.setSelected(false);
                mBeautyFilterLevel2Txt.setSelected(false);
                mBeautyFilterLevel3Txt.setSelected(false);


                mBeautyFilterLevel1Selected.setVisibility(View.INVISIBLE);
                mBeautyFilterLevel2Selected.setVisibility(View.INVISIBLE);
                mBeautyFilterLevel3Selected.setVisibility(View.INVISIBLE);
                // With a refresh, level 0 sends the base pair at position 0 rather than a beauty
                // filter.
                if (refreshFilter) {
                    resetToDefaultFilter();
                }
                break;
            case 1:
                mBeautyFilterOrignalTxt.setSelected(false);
                mBeautyFilterOrignal.setSelected(false);
                mBeautyFilterOrignalSelected.setVisibility(View.INVISIBLE);

                mBeautyFilterLevel1.setSelected(true);
                mBeautyFilterLevel2.setSelected(false);
                mBeautyFilterLevel3.setSelected(false);

                mBeautyFilterLevel1Txt.setSelected(true);
                mBeautyFilterLevel2Txt.setSelected(false);
                mBeautyFilterLevel3Txt.setSelected(false);

                mBeautyFilterLevel1Selected.setVisibility(View.VISIBLE);
                mBeautyFilterLevel2Selected.setVisibility(View.INVISIBLE);
                mBeautyFilterLevel3Selected.setVisibility(View.INVISIBLE);
                if (refreshFilter) {
                    selectLutFilter(0);
                }
                break;
            case 2:
                mBeautyFilterOrignalTxt.setSelected(false);
                mBeautyFilterOrignal.setSelected(false);
                mBeautyFilterOrignalSelected.setVisibility(View.INVISIBLE);

                mBeautyFilterLevel1.setSelected(false);
                mBeautyFilterLevel2.setSelected(true);
                mBeautyFilterLevel3.setSelected(false);

                mBeautyFilterLevel1Txt.setSelected(false);
                mBeautyFilterLevel2Txt.setSelected(true);
                mBeautyFilterLevel3Txt.setSelected(false);

                mBeautyFilterLevel1Selected.setVisibility(View.INVISIBLE);
                mBeautyFilterLevel2Selected.setVisibility(View.VISIBLE);
                mBeautyFilterLevel3Selected.setVisibility(View.INVISIBLE);
                if (refreshFilter) {
                    selectLutFilter(1);
                }
                break;
            case 3:
                mBeautyFilterOrignalTxt.setSelected(false);
                mBeautyFilterOrignal.setSelected(false);
                mBeautyFilterOrignalSelected.setVisibility(View.INVISIBLE);

                mBeautyFilterLevel1.setSelected(false);
                mBeautyFilterLevel2.setSelected(false);
                mBeautyFilterLevel3.setSelected(true);

                mBeautyFilterLevel1Txt.setSelected(false);
                mBeautyFilterLevel2Txt.setSelected(false);
                mBeautyFilterLevel3Txt.setSelected(true);

                mBeautyFilterLevel1Selected.setVisibility(View.INVISIBLE);
                mBeautyFilterLevel2Selected.setVisibility(View.INVISIBLE);
                mBeautyFilterLevel3Selected.setVisibility(View.VISIBLE);
                if (refreshFilter) {
                    selectLutFilter(2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Selects thumbnail 0, scrolls to it, and sends position 0 of both filter lists as the current
     * pair.
     */
    private void resetToDefaultFilter() {
        for (int i = 0; i < thumbnails.size(); i++) {
            if (thumbnails.get(i).isSelect()) {
                thumbnails.get(i).setIsSelect(false);
                break;
            }
        }
        selectThumbnail(0);
        mFilterListView.scrollToPosition(0);
        if (listener != null) {
            listener.onFiltersChanged(assetFilters.get(0), secondaryFilters.get(0));
        }
    }

    /**
     * Width and height of -1 are MATCH_PARENT, so the popup fills the window; it is focusable, and
     * outside touches are enabled on a transparent background.
     */
    public void show() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contentView, -1, -1, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.StickerPopup);
        }
        // Every call places the same popup at the bottom of the anchor's window.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    public void setListener(OnFiltersChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Call only when the dialog is finished: the view fields are unbound, and the listener,
     * thumbnails and assetFilters are set to null afterwards.
     */
    public void release() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        listener = null;
        if (assetFilters != null) {
            assetFilters.clear();
            assetFilters = null;
        }
        if (thumbnails != null) {
            thumbnails.clear();
            thumbnails = null;
        }
    }

    /**
     * Both the level's outer area and its inner layout route here; the handler resets to the base
     * filter and logs an analytics event.
     */
    @OnClick({R.id.beauty_original, R.id.beauty_layout_original_layout})
    public void clickBeautyLevel0() {
        updateBeautyLevelUi(0, true);
        EventTracker.logEvent("filterChooseCount", "filterChoose", "美颜原图");
    }

    /**
     * Level 1 maps to index 0 of the beauty lists, strength 1.
     */
    @OnClick({R.id.beauty_level_1, R.id.beauty_layout_level1_layout})
    public void clickBeautyLevel1() {
        updateBeautyLevelUi(1, true);
        EventTracker.logEvent("filterChooseCount", "filterChoose", "美颜1级");
    }

    /**
     * Level 2 maps to index 1, strength 3.
     */
    @OnClick({R.id.beauty_level_2, R.id.beauty_layout_level2_layout})
    public void clickBeautyLevel2() {
        updateBeautyLevelUi(2, true);
        EventTracker.logEvent("filterChooseCount", "filterChoose", "美颜2级");
    }

    /**
     * Level 3 maps to index 2, strength 5.
     */
    @OnClick({R.id.beauty_level_3, R.id.beauty_layout_level3_layout})
    public void clickBeautyLevel3() {
        updateBeautyLevelUi(3, true);
        EventTracker.logEvent("filterChooseCount", "filterChoose","美颜3级");
    }

    /**
     * Changes only the tab highlights, the icons and the beauty panel's visibility; the current
     * filter stays as it is.
     */
    @OnClick(R.id.choose_tag_beauty_ly)
    public void clickBeautyTag() {
        mPhotoBeautyTag.setSelected(true);
        mPhotoBeautyTagSelected.setVisibility(View.VISIBLE);
        mPhotoFilterTag.setSelected(false);
        mPhotoFilterTagSelected.setVisibility(View.INVISIBLE);
        mBeautyFilterLy.setVisibility(View.VISIBLE);
        mBeautyTagIcon.setImageResource(R.drawable.ic_beauty_tag_selected);
        mFilterTagIcon.setImageResource(R.drawable.ic_filter_tag_normal);
        EventTracker.logEvent("clickCountFormal", "clickPlace", "发布话题_拍摄_美颜tab点击");
    }

    /**
     * Mirror of clickBeautyTag: marks the filter tab and hides the beauty panel without changing
     * any filter.
     */
    @OnClick(R.id.choose_tag_filter_ly)
    public void clickFilterTag() {
        mPhotoBeautyTag.setSelected(false);
        mPhotoBeautyTagSelected.setVisibility(View.INVISIBLE);
        mPhotoFilterTag.setSelected(true);
        mPhotoFilterTagSelected.setVisibility(View.VISIBLE);
        mBeautyFilterLy.setVisibility(View.INVISIBLE);
        mBeautyTagIcon.setImageResource(R.drawable.ic_beauty_tag_normal);
        mFilterTagIcon.setImageResource(R.drawable.ic_filter_tag_selected);
        EventTracker.logEvent("clickCountFormal", "clickPlace", "发布话题_拍摄_滤镜tab点击");
    }

    /**
     * Requires show to have run first, because popupWindow is created there.
     */
    @OnClick(R.id.photoTakeFilterMask)
    public void clickMask() {
        popupWindow.dismiss();
    }

    /**
     * Static nested class that keeps an explicit reference to the dialog and reads its
     * package-visible thumbnails, filter lists and listener.
     */
    static class ThumbnailSelectListener implements FilterSelectListener {
        final FilterChoiceDialog dialog;

        ThumbnailSelectListener(FilterChoiceDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onFilterSelected(final int pos) {
            // Ignores taps that ConstellationUtils.isRapidTap flags and taps on the item already
            // selected, so choosing the current filter again sends nothing.
            if (!ConstellationUtils.isRapidTap() && !((FilterThumbnailBean)this.dialog.thumbnails.get(pos)).isSelect()) {
                this.dialog.selectThumbnail(pos);
                // Puts the beauty controls back to level 0 without sending, so the thumbnail's
                // pair is the only one delivered.
                this.dialog.updateBeautyLevelUi(0, false);
                if (this.dialog.listener != null) {
                    // pos indexes all three lists; for example, pos 13 gives the FilmFilter pair
                    // when all twelve curves loaded.
                    this.dialog.listener.onFiltersChanged((GlFilter)this.dialog.assetFilters.get(pos), (GlFilter)this.dialog.secondaryFilters.get(pos));
                }

                // Both analytics events carry the display name of the chosen thumbnail.
                EventTracker.trackEvent("clickCountFormal", "clickPlace", "发布话题_选择滤镜_滤镜选择_" + ((FilterThumbnailBean)this.dialog.thumbnails.get(pos)).getFilterName());
                EventTracker.trackEvent("filterChooseCount", "filterChoose", "滤镜_" + ((FilterThumbnailBean)this.dialog.thumbnails.get(pos)).getFilterName());
            }

        }
    }
}
