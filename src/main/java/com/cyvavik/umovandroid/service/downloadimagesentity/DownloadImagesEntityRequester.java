/*
 * Downloads a set of image urls with Volley in batches of five, blocking the calling thread until
 * every request in a batch has finished. Each batch's decoded bitmaps are paired with their urls
 * and handed to the worker on a fresh thread, while the loop moves on to the next batch. Failed or
 * timed-out images are logged and left out, so the worker receives only successful downloads.
 */
package com.cyvavik.umovandroid.service.downloadimagesentity;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.RequestFuture;
import com.cyvavik.softitnew.R;
import com.cyvavik.umovandroid.util.UMovUtils;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class DownloadImagesEntityRequester {
    private DownloadImagesEntityWorker worker;
    private DownloadImagesEntityQueue queue;
    private Set<String> urls;
    private int imageSizePx;

    public DownloadImagesEntityRequester(Context pContext, Set<String> pUrlsSet) {
        this.urls = pUrlsSet;
        queue = DownloadImagesEntityQueue.getInstance(pContext);
        worker = new DownloadImagesEntityWorker(pContext);
        // The dimension resource is read in pixels and used as both the maximum width and the
        // maximum height of every decoded image.
        imageSizePx = (int) pContext.getResources().getDimension(R.dimen.imageMaxSizeIconByScreenDensity);
    }

    public void doDownload() {
        // urls are downloaded in batches of 5
        List<List<String>> lSplitListUrls = Lists.partition(new ArrayList<>(urls), 5);

        // Batches run one after another; 12 urls give batches of 5, 5 and 2, and the second starts
        // only after the first has been processed.
        for (List<String> lListUrl : lSplitListUrls) {
            List<DownloadImagesEntityModel> lListDownloadModels = new ArrayList<>();
            List<ResponseResultModel> lResults = new ArrayList<>();

            for (String lUrl : lListUrl) {
                RequestFuture<Bitmap> resultFuture = RequestFuture.newFuture();
                // The future serves as both success and error listener, so a failed request
                // completes it with an exception instead of leaving it pending. CENTER_INSIDE
                // keeps the aspect ratio within the size limit, and RGB_565 decodes without alpha.
                Request<Bitmap> request = new ImageRequest(lUrl, resultFuture, imageSizePx, imageSizePx, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.RGB_565, resultFuture);
                request.setRetryPolicy(new DefaultRetryPolicy());

                queue.addRequestToQueue(request);
                lResults.add(new ResponseResultModel(lUrl, resultFuture));
            }

            // Blocks until every future in the batch has completed, so the timed get below
            // normally returns at once.
            isAllFutureDone(lResults);
            processResultDownload(lResults, lListDownloadModels);
            onSuccessIterate(lListDownloadModels);
        }
    }

    /**
     * Polls every 100 ms with no upper limit, recursing once per poll; an empty list returns
     * immediately.
     */
    private void isAllFutureDone(List<ResponseResultModel> pModelResults) {
        if (!pModelResults.isEmpty()) {
            int lCountDone = 0;

            for (ResponseResultModel lModel : pModelResults) {
                if (lModel.getFuture().isDone()) {
                    lCountDone++;
                }
            }
            if (lCountDone < pModelResults.size()) {
                UMovUtils.sleep(100);
                isAllFutureDone(pModelResults);
            }
        }
    }

    private void processResultDownload(List<ResponseResultModel> responseResultModels, final List<DownloadImagesEntityModel> downloadImagesEntityModels) {
        for (ResponseResultModel modelResult : responseResultModels) {
            try {
                // A failing or slow future drops its own url only.
                downloadImagesEntityModels.add(buildDownloadImagesEntityModel(modelResult.getFuture().get(3, TimeUnit.SECONDS), modelResult.getUrl()));
            } catch (InterruptedException e) {
                Log.e("uMov", "# Erro ao baixar imagem InterruptedException");
            } catch (ExecutionException e) {
                Log.e("uMov", "# Erro ao baixar imagem ExecutionException");
            } catch (TimeoutException e) {
                Log.e("uMov", "# Erro ao baixar imagem TimeoutException");
            }
        }
    }

    /**
     * Each batch gets its own thread and the download loop does not wait for it, so workers for
     * different batches may overlap. The list is empty when every download in the batch failed.
     */
    private void onSuccessIterate(final List<DownloadImagesEntityModel> downloadImagesEntityModels) {
        new Thread(new Runnable() {
            public void run() {
                worker.onDownloadSuccess(downloadImagesEntityModels);
            }
        }).start();
    }

    private DownloadImagesEntityModel buildDownloadImagesEntityModel(Bitmap pBitmap, String pUrl) {
        DownloadImagesEntityModel lModel = new DownloadImagesEntityModel();
        lModel.setUrlsForDownload(pUrl);
        lModel.setBitmapsForSave(pBitmap);
        return lModel;
    }
}
