/*
 * Entry that is either CAMERA (0) or FILE (1), optionally holding an image File and a checked
 * flag. Only the two-argument constructor sets the file. The checked flag starts false and changes
 * only through setChecked.
 */
package com.brivatia.industry.bean;

import java.io.File;

public class ChooseImageBean {
    public static final int CAMERA = 0;
    public static final int FILE = 1;
    private int mType;
    private File mImageFile;
    private boolean mChecked;
    /**
     * This form leaves mImageFile null, so getImageFile returns null for entries built this way.
     */
    public ChooseImageBean(int type) {
        mType = type;
    }
    public ChooseImageBean(int type, File imageFile) {
        mType = type;
        mImageFile = imageFile;
    }

    public int getType() {
        return mType;
    }

    public File getImageFile() {
        return mImageFile;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }
}
