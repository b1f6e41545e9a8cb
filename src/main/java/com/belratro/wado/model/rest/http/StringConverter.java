/*
 * Retrofit converter that passes bodies through as text: responses are decoded as UTF-8, and
 * outgoing objects are sent as TypedString.
 */
package com.belratro.wado.model.rest.http;

import java.io.IOException;
import java.lang.reflect.Type;

import okio.ByteString;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;
import retrofit.mime.TypedString;

/**
 * Convert a byte string to Java String.
 */
public class StringConverter implements Converter {

  @Override
  public Object fromBody(TypedInput body, Type type) throws ConversionException {

    String s = null;
    try {
      // Reads exactly body.length() bytes, cast to int, and ignores the requested type; read
      // failures reach Retrofit as a ConversionException.
      s = ByteString.read(body.in(), (int) body.length()).utf8();
    } catch (IOException e) {
      throw new ConversionException(e);
    }

    return s;
  }

  @Override
  public TypedOutput toBody(Object object) {
    String s = (String) object;
    return new TypedString(s);
  }

}
