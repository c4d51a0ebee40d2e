package com.brireno.moneyfeed.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Bitmaps from the network and from files.
 */
public class FileUtils {

    /** The stream's image, or null when it is none. */
    public static Bitmap getNetWorkBitmap(Context context, InputStream inputStream) {
        return BitmapFactory.decodeStream(inputStream);
    }

    /** The file's image, sampled down by a power of two while it stays at least the size asked for. */
    public static Bitmap decodeSampledBitmapFromResource(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass reads only outWidth and outHeight and loads no pixels.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Example: a 4000x3000 file asked for at 1000x700 gives 2000x1500 at 2 and 1000x750 at 4;
        // 8 would go below the request, so 4 is used.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
