/*
 * Converts java.util.Date to and from a JSON number of epoch milliseconds, with JSON null mapping
 * to a null Date.
 */
package com.pelrirex.pos.di.modules;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

public class GsonEpochAdapter extends TypeAdapter<Date> {

  @Override
  public Date read(JsonReader in) throws IOException {
    if (in != null) {
      // a null written by write() reads back as null
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      // A non-integral number makes nextLong throw. For example, 1500 reads as a Date 1.5 seconds
      // after the epoch, and write() emits 1500 for it.
      long epoch = in.nextLong();
      return new Date(epoch);
    }

    return null;
  }

  @Override
  public void write(JsonWriter out, Date date) throws IOException {
    if (date == null) {
      out.nullValue();
    } else {
      out.value(date.getTime());
    }
  }
}
