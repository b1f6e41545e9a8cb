/*
 * Collects arguments for a PhotoEditFragment in a Bundle through chained setters. start() then
 * builds the fragment, attaches the bundle and the bean, and hands the fragment to the host
 * fragment through access$7300.
 */
package com.belratro.wado.ui.publish;

import android.os.Bundle;

import com.belratro.wado.model.models.BiuBean;
import com.belratro.wado.ui.BaseFragment;
import com.belratro.wado.ui.widget.CustomToast;

public class PhotoEditBuilder {
    BaseFragment host;
    BiuBean biuBean;
    Bundle args;

    public PhotoEditBuilder(BaseFragment host) {
        this.host = host;
        args = new Bundle();
    }

    public PhotoEditBuilder setMode(int mode) {
        args.putInt("mode", mode);
        return this;
    }

    public PhotoEditBuilder setBiuBean(BiuBean biuBean) {
        this.biuBean = biuBean;
        if (biuBean != null) {
            // Setting a non-null bean also sets the mode: 2 when the bean has a positive duration,
            // otherwise 0. A later setMode call overrides it.
            setMode(biuBean.getDuration() > 0 ? 2 : 0);
        }
        return this;
    }

    public PhotoEditBuilder setCategory(String category) {
        args.putString("category", category);
        return this;
    }

    public PhotoEditBuilder setAnimStartLocation(int[] location) {
        args.putIntArray("animStartLocation", location);
        return this;
    }

    public void start() {
        PhotoEditFragment fragment = new PhotoEditFragment();
        fragment.setArguments(args);
        if (biuBean != null) {
            // Only layouts 1 and 2 are accepted. Any other layout shows a toast, and start returns
            // without creating the screen.
            if (biuBean.getLayout() == 1 || biuBean.getLayout() == 2) {
                fragment.editingBiu = biuBean;
            } else {
                CustomToast.makeText(host.getActivity(), "错误,不支持PK", 0).show();
                return;
            }
        }
        PhotoEditFragment.access$7300(fragment, host);
    }
}
