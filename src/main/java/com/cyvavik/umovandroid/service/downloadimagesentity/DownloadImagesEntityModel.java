/*
 * Mutable pair of an image URL and its downloaded bitmap, which DownloadImagesEntityWorker saves
 * under a file name taken from the URL's hash code.
 */
package com.cyvavik.umovandroid.service.downloadimagesentity;

import android.graphics.*;

public class DownloadImagesEntityModel {
  private String urlsForDownload;
  private Bitmap bitmapsForSave;

  public String getUrlsForDownload() { return urlsForDownload; }
  public void setUrlsForDownload(String urlsForDownload) { this.urlsForDownload = urlsForDownload; }
  public Bitmap getBitmapsForSave() { return bitmapsForSave; }
  public void setBitmapsForSave(Bitmap bitmapsForSave) { this.bitmapsForSave = bitmapsForSave; }
}
