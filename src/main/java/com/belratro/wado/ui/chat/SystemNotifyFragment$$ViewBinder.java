/*
 * Looks up the system-message list, top bar and empty-state prompt in the source and assigns them
 * to a SystemNotifyFragment. It returns an unbinder, built through createUnbinder, that can clear
 * those fields later.
 */
package com.belratro.wado.ui.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belratro.wado.R;

public class SystemNotifyFragment$$ViewBinder<T extends SystemNotifyFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        SystemNotifyBinding<T> unbinder = createUnbinder(target);

        // Each lookup requires the view to be present. The field-name string labels the failure
        // message if it is missing.
        target.listView = finder.castView(finder.findRequiredView(source, R.id.list_system_message, "field 'listView'"), R.id.list_system_message, "field 'listView'");
        target.topBar = finder.castView(finder.findRequiredView(source, R.id.topbar, "field 'topBar'"), R.id.topbar, "field 'topBar'");
        target.mNoneNotifyPrompt = finder.castView(finder.findRequiredView(source, R.id.none_system_notify_prompt, "field 'mNoneNotifyPrompt'"), R.id.none_system_notify_prompt, "field 'mNoneNotifyPrompt'");

        return unbinder;
    }

    /**
     * Protected so a subclass can supply its own SystemNotifyBinding.
     */
    protected SystemNotifyBinding<T> createUnbinder(T target) {
        return new SystemNotifyBinding<>(target);
    }
}
