package com.dorrevia.core.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers for the bundled assets.
 */
public class FileUtils {

    /**
     * Copies assets/name to the app's database path under the same name, replacing any older
     * copy, so the database can then be opened by that name.
     */
    public static void copyDbFromAssets(Context context, String name) throws IOException {
        File target = context.getDatabasePath(name);
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        InputStream in = context.getAssets().open(name);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
