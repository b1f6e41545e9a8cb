/*
 * Two constructors cover two moments: one records only agreement, the other the submission flag
 * with its error, leaving agreed false.
 */
package com.belratro.wado.common.Bus.data.login;

import com.belratro.wado.common.Bus.data.BaseData;

import retrofit.RetrofitError;

public class RegisterSubmitData extends BaseData {

    public boolean agreed;
    public boolean submitted;

    public RegisterSubmitData(boolean isAgreed) {
        this.agreed = isAgreed;
    }

    public RegisterSubmitData(boolean isSubmitted, RetrofitError error) {
        this.submitted = isSubmitted;
        this.error = error;
    }

}
