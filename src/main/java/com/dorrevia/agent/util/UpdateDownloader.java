/*
 * Downloads a file into the public Downloads directory and reports progress through one system
 * notification. download runs a GET request on the io scheduler through the progress client built
 * in the constructor. The progress listener turns each read into a percentage notification, and
 * the done flag replaces it with a tap-to-install notification. Failures during the request or
 * while writing the file show a failure notification instead. downloadPath is set per download and
 * is read later by both saving and the completion notification.
 */
package com.dorrevia.agent.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.OkHttpClient;

import com.dorrevia.agent.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UpdateDownloader {

    private Context context;

    private NotificationManager notificationManager;

    /**
     * Absolute target path of the most recent download call; the completion notification builds
     * its install Uri from it.
     */
    private String downloadPath;

    private OkHttpClient httpClient;

    public UpdateDownloader(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context
                        .NOTIFICATION_SERVICE);
        ProgressHttpClient.ProgressListener progressListener = new ProgressHttpClient
                .ProgressListener() {
            @Override
            public void onProgress(long bytesRead, long contentLength, boolean done) {
                if (done) {
                    // done arrives when the body source reaches its end. That happens inside
                    // saveResponse's read loop, before the file stream is closed.
                    showCompleteNotification();
                } else {
                    // Computes a whole percent from the bytes so far: 250 of 1000 gives 25, and an
                    // unknown (-1) or zero length gives 0.
                    int percent = contentLength > 0 ? (int) (bytesRead / (double) contentLength * 100) : 0;
                    showProgressNotification(percent);
                }
            }
        };
        httpClient = ProgressHttpClient.createClient(progressListener);
    }


    private void showProgressNotification(int percent) {
        // Every notification here uses id 0, so each one replaces the previous one. setOngoing
        // keeps the progress entry from being swiped away.
        notificationManager.notify(0, new NotificationCompat.Builder(context)
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setProgress(100, percent, false)
                .setContentText(context.getString(R.string.downloading, percent))
                .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT))
                .setOngoing(true)
                .build());
    }


    private void showFailedNotification() {
        notificationManager.notify(0, new NotificationCompat.Builder(context)
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(context.getString(R.string.download_failed))
                .setTicker(context.getResources().getString(R.string.app_name) + " " + context.getString(R.string.download_failed))
                .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT))
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis() + 1000)
                .build());
    }

    private void showCompleteNotification() {
        // This is only meaningful after download has set downloadPath. The view intent carries the
        // APK MIME type, so tapping the entry hands the file to a package installer.
        Uri path = Uri.fromFile(new File(downloadPath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(path, "application/vnd.android.package-archive");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        notificationManager.notify(0, new NotificationCompat.Builder(context)
                .setContentText(context.getString(R.string.download_complete_click_to_install))
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker(context.getResources().getString(R.string.app_name) + " " + context.getString(R.string.download_complete))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }

    public void download(String url, String fileName) {
        String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        File destDir = new File(downloadDir);
        if (!destDir.exists()) {
            // If the directory still cannot be created, opening the output in saveResponse fails
            // and shows the failure notification.
            destDir.mkdirs();
        }
        downloadPath = downloadDir + "/" + fileName;
        // Shows 0% straight away, before the request is sent.
        showProgressNotification(0);
        Request request = new Request.Builder().url(url).get().build();
        rx.Observable.just(request)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.schedulers.Schedulers.io())
                .map(new rx.functions.Func1<Request, Response>() {
                    @Override
                    public Response call(Request input) {
                        Response response = null;
                        try {
                            response = httpClient.newCall(input).execute();
                            // A non-success status closes the body and becomes an IOException, so
                            // it takes the same catch as network errors. That catch shows a
                            // failure notification and returns null.
                            if (!response.isSuccessful()) {
                                response.body().close();
                                throw new IOException("Unexpected code " + response);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            showFailedNotification();
                            response = null;
                        }
                        return response;
                    }
                })
                .subscribe(new rx.functions.Action1<Response>() {
                    @Override
                    public void call(Response response) {
                        // a failed request has already been reported
                        if (response != null) {
                            saveResponse(response);
                        }
                    }
                });
    }

    private void saveResponse(Response response) {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            // Opening the output first means a bad path fails before any body bytes are read.
            out = new FileOutputStream(this.downloadPath);
            in = response.body().byteStream();

            byte[] buffer = new byte[4096];
            int len = 0;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            in.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showFailedNotification();
        } catch (IOException e) {
            e.printStackTrace();
            showFailedNotification();
        } finally {
            // Closing the body here covers every path, including the one where opening the output
            // failed and the stream was never taken.
            response.body().close();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
