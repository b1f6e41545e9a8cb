/*
 * Carries one page of masterpieces with any Retrofit error, all set by a single constructor, so a
 * failed load still reports its page number.
 */
package com.belratro.wado.common.Bus.data.item;

import com.belratro.wado.common.Bus.data.BusEvent;
import com.belratro.wado.model.models.MasterpieceBean;

import java.util.List;

import retrofit.RetrofitError;

public class MasterpieceEvent extends BusEvent {
    public int page;
    public List<MasterpieceBean> masterpieces;

    public MasterpieceEvent(int page, List<MasterpieceBean> masterpieces, RetrofitError error) {
        this.page = page;
        this.masterpieces = masterpieces;
        this.error = error;
    }
}
