/*
 * Looks up the new-fans list, top bar and empty-state prompt in the source and assigns them to a
 * NewFansFragment. It returns an unbinder, built through createUnbinder, that can clear those
 * fields later.
 */
package com.belratro.wado.ui.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class NewFansFragment$$ViewBinder<T extends NewFansFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        NewFansBinding<T> unbinder = createUnbinder(target);

        // Each lookup requires the view to be present. The field-name string labels the failure
        // message if it is missing.
        target.newFansList = finder.castView(finder.findRequiredView(source, R.id.new_fans_list, "field 'newFansList'"), R.id.new_fans_list, "field 'newFansList'");
        target.mTopbar = finder.castView(finder.findRequiredView(source, R.id.new_fans_topbar, "field 'mTopbar'"), R.id.new_fans_topbar, "field 'mTopbar'");
        target.mNoneNewFansPrompt = finder.castView(finder.findRequiredView(source, R.id.none_new_fans_prompt, "field 'mNoneNewFansPrompt'"), R.id.none_new_fans_prompt, "field 'mNoneNewFansPrompt'");

        return unbinder;
    }

    /**
     * Protected so a subclass can supply its own NewFansBinding.
     */
    protected NewFansBinding<T> createUnbinder(T target) {
        return new NewFansBinding<>(target);
    }
}
