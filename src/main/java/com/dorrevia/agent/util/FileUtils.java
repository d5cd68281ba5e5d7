/*
 * Static file helpers that copy the content behind a Uri into a temp file, build a timestamped
 * photo path in the public Pictures directory, Base64-encode a stream of known length and create a
 * directory tree. Read and copy failures are printed rather than thrown, so callers see only the
 * returned value.
 */
package com.dorrevia.agent.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.format.DateFormat;
import android.util.Base64;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    public static File copyUriToTempFile(Context context, Uri uri) {
        File destFile = null;
        FileInputStream in = null;
        FileOutputStream out = null;
        ParcelFileDescriptor fd = null;
        try {
            // The temp file is created before the source is opened. If opening or copying fails,
            // the method still returns this file, empty or partly written, and it returns null
            // only if creating the file fails.
            destFile = File.createTempFile("dorrevia", ".data");
            fd = context.getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor sourceFD = fd.getFileDescriptor();
            in = new FileInputStream(sourceFD);
            out = new FileOutputStream(destFile);
            byte[] buffer = new byte[4096*10];
            int len;
            // Copies in 40960-byte chunks until read returns no more bytes.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return destFile;
    }


    public static String getPhotoFilePath() {
        String filePath;
        filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        // The name changes once per second, so two calls within the same second yield the same
        // path.
        String photoName = "/" + "photo"
                + DateFormat.format("yyyyMMddkkmmss", System
                .currentTimeMillis()) + ".png";
        filePath += photoName;
        return filePath;
    }

    public static String encodeStreamToBase64(InputStream in, long length) {
        String base64 = null;
        // The array is sized from the caller's length, cast to int. If the stream ends early, the
        // unread tail stays zero and is encoded too.
        byte[] data = new byte[(int)length];
        try {
            int off = 0;
            int n;
            // read may return fewer bytes than asked, so the offset advances until the array is
            // full or no more bytes come.
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            base64 = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

    public static boolean createDirectory(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            return file.mkdirs();
        }
        // This also returns false when the path already exists, so false does not mean the
        // directory is missing.
        return false;
    }
}
