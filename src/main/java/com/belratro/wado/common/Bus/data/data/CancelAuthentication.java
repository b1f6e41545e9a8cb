/*
 * Event payload for cancelling an authentication, built with chained setters that each assign one
 * field and return this. It carries the success flag, a reason, a remark and the related
 * third-party info. setError fills the RetrofitError inherited from BaseData.
 */
package com.belratro.wado.common.Bus.data.data;

import com.belratro.wado.common.Bus.data.BaseData;
import com.belratro.wado.model.models.ThirdPartyInfoBean;

import retrofit.RetrofitError;

public class CancelAuthentication extends BaseData
{

    public String reason;
    public String remark;
    public boolean success;
    public ThirdPartyInfoBean thirdPartyInfo;

    public CancelAuthentication setThirdPartyInfo(ThirdPartyInfoBean thirdpartyinfobean)
    {
        thirdPartyInfo = thirdpartyinfobean;
        return this;
    }

    public CancelAuthentication setReason(String s)
    {
        reason = s;
        return this;
    }

    public CancelAuthentication setError(RetrofitError retrofiterror)
    {
        error = retrofiterror;
        return this;
    }

    public CancelAuthentication setSuccess(boolean flag)
    {
        success = flag;
        return this;
    }

    public CancelAuthentication setRemark(String s)
    {
        remark = s;
        return this;
    }
}
