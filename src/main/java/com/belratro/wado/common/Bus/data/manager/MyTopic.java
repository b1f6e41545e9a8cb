/*
 * Wraps a biu list, a count and the request error; the sole constructor sets type to 1, so every
 * instance carries 1.
 */
package com.belratro.wado.common.Bus.data.manager;

import com.belratro.wado.common.Bus.data.BaseData;
import com.belratro.wado.model.models.BiuBean;

import java.util.List;

import retrofit.RetrofitError;

public class MyTopic extends BaseData {

    public int count;

    public List<BiuBean> bius;

    public int type;


    public MyTopic(List<BiuBean> bius, int count, RetrofitError error) {
        this.bius = bius;
        this.count = count;
        this.error = error;
        this.type = 1;
    }
}
