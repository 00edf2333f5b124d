package com.weldebex.mediapicker;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.rules.TemporaryFolder;

/** Media files that the tests hand to the device, and a check of what the plugin sends back. */
final class MediaFiles {

    /** A picture of width x height: JPEG when the name ends in .jpg, else PNG. */
    static File picture(TemporaryFolder folder, String name, int width, int height) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    .compress(name.endsWith(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A video file; its bytes are only its name, which the device's decoder never reads. */
    static File video(TemporaryFolder folder, String name) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), name.getBytes());
        return file;
    }

    /** The file at path holds the bytes of the given file. */
    static void assertSameFile(File expected, String path) throws Exception {
        assertArrayEquals(Files.readAllBytes(expected.toPath()), Files.readAllBytes(Paths.get(path)));
    }
}
