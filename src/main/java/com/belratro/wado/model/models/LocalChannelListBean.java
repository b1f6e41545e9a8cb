/*
 * Wraps a list of SquareChannelBean in one private field; the list is null until set and is
 * returned as the same reference.
 */
package com.belratro.wado.model.models;

import java.util.List;

public class LocalChannelListBean {

    private List<SquareChannelBean>  localChannelBeanList;

    public List<SquareChannelBean> getLocalChannelBeanList() {
        return localChannelBeanList;
    }

    public void setLocalChannelBeanList( List<SquareChannelBean> localChannelBeanList ) {
        this.localChannelBeanList = localChannelBeanList;
    }
}
