/*
 * Checks the image paths against the backend from TestServer. ImageLoader must fetch a served PNG
 * into an ImageView and, when asked in busy mode, show only images it already holds. UpLoadImage
 * must send a file to the upload address and leave a url that serves back the same bytes.
 */
package com.braveto.swapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.braveto.swapp.utility.ImageLoader;
import com.braveto.swapp.utility.UpLoadImage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ImageServerTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void loaderPutsServedImageIntoViewAndWhileBusyShowsOnlyCachedOnes() throws Exception {
        // The nanoTime suffix gives each run a new url, so the loader cannot already hold this
        // image.
        String url = System.getProperty("swapp.server") + "/img/shop_" + System.nanoTime() + ".png";
        ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication());
        ImageView busyView = new ImageView(RuntimeEnvironment.getApplication());
        // With true as the third argument the view is filled only from what the loader already
        // has, and it has nothing yet, so busyView must stay empty.
        loader.DisplayImage(url, busyView, true, 100);
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        loader.DisplayImage(url, view, false, 100);
        Ui.waitFor(() -> view.getDrawable() != null);
        // The served image is 32 pixels wide, so this width shows that the fetched bitmap reached
        // the view.
        assertEquals(32, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
        assertNull(busyView.getDrawable());

        // After the fetch above the image is held, so the same busy call now fills busyView at
        // once, with no wait.
        loader.DisplayImage(url, busyView, true, 100);
        assertEquals(32, ((BitmapDrawable) busyView.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void uploadedFileIsServedBackUnderTheReturnedUrl() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        // The bytes include CR, LF and "--", characters that multipart bodies use around
        // boundaries, so the exact comparison below checks that they pass through the upload
        // unchanged.
        byte[] data = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, '\r', '\n', '-', '-', 4};
        Files.write(file.toPath(), data);
        UpLoadImage.uploadFile(file, Settings.getSettingValue("api_for_upload"));
        // UpLoadImage.result holds the url the upload returned, and reading it back as a plain
        // stream compares the stored bytes with the sent ones.
        try (InputStream in = new URL(UpLoadImage.result).openStream()) {
            assertArrayEquals(data, in.readAllBytes());
        }
    }
}
