/* Stand-in for jaiky imagespickers (com.jaiky.imagespickers), which no registry serves: written from this app's calls only. */
package com.jaiky.imagespickers;

import android.content.Context;
import android.widget.ImageView;

/** Loads the image at path (a local file path) into imageView; the app supplies one (GlideLoader). */
public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
