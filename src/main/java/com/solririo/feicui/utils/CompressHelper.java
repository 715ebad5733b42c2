/*
 * One shared instance, built from the application context on the first getDefault call, writes
 * every result into a compress folder under the app cache. compressToFile first reads only the
 * picture's bounds and picks a power-of-two sample size so the decode is cheap. It then scales the
 * decoded bitmap exactly and encodes it; each bitmap it makes is recycled before it returns.
 */
package com.solririo.feicui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a photo before it is uploaded: scales it down to at most 1280 px on its longer side and
 * writes it as JPEG (quality 80) into the app's cache. A file that can't be decoded as a picture is
 * returned unchanged.
 */
public class CompressHelper {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;
    private static volatile CompressHelper instance;
    private final File cacheDir;

    private CompressHelper(Context context) {
        cacheDir = new File(context.getCacheDir(), "compress");
    }

    public static CompressHelper getDefault(Context context) {
        // Double-checked locking; the field is volatile so that another thread never sees a
        // half-built instance.
        if (instance == null) {
            synchronized (CompressHelper.class) {
                if (instance == null) {
                    instance = new CompressHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return file;
        }
        int sample = 1;
        // Doubles the sample while one more halving still leaves the longer side at or above 1280,
        // so the decode never drops below the target. E.g. for 4000×3000: 2000 ≥ 1280 gives sample
        // 2, then 1000 < 1280 stops, and the decode is about 2000×1500.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return file;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Exact scale to the limit. Continuing the example, 1280/2000 = 0.64 gives 1280×960. A
        // picture already at or under 1280 keeps its decoded size.
        if (longer > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longer;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        cacheDir.mkdirs();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The extension is replaced by .jpg, so photo.png becomes photo.jpg. A name with no dot,
        // or only a leading one, gets .jpg appended. Sources with the same base name share one
        // output file.
        File out = new File(cacheDir, (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } catch (IOException e) {
            // On a write failure the original file is returned; the finally block still recycles
            // the bitmap.
            return file;
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
