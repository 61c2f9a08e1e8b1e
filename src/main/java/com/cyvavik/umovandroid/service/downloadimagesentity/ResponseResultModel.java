/*
 * Pairs a requested URL with the RequestFuture that delivers its bitmap, so each result stays tied
 * to its URL.
 */
package com.cyvavik.umovandroid.service.downloadimagesentity;

import android.graphics.*;

import com.android.volley.toolbox.*;

public class ResponseResultModel {
  private final String url;
  private final RequestFuture<Bitmap> future;

  public ResponseResultModel(String url, RequestFuture<Bitmap> future) {
    this.url = url;
    this.future = future;
  }

  public String getUrl() { return url; }
  public RequestFuture<Bitmap> getFuture() { return future; }
}
