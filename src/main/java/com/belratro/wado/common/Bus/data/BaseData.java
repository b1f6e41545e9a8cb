/*
 * Base event payload with an optional message and the RetrofitError of a failed request.
 */
package com.belratro.wado.common.Bus.data;

import retrofit.RetrofitError;

public class BaseData
{
    public String message;
    public RetrofitError error;
}
