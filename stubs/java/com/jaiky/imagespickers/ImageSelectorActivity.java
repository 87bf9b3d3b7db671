/* Stand-in for jaiky imagespickers (com.jaiky.imagespickers), which no registry serves: written from this app's calls only. */
package com.jaiky.imagespickers;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Invisible activity between the caller and the system image picker: it starts the picker,
 * copies every chosen image into a local file and finishes with RESULT_OK and the file paths
 * under ImageSelector.EXTRA_RESULT, which is how the app reads the result.
 * Declared in the app manifest with a translucent theme.
 */
public class ImageSelectorActivity extends Activity {
    private static final int REQUEST_PICK = 1;
    private static final String STATE_PICKING = "picking";

    private ImageConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = ImageSelector.sConfig;
        if (config == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (savedInstanceState != null && savedInstanceState.getBoolean(STATE_PICKING)) {
            return; // recreated while the picker is open; its result still comes here
        }
        try {
            // The config's toolbar and title colours are never read, so they change nothing on
            // screen. In the library they colour its own picker screen.
            startActivityForResult(pickIntent(), REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_PICKING, true);
    }

    private Intent pickIntent() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (config.mutiSelect) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent chooser = Intent.createChooser(pick, "选择图片");
        if (config.showCamera && cameraAllowed()) {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (camera.resolveActivity(getPackageManager()) != null) {
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{camera});
            }
        }
        return chooser;
    }

    private boolean cameraAllowed() {
        return Build.VERSION.SDK_INT < 23
                || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            done(null);
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null && !uris.contains(uri)) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        final Bitmap photo = uris.isEmpty() && data.getExtras() != null
                ? data.getParcelableExtra("data") : null; // a camera thumbnail
        // Extra picks beyond the limit are dropped silently after the system picker returns. For
        // example, with maxSize 3 and five images chosen, only the first three are kept. The
        // library's own grid stops the choice at the limit instead.
        final int limit = config.mutiSelect ? Math.max(1, config.maxSize) : 1;
        while (uris.size() > limit) {
            uris.remove(uris.size() - 1);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> paths = new ArrayList<>();
                try {
                    File dir = targetDir();
                    long now = System.currentTimeMillis();
                    for (int i = 0; i < uris.size(); i++) {
                        // The result paths point at these copies in targetDir, not at the original
                        // images. The library returns the file paths of the images it lists.
                        File file = copy(uris.get(i), dir, "IMG_" + now + "_" + i);
                        if (file != null) {
                            paths.add(file.getAbsolutePath());
                        }
                    }
                    if (photo != null) {
                        File file = save(photo, new File(dir, "IMG_" + now + ".jpg"));
                        if (file != null) {
                            paths.add(file.getAbsolutePath());
                        }
                    }
                } finally {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            done(paths);
                        }
                    });
                }
            }
        }).start();
    }

    private void done(ArrayList<String> paths) {
        if (paths == null || paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            ImageSelector.showInContainer(config, new ArrayList<>(paths));
            Intent result = new Intent();
            result.putStringArrayListExtra(ImageSelector.EXTRA_RESULT, paths);
            setResult(RESULT_OK, result);
        }
        ImageSelector.sConfig = null;
        finish();
    }

    /** The config's filePath if it can be written, else that name under the cache dir. */
    private File targetDir() {
        String name = config.filePath;
        if (name != null && !name.isEmpty()) {
            File dir = new File(name);
            if ((dir.isDirectory() || dir.mkdirs()) && dir.canWrite()) {
                return dir;
            }
            dir = new File(getCacheDir(), name);
            if (dir.isDirectory() || dir.mkdirs()) {
                return dir;
            }
        }
        return getCacheDir();
    }

    private File copy(Uri uri, File dir, String baseName) {
        String extension = null;
        try {
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(
                    getContentResolver().getType(uri));
        } catch (RuntimeException e) {
            // the provider does not tell the type; .jpg is used
        }
        File file = new File(dir, baseName + "." + (extension != null ? extension : "jpg"));
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }

    private File save(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }
}
