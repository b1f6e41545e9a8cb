/*
 * Event payload for an authentication result, built with chained setters that each assign one
 * field and return this, for example new Authentication().setCode(1).setVerified(true). setError
 * writes the RetrofitError inherited from BaseData. Fields that are not set keep the Java defaults
 * of false, 0 or null.
 */
package com.belratro.wado.common.Bus.data.data;

import com.belratro.wado.common.Bus.data.BaseData;

import java.util.HashMap;

import retrofit.RetrofitError;

public class Authentication extends BaseData
{

    public boolean authenticated;
    public boolean cancelled;
    public int code;
    public HashMap<String, String> params;
    public boolean verified;

    public Authentication setCode(int i)
    {
        code = i;
        return this;
    }

    public Authentication setParams(HashMap<String, String> hashmap)
    {
        params = hashmap;
        return this;
    }

    public Authentication setError(RetrofitError retrofiterror)
    {
        error = retrofiterror;
        return this;
    }

    public Authentication setAuthenticated(boolean flag)
    {
        authenticated = flag;
        return this;
    }

    public Authentication setVerified(boolean flag)
    {
        verified = flag;
        return this;
    }

    public Authentication setCancelled(boolean flag)
    {
        cancelled = flag;
        return this;
    }
}
