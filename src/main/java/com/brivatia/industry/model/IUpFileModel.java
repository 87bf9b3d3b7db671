/*
 * Upload multipart parts to get a FileBean, or download from a url under a name.
 */
package com.brivatia.industry.model;

import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.FileBean;

import okhttp3.MultipartBody;

public interface IUpFileModel {
    void Uploadfile(OnBaseCallback<FileBean> onBaseCallback, MultipartBody.Part[] parts);
    /**
     * The download result is delivered as a String.
     */
    void DowloadFile(OnBaseCallback<String> onBaseCallback, String url, String name);
}
