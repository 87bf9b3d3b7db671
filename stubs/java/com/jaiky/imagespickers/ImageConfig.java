/* Stand-in for jaiky imagespickers (com.jaiky.imagespickers), which no registry serves: written from this app's calls only. */
package com.jaiky.imagespickers;

import android.graphics.Color;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The settings of one image pick. The title colours are kept for the caller, but the pick itself
 * happens in the system's own picker, which draws its own screen.
 */
public class ImageConfig {
    final ImageLoader imageLoader;
    final int steepToolBarColor;
    final int titleBgColor;
    final int titleSubmitTextColor;
    final int titleTextColor;
    final boolean mutiSelect;
    final int maxSize;
    final boolean showCamera;
    final ViewGroup container;
    final int rowImageCount;
    final boolean isDelete;
    final ArrayList<String> pathList;
    final String filePath;
    final int requestCode;

    private ImageConfig(Builder b) {
        imageLoader = b.imageLoader;
        steepToolBarColor = b.steepToolBarColor;
        titleBgColor = b.titleBgColor;
        titleSubmitTextColor = b.titleSubmitTextColor;
        titleTextColor = b.titleTextColor;
        mutiSelect = b.mutiSelect;
        maxSize = b.maxSize;
        showCamera = b.showCamera;
        container = b.container;
        rowImageCount = b.rowImageCount;
        isDelete = b.isDelete;
        pathList = b.pathList;
        filePath = b.filePath;
        requestCode = b.requestCode;
    }

    public static class Builder {
        private final ImageLoader imageLoader;
        private int steepToolBarColor = Color.BLACK;
        private int titleBgColor = Color.BLACK;
        private int titleSubmitTextColor = Color.WHITE;
        private int titleTextColor = Color.WHITE;
        private boolean mutiSelect = true;
        private int maxSize = 9;
        private boolean showCamera;
        private ViewGroup container;
        private int rowImageCount = 3;
        private boolean isDelete;
        private ArrayList<String> pathList;
        private String filePath;
        private int requestCode = 1002;

        public Builder(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        public Builder steepToolBarColor(int color) {
            steepToolBarColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            titleSubmitTextColor = color;
            return this;
        }

        public Builder titleTextColor(int color) {
            titleTextColor = color;
            return this;
        }

        /** Several images may be chosen (up to mutiSelectMaxSize). */
        public Builder mutiSelect() {
            mutiSelect = true;
            return this;
        }

        public Builder mutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        /** Only one image may be chosen. */
        public Builder singleSelect() {
            mutiSelect = false;
            return this;
        }

        /**
         * The chosen images are also shown in container, rowImageCount to a row; with isDelete
         * each one has a "×" that removes it from the container and from the path list.
         */
        public Builder setContainer(ViewGroup container, int rowImageCount, boolean isDelete) {
            this.container = container;
            this.rowImageCount = rowImageCount;
            this.isDelete = isDelete;
            return this;
        }

        /** The caller's list of chosen paths (kept by reference; "×" removes from it). */
        public Builder pathList(ArrayList<String> pathList) {
            this.pathList = pathList;
            return this;
        }

        /** The folder the chosen images are copied into (under the cache dir if not writable). */
        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        /** The system picker also offers the camera (when the camera permission is granted). */
        public Builder showCamera() {
            showCamera = true;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
