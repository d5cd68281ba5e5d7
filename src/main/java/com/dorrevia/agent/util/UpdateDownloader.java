package com.dorrevia.agent.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.b.ai;

import b.ab;
import b.ad;
import b.y;

import com.dorrevia.agent.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UpdateDownloader {

    private Context context;

    private NotificationManager notificationManager;

    private String downloadPath;

    private y httpClient;

    public UpdateDownloader(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context
                        .NOTIFICATION_SERVICE);
        ProgressHttpClient.ProgressListener progressListener = new ProgressHttpClient
                .ProgressListener() {
            @Override
            public void onProgress(long bytesRead, long contentLength, boolean done) {
                if (done) {
                    showCompleteNotification();
                } else {
                    int percent = (int) (double) (bytesRead / (double) contentLength * 100);
                    showProgressNotification(percent);
                }
            }
        };
        httpClient = ProgressHttpClient.createClient(progressListener);
    }


    private void showProgressNotification(int percent) {
        notificationManager.notify(0, new ai.d_2(context)
                .a(context.getResources().getString(R.string.app_name))
                .a(R.mipmap.ic_launcher)
                .a(100, percent, false)
                .b(context.getString(R.string.downloading, percent))
                .a(PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT))
                .a(true)
                .a());
    }


    private void showFailedNotification() {
        notificationManager.notify(0, new ai.d_2(context)
                .a(context.getResources().getString(R.string.app_name))
                .a(R.mipmap.ic_launcher)
                .b(context.getString(R.string.download_failed))
                .c(context.getResources().getString(R.string.app_name) + " " + context.getString(R.string.download_failed))
                .a(PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT))
                .b(true)
                .a(System.currentTimeMillis() + 1000)
                .a());
    }

    private void showCompleteNotification() {
        Uri path = Uri.fromFile(new File(downloadPath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(path, "application/vnd.android.package-archive");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        notificationManager.notify(0, new ai.d_2(context)
                .b(context.getString(R.string.download_complete_click_to_install))
                .a(context.getResources().getString(R.string.app_name))
                .a(R.mipmap.ic_launcher)
                .c(context.getResources().getString(R.string.app_name) + " " + context.getString(R.string.download_complete))
                .a(pendingIntent)
                .b(true)
                .a());
    }

    public void download(String url, String fileName) {
        String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        File destDir = new File(downloadDir);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        downloadPath = downloadDir + "/" + fileName;
        showProgressNotification(0);
        ab request = new ab.a_2().a(url).a().b();
        e.c_2.a(request)
                .b(e.g.a_2.b())
                .a(e.g.a_2.b())
                .b(new e.c.f<ab, ad>() {
                    @Override
                    public ad call(ab input) {
                        ad response = null;
                        try {
                            response = httpClient.a(input).b();
                            if (!response.c()) {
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
                .a(new e.c.b_2<ad>() {
                    @Override
                    public void call(ad response) {
                        // a failed request has already been reported
                        if (response != null) {
                            saveResponse(response);
                        }
                    }
                });
    }

    private void saveResponse(ad response) {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(this.downloadPath);
            in = response.g().byteStream();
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
