/*
 * Writes downloaded bitmaps as PNG files into the app's private images folder.
 */
package com.cyvavik.umovandroid.service.downloadimagesentity;

import android.content.*;
import android.graphics.*;
import android.util.*;

import java.io.*;
import java.util.*;

public class DownloadImagesEntityWorker {
  private final Context context;

  public DownloadImagesEntityWorker(Context context) {
    this.context = context;
  }

  public void onDownloadSuccess(List<DownloadImagesEntityModel> models) {
    File folder = new File(context.getFilesDir(), "images");
    // Creates the folder when it is missing and leaves an existing one as it is.
    folder.mkdirs();
    for (DownloadImagesEntityModel model : models) {
      // The name is the URL's hash code plus .png, so the same URL overwrites its earlier file.
      try (FileOutputStream out = new FileOutputStream(new File(folder, model.getUrlsForDownload().hashCode() + ".png"))) {
        model.getBitmapsForSave().compress(Bitmap.CompressFormat.PNG, 100, out);
      } catch (IOException e) {
        Log.e("uMov", "# Erro ao salvar imagem " + model.getUrlsForDownload());
      }
    }
  }
}
