package com.belratro.wado.common.network.upload;

import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;

class OSSUploadHelper$1 extends OSSCustomSignerCredentialProvider {
   final OSSUploadHelper helper;
   final String uploadType;
   final long eventId;

   OSSUploadHelper$1(OSSUploadHelper helper, String uploadType, long eventId) {
      this.helper = helper;
      this.uploadType = uploadType;
      this.eventId = eventId;
   }

   @Override
   public String signContent(String contentToSign) {
      String token = OSSUploadHelper.requestSignature(this.helper, contentToSign, this.uploadType, this.eventId);
      return "OSS ACCESS_KEY_ID:" + token;
   }
}
