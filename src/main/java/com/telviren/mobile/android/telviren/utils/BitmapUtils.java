package com.telviren.mobile.android.telviren.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

public class BitmapUtils {

    public static Bitmap decodeSampledBitmap(String imagePath, int reqWidth, int reqHeight) {

        // Get path from URI
        String realPath = Uri.parse(imagePath).getPath();

        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass reads only the size into outWidth and outHeight; no pixels are allocated and
        // the returned bitmap is null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(realPath, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Must be reset, or the second decode would again return only the bounds.
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(realPath, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
            int reqHeight) {

        // Raw height and width of image
        final int width = options.outWidth;
        final int height = options.outHeight;
        int inSampleSize = 1;

        // For example, a 4000x3000 image with a 1000x1000 request gives halves of 2000x1500, so
        // the size becomes 2 and the image decodes at 2000x1500.
        if (height > reqHeight || width > reqWidth) {

            final int halfWidth = width / 2;
            final int halfHeight = height / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (
                    ((halfHeight / inSampleSize) >= reqHeight) &&
                    ((halfWidth / inSampleSize) >= reqWidth) &&
                    inSampleSize < 4096) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}
