package com.belratro.wado.common.network.upload;

import android.graphics.Bitmap;

import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.belratro.wado.common.file.WebpUtil;
import android.os.AsyncTask;

class OSSUploadHelper$3 extends AsyncTask<Void, Void, byte[]> {
   final OSSUploadHelper helper;
   final Bitmap bitmap;
   final String returnForm;
   final OSSUploadHelper$OSSUploadCallBack callback;

   OSSUploadHelper$3(OSSUploadHelper helper, Bitmap bitmap, String returnForm, OSSUploadHelper$OSSUploadCallBack callback) {
      this.helper = helper;
      this.bitmap = bitmap;
      this.returnForm =returnForm;
      this.callback = callback;
   }

   protected byte[] encodeWebp(Void... params) {
      return WebpUtil.bitmapToWebpBytes(this.bitmap);
   }

   protected void uploadEncoded(byte[] encoded) {
      this.helper.confirmTask = new OSSUploadHelper$ConfirmTask(this.helper, this.returnForm, this.callback, true);
      this.helper.request = new PutObjectRequest(this.helper.bucket, this.helper.fileName, encoded);
      ObjectMetadata metadata = new ObjectMetadata();
      metadata.setContentType("image/webp");
      this.helper.request.setMetadata(metadata);

      this.helper.ossClient.asyncPutObject(this.helper.request, this.helper.confirmTask);
   }

   @Override
   protected byte[] doInBackground(Void... params) {
      return encodeWebp(params);
   }

   @Override
   protected void onPostExecute(byte[] encoded) {
      uploadEncoded(encoded);
   }


}
