package com.weldebex.mediapicker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image helper for CameraActivity.
 */
public class Util {

    /**
     * Turns the image at imagePath clockwise by the given degrees and writes it back over the same
     * file as JPEG, which then carries no EXIF orientation. Returns the path written.
     */
    public static String rotateImage(int degrees, String imagePath) throws IOException
    {
        Bitmap source = BitmapFactory.decodeFile(imagePath);
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

        try (FileOutputStream fos = new FileOutputStream(imagePath)) {
            rotated.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        }
        return imagePath;
    }
}
