/*
 * Lazily created, process-wide Volley request queue for image downloads; getInstance is
 * synchronized so concurrent first calls still build a single queue.
 */
package com.cyvavik.umovandroid.service.downloadimagesentity;

import android.content.*;

import com.android.volley.*;
import com.android.volley.toolbox.*;

public class DownloadImagesEntityQueue {
  private static DownloadImagesEntityQueue instance;
  private final RequestQueue requestQueue;

  private DownloadImagesEntityQueue(Context context) {
    // Built on the application context, so the long-lived queue does not hold on to the calling
    // activity.
    requestQueue = Volley.newRequestQueue(context.getApplicationContext());
  }

  public static synchronized DownloadImagesEntityQueue getInstance(Context context) {
    if (instance == null) {
      instance = new DownloadImagesEntityQueue(context);
    }
    return instance;
  }

  public void addRequestToQueue(Request<?> request) {
    requestQueue.add(request);
  }
}
