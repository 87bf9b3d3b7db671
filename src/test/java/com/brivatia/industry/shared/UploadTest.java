/*
 * Uploads a temporary file through UpLoadPresenter.upload2Ali and checks that the URL it reports
 * serves the same bytes. The callback writes the URL or a failure message into a field that the
 * test polls.
 */
package com.brivatia.industry.shared;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.brivatia.industry.AppTest;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.presenter.UpLoadPresenter;
import com.brivatia.industry.view.IUpFileView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadTest extends AppTest {

    /**
     * This field is set from the upload callback, stays null until one arrives and is polled by
     * waitFor.
     */
    private String url;

    @Test
    public void anUploadedFileIsServedBackByItsUrl() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        byte[] bytes = "picture bytes".getBytes();
        Files.write(file.toPath(), bytes);
        new UpLoadPresenter(new IUpFileView() {
            @Override
            public void onAliThumbSuccess(String response) {
            }

            @Override
            public void onAliSuccess(String response) {
                url = response;
            }

            @Override
            public void OnUpSuccess(DataResponse response) {
            }

            @Override
            public void OnUpFailed(String msg) {
                // A failure also sets the field, so the wait ends and the assertion message shows
                // the reason.
                url = "failed: " + msg;
            }
        }).upload2Ali("android_IMG_1.jpg", file.getPath());

        waitFor(() -> url != null);
        // The URL must end with the object name that was passed to upload2Ali.
        assertTrue(url, url.endsWith("/android_IMG_1.jpg"));
        try (InputStream in = new URL(url).openStream()) {
            // Reading the URL back must return exactly the bytes that were written to the file.
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
