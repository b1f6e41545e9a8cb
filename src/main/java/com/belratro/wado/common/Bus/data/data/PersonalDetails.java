/*
 * Event payload for editing personal details, built with chained setters that return this. It
 * carries the user, an image URL, a saved flag and two error slots: the OSS upload ClientException
 * for upload failures and the inherited RetrofitError for request failures.
 */
package com.belratro.wado.common.Bus.data.data;

import com.alibaba.sdk.android.oss.ClientException;
import com.belratro.wado.common.Bus.data.BaseData;
import com.belratro.wado.model.models.UserBean;

import retrofit.RetrofitError;

public class PersonalDetails extends BaseData{
    public UserBean user;
    public String imageUrl;
    public boolean saved;
    public ClientException uploadException;

    public PersonalDetails setUploadException(ClientException client){
        this.uploadException = client;
        return this;

    }

    public PersonalDetails setUser(UserBean newUser){
        user = newUser;
        return this;

    }

    public PersonalDetails setImageUrl(String newInmageUrl){
        this.imageUrl = newInmageUrl;
        return this;
    }

    public PersonalDetails setError(RetrofitError error){
        this.error = error;
        return this;
    }

    public PersonalDetails setSaved(boolean saved){
        this.saved = saved;
        return this;
    }

}
