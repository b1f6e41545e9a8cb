/*
 * Turns the reply to one category page request into a CategoryListEvent posted on the main bus.
 * CategoryLoaderImpl creates one per request and stores the page index and the caller's tag, so
 * subscribers can match each reply to the page and request that asked for it. A failure carries a
 * null list plus the RetrofitError; a success carries the bean's list and a null error.
 */
package com.belratro.wado.model.contacts;

import com.belratro.wado.common.Bus.BusProvider;
import com.belratro.wado.common.Bus.data.explore.CategoryListEvent;
import com.belratro.wado.model.models.CategoryBean;
import com.belratro.wado.model.models.GenericBean;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/* package */class CategoryCallback implements Callback {

   // region Members

   /* package */final CategoryLoaderImpl owner;
   /* package */final int                pageIdx;
   /* package */final String             tag;

   // endregion Members

   // region Constructors

   /* package */CategoryCallback(CategoryLoaderImpl owner, final int pageIdx,
                                 final String tag) {
      this.owner = owner;
      this.pageIdx = pageIdx;
      this.tag = tag;
   }

   // endregion Constructors

   //region Interfaces of retrofit.Callback

   @Override
   public void failure(RetrofitError retrofitError) {
      BusProvider.getMainBus().post(new CategoryListEvent(null, pageIdx, tag, retrofitError));
   }

   @Override
   public void success(Object o, Response response) {
      // The raw Callback hands over an Object, so this cast is unchecked and a body of another
      // type fails here.
      GenericBean<CategoryBean> genericBean = (GenericBean<CategoryBean>) o;
      handleCategories(genericBean, response);
   }

   //endregion

   //region Helpers

   /* package */void handleCategories(GenericBean<CategoryBean> categoriesBean,
                                      Response response) {
      BusProvider.getMainBus().post(
         new CategoryListEvent(categoriesBean.getList(), pageIdx, tag, null));
   }

   //endregion
}
