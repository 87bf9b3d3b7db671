/* Stand-in for youth Banner 1.4 (com.youth.banner.loader), which no registry serves: written from this app's calls only. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Creates the image view of each banner page and loads one image into it. */
public abstract class ImageLoader {

    /** Loads the image described by path (a URL, a bean, a resource id...) into imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** Creates the view of one page; subclasses may override it. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
