/*
 * Binds the dialog's views to its fields through ButterKnife's Finder and attaches click listeners
 * to the tappable ones. bind casts the target and hands off to bindViews. bindViews first gets an
 * unbinder from createHolder, then looks up each view by resource id in the source and stores it
 * on the target. For each clickable view it also records the view in the unbinder before setting
 * its listener. The returned unbinder therefore holds the eleven views that got listeners: the
 * mask, eight beauty-level layouts and the two tag layouts.
 */
package com.belratro.wado.ui.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;
import com.belratro.wado.ui.widget.CustomRecyclerView;

/**
 * The type parameter lets a subclass of FilterChoiceDialog be bound with its own field types while
 * reusing this lookup sequence.
 */
public class FilterChoiceDialog$$ViewBinder<T extends FilterChoiceDialog> implements ViewBinder {
    /**
     * Lookups run in a fixed order and each one is required, so a missing id or wrong type throws
     * and stops the binding at that point. Fields and listeners set before the failure stay set,
     * and no unbinder is returned.
     */
    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that every clickable view can be recorded
        // in it as soon as it is found.
        FilterChoiceDialogUnbinder<T> unbinder = createHolder(target);
        // No castView is needed here because the field is a plain View. The description string
        // goes into the library's error message if the id is absent from the source.
        View view = (View) finder.findRequiredView(source, R.id.filter_mask, "field 'mFilterMask' and method 'clickMask'");
        target.mFilterMask = view;
        unbinder.filterMaskView = view;
        // The listener object gets both this binder and the target, so a click reaches the dialog
        // instance that was bound here.
        view.setOnClickListener(new FilterChoiceDialogViewBinderClosure(this, target));
        // castView checks the found view against RelativeLayout and reports the id and field on
        // mismatch. That fails at bind time instead of with a ClassCastException later.
        target.mBeautyFilterLy = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.beauty_filter_ly, "field 'mBeautyFilterLy'"), R.id.beauty_filter_ly, "field 'mBeautyFilterLy'");
        target.mBeautyFilterOrignal = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.beauty_filter_orignal_icon, "field 'mBeautyFilterOrignal'"), R.id.beauty_filter_orignal_icon, "field 'mBeautyFilterOrignal'");
        target.mBeautyFilterLevel1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.beauty_filter_level1_icon, "field 'mBeautyFilterLevel1'"), R.id.beauty_filter_level1_icon, "field 'mBeautyFilterLevel1'");
        target.mBeautyFilterLevel2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.beauty_filter_level2_icon, "field 'mBeautyFilterLevel2'"), R.id.beauty_filter_level2_icon, "field 'mBeautyFilterLevel2'");
        target.mBeautyFilterLevel3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.beauty_filter_level3_icon, "field 'mBeautyFilterLevel3'"), R.id.beauty_filter_level3_icon, "field 'mBeautyFilterLevel3'");
        // The local view is reused for each clickable lookup. It keeps the uncast reference, which
        // is what gets recorded in the unbinder and receives the listener.
        view = (View) finder.findRequiredView(source, R.id.beauty_filter_orignal_layout, "field 'mBeautyFilterOrignalLayout' and method 'clickBeautyLevel0'");
        target.mBeautyFilterOrignalLayout = (RelativeLayout) finder.castView(view, R.id.beauty_filter_orignal_layout, "field 'mBeautyFilterOrignalLayout'");
        unbinder.beautyOriginalLayoutView = view;
        view.setOnClickListener(new FilterChoiceDialogViewBinderClosure4(this, target));
        view = (View) finder.findRequiredView(source, R.id.beauty_filter_level1_layout, "field 'mBeautyFilterLevel1Layout' and method 'clickBeautyLevel1'");
        target.mBeautyFilterLevel1Layout = (RelativeLayout) finder.castView(view, R.id.beauty_filter_level1_layout, "field 'mBeautyFilterLevel1Layout'");
        unbinder.beautyLevel1LayoutView = view;
        view.setOnClickListener(new FilterChoiceDialogViewBinderClosure5(this, target));
        view = (View) finder.findRequiredView(source, R.id.beauty_filter_level2_layout, "field 'mBeautyFilterLevel2Layout' and method 'clickBeautyLevel2'");
        target.mBeautyFilterLevel2Layout = (RelativeLayout) finder.castView(view, R.id.beauty_filter_level2_layout, "field 'mBeautyFilterLevel2Layout'");
        unbinder.beautyLevel2LayoutView = view;
        view.setOnClickListener(new FilterChoiceDialogViewBinderClosure6(this, target));
        view = (View) finder.findRequiredView(source, R.id.beauty_filter_level3_layout, "field 'mBeautyFilterLevel3Layout' and method 'clickBeautyLevel3'");
        target.mBeautyFilterLevel3Layout = (RelativeLayout) finder.castView(view, R.id.beauty_filter_level3_layout, "field 'mBeautyFilterLevel3Layout'");
        unbinder.beautyLevel3LayoutView = view;
        view.setOnClickListener(new FilterChoiceDialogViewBinderClosure7(this, target));
        // This is a second set of four layouts whose description strings name the same click
        // methods as the four above, clickBeautyLevel0 through clickBeautyLevel3. Each still gets
        // its own listener class and its own unbinder slot, so either layout in a pair can trigger
        // the same level.
        view = (View) finder.findRequiredView(source, R.id.beauty_filter_orignal_ly, "field 'mBeautyFilterOrignalLy' and method 'clickBeautyLevel0'");
        target.mBeautyFilterOrignalLy = (RelativeLayout) finder.castView(view, R.id.beauty_filter_orignal_ly, "field 'mBeautyFilterOrignalLy'");
        unbinder.beautyOriginalLyView = view;
        view.setOnClickListener(new FilterChoiceDialogViewBinderClosure8(this, target));
        view = (View) finder.findRequiredView(source, R.id.beauty_filter_level1_ly, "field 'mBeautyFilterLevel1Ly' and method 'clickBeautyLevel1'");
        target.mBeautyFilterLevel1Ly = (RelativeLayout) finder.castView(view, R.id.beauty_filter_level1_ly, "field 'mBeautyFilterLevel1Ly'");
        unbinder.beautyLevel1LyView = view;
        view.setOnClickListener(new FilterChoiceDialogViewBinderClosure9(this, target));
        view = (View) finder.findRequiredView(source, R.id.beauty_filter_level2_ly, "field 'mBeautyFilterLevel2Ly' and method 'clickBeautyLevel2'");
        target.mBeautyFilterLevel2Ly = (RelativeLayout) finder.castView(view, R.id.beauty_filter_level2_ly, "field 'mBeautyFilterLevel2Ly'");
        unbinder.beautyLevel2LyView = view;
        view.setOnClickListener(new FilterChoiceDialogViewBinderClosure10(this, target));
        view = (View) finder.findRequiredView(source, R.id.beauty_filter_level3_ly, "field 'mBeautyFilterLevel3Ly' and method 'clickBeautyLevel3'");
        target.mBeautyFilterLevel3Ly = (RelativeLayout) finder.castView(view, R.id.beauty_filter_level3_ly, "field 'mBeautyFilterLevel3Ly'");
        unbinder.beautyLevel3LyView = view;
        view.setOnClickListener(new FilterChoiceDialogViewBinderClosure11(this, target));
        // These text views are display-only. They are stored on the target but not recorded in the
        // unbinder, since nothing is attached to them.
        target.mBeautyFilterOrignalTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.beauty_filter_orignal_txt, "field 'mBeautyFilterOrignalTxt'"), R.id.beauty_filter_orignal_txt, "field 'mBeautyFilterOrignalTxt'");
        target.mBeautyFilterLevel1Txt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.beauty_filter_level1_txt, "field 'mBeautyFilterLevel1Txt'"), R.id.beauty_filter_level1_txt, "field 'mBeautyFilterLevel1Txt'");
        target.mBeautyFilterLevel2Txt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.beauty_filter_level2_txt, "field 'mBeautyFilterLevel2Txt'"), R.id.beauty_filter_level2_txt, "field 'mBeautyFilterLevel2Txt'");
        target.mBeautyFilterLevel3Txt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.beauty_filter_level3_txt, "field 'mBeautyFilterLevel3Txt'"), R.id.beauty_filter_level3_txt, "field 'mBeautyFilterLevel3Txt'");
        // These selection markers are assigned directly as View, so any view type at these ids is
        // accepted without a cast check.
        target.mBeautyFilterOrignalSelected = (View) finder.findRequiredView(source, R.id.beauty_filter_orignal_selected, "field 'mBeautyFilterOrignalSelected'");
        target.mBeautyFilterLevel1Selected = (View) finder.findRequiredView(source, R.id.beauty_filter_level1_selected, "field 'mBeautyFilterLevel1Selected'");
        target.mBeautyFilterLevel2Selected = (View) finder.findRequiredView(source, R.id.beauty_filter_level2_selected, "field 'mBeautyFilterLevel2Selected'");
        target.mBeautyFilterLevel3Selected = (View) finder.findRequiredView(source, R.id.beauty_filter_level3_selected, "field 'mBeautyFilterLevel3Selected'");
        target.mPhotoBeautyTag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.photo_beauty_tag, "field 'mPhotoBeautyTag'"), R.id.photo_beauty_tag, "field 'mPhotoBeautyTag'");
        target.mPhotoFilterTag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.photo_filter_tag, "field 'mPhotoFilterTag'"), R.id.photo_filter_tag, "field 'mPhotoFilterTag'");
        target.mPhotoBeautyTagSelected = (View) finder.findRequiredView(source, R.id.photo_beauty_tag_selected, "field 'mPhotoBeautyTagSelected'");
        target.mPhotoFilterTagSelected = (View) finder.findRequiredView(source, R.id.photo_filter_tag_selected, "field 'mPhotoFilterTagSelected'");
        target.mBeautyTagIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.photo_beauty_tag_icon, "field 'mBeautyTagIcon'"), R.id.photo_beauty_tag_icon, "field 'mBeautyTagIcon'");
        target.mFilterTagIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.photo_filter_tag_icon, "field 'mFilterTagIcon'"), R.id.photo_filter_tag_icon, "field 'mFilterTagIcon'");
        // The two tag layouts follow the same pattern as the beauty levels. Their description
        // strings name clickBeautyTag and clickFilterTag as the handlers.
        view = (View) finder.findRequiredView(source, R.id.photo_beauty_tag_ly, "field 'mBeautyTagLy' and method 'clickBeautyTag'");
        target.mBeautyTagLy = (RelativeLayout) finder.castView(view, R.id.photo_beauty_tag_ly, "field 'mBeautyTagLy'");
        unbinder.beautyTagLyView = view;
        view.setOnClickListener(new FilterChoiceDialogViewBinderClosure2(this, target));
        view = (View) finder.findRequiredView(source, R.id.photo_filter_tag_ly, "field 'mFilterTagLy' and method 'clickFilterTag'");
        target.mFilterTagLy = (RelativeLayout) finder.castView(view, R.id.photo_filter_tag_ly, "field 'mFilterTagLy'");
        unbinder.filterTagLyView = view;
        view.setOnClickListener(new FilterChoiceDialogViewBinderClosure3(this, target));
        // The list view is bound last and only as a field; no listener is attached here.
        target.mFilterListView = (CustomRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.photo_filter_listview, "field 'mFilterListView'"), R.id.photo_filter_listview, "field 'mFilterListView'");
        // The caller keeps this unbinder; it references both the target and the eleven listened
        // views recorded above.
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return a different unbinder. bindViews writes the eleven
     * view slots on whatever this returns, so a replacement must still expose them.
     */
    protected FilterChoiceDialogUnbinder<T> createHolder(T target) {
        return new FilterChoiceDialogUnbinder<>(target);
    }

    /**
     * The target arrives as Object; the cast through FilterChoiceDialog throws ClassCastException
     * right here for any other type. The unchecked cast to T is not checked at runtime.
     */
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) (FilterChoiceDialog) target, source);
    }
}
