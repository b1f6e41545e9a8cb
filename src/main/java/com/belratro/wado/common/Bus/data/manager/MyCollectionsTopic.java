/*
 * Reports whether a biu is collected: setCollection sets the item and flag together, the error is
 * set separately, and both setters return this.
 */
package com.belratro.wado.common.Bus.data.manager;

import com.belratro.wado.common.Bus.data.BaseData;
import com.belratro.wado.model.models.BiusBean;

import retrofit.RetrofitError;

public class MyCollectionsTopic extends BaseData {

    public boolean collected;

    public BiusBean biu;

    public MyCollectionsTopic setCollection(BiusBean biu, boolean collected) {
        this.biu = biu;
        this.collected = collected;
        return this;
    }

    public MyCollectionsTopic setError(RetrofitError error) {
        this.error = error;
        return this;
    }
}
