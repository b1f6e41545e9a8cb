/*
 * Click listener for one member cell in the group grid. It keeps the cell's position, and on click
 * reads that member's chat id from the adapter and opens the member's details through
 * GroupDetailsFragment.access$4800.
 */
package com.belratro.wado.ui.chat.fragment;

import android.view.View;

import com.belratro.wado.common.logger.WDLog;

class GroupDetailsFragmentGridAdapterClosure implements View.OnClickListener {

    final GroupDetailsFragment$GridAdapter adapter;
    final int position;

    GroupDetailsFragmentGridAdapterClosure(GroupDetailsFragment$GridAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        WDLog.log(GroupDetailsFragment.TAG, "jump to people detail.");
        String item = this.adapter.getItem(this.position);
        GroupDetailsFragment.access$4800(this.adapter.outerFragment, item);
    }
}
