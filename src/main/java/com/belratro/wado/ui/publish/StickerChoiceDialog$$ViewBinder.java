/*
 * Binds a StickerChoiceDialog's two sticker lists and its mask click. It finds the required views
 * in source, casts them into the target's fields, and wires the mask view to target.clickMask. The
 * returned unbinder keeps the mask view so it can be released later. bind is the untyped entry
 * point that casts the target and delegates to bindViews.
 */
package com.belratro.wado.ui.publish;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;
import com.belratro.wado.ui.widget.CustomRecyclerView;

public class StickerChoiceDialog$$ViewBinder<T extends StickerChoiceDialog> implements ViewBinder {

    public Unbinder bindViews(Finder finder, final T target, Object source) {
        StickerChoiceDialogUnbinder<T> unbinder = createHolder(target);
        target.mStickerGroupView = (CustomRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.sticker_group_view, "field 'mStickerGroupView'"), R.id.sticker_group_view, "field 'mStickerGroupView'");
        target.mStickerGridView = (CustomRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.sticker_grid_view, "field 'mStickerGridView'"), R.id.sticker_grid_view, "field 'mStickerGridView'");
        // The description string names the method in the error ButterKnife raises when the view is
        // missing.
        unbinder.mCloseView = finder.findRequiredView(source, R.id.clickMask, "method 'clickMask'");
        // The debouncing listener ignores rapid repeat taps, so a double tap calls clickMask only
        // once.
        unbinder.mCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMask();
            }
        });
        return unbinder;
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The cast to StickerChoiceDialog fails early if bind gets any other type of target.
        return bindViews(finder, (T) (StickerChoiceDialog) target, source);
    }

    protected StickerChoiceDialogUnbinder<T> createHolder(T target) {
        return new StickerChoiceDialogUnbinder<>(target);
    }
}
