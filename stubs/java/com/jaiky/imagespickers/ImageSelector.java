/* Stand-in for jaiky imagespickers (com.jaiky.imagespickers), which no registry serves: written from this app's calls only. */
package com.jaiky.imagespickers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Opens the image pick. The result comes back to the caller's onActivityResult with its
 * requestCode, RESULT_OK and an ArrayList<String> of local file paths under EXTRA_RESULT.
 */
public class ImageSelector {
    /** Extra key of the chosen paths in the result Intent. */
    public static final String EXTRA_RESULT = "select_result";

    /** The config of the pick in progress, read by ImageSelectorActivity. */
    static ImageConfig sConfig;

    /**
     * The config travels through the static sConfig rather than the Intent, so a second open
     * before the first finishes replaces it. The activity started here hands the pick to the
     * system picker instead of showing the library's own image grid.
     */
    public static void open(Activity activity, ImageConfig config) {
        sConfig = config;
        activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class),
                config.requestCode);
    }

    /** Puts the chosen images into the config's container, rowImageCount to a row. */
    static void showInContainer(final ImageConfig config, final List<String> paths) {
        final ViewGroup container = config.container;
        if (container == null) {
            return;
        }
        Context context = container.getContext();
        container.removeAllViews();
        int perRow = Math.max(1, config.rowImageCount);
        int gap = dp(context, 4);
        int width = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
        int size = width > 0 ? width / perRow - 2 * gap : dp(context, 80);

        LinearLayout row = null;
        for (int i = 0; i < paths.size(); i++) {
            if (i % perRow == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                container.addView(row, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            final String path = paths.get(i);
            final FrameLayout cell = new FrameLayout(context);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(size, size));
            if (config.imageLoader != null) {
                config.imageLoader.displayImage(context, path, image);
            }
            if (config.isDelete) {
                TextView remove = new TextView(context);
                remove.setText("×");
                remove.setTextColor(Color.WHITE);
                remove.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                remove.setGravity(Gravity.CENTER);
                remove.setBackgroundColor(0x99000000);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dp(context, 20),
                        dp(context, 20), Gravity.TOP | Gravity.END);
                cell.addView(remove, lp);
                remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (config.pathList != null) {
                            config.pathList.remove(path);
                        }
                        paths.remove(path);
                        showInContainer(config, paths);
                    }
                });
            }
            LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(size, size);
            cellParams.setMargins(gap, gap, gap, gap);
            row.addView(cell, cellParams);
        }
    }

    static int dp(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
