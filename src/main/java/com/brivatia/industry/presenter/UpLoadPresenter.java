/*
 * Uploads files either through IUpFileModel as multipart parts or directly to Aliyun OSS through
 * the AliyunOSSUtils singleton, and downloads a file by URL through the same model. One
 * constructor sets the IUpFileView used by the three upload methods; the other sets the
 * IDownLoadView used by downLoad. Each instance therefore supports only one of those two groups.
 */
package com.brivatia.industry.presenter;

import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.FileBean;
import com.brivatia.industry.model.IUpFileModel;
import com.brivatia.industry.model.implement.UpFileModel;
import com.brivatia.industry.util.AliyunOSSUtils;
import com.brivatia.industry.view.IDownLoadView;
import com.brivatia.industry.view.IUpFileView;

import okhttp3.MultipartBody;

public class UpLoadPresenter {

    private IUpFileView mFileView;
    private IDownLoadView mLoadView;
    private IUpFileModel mFileModel;
    private AliyunOSSUtils mOSSUtils;

    public UpLoadPresenter(IDownLoadView loadView) {
        this.mLoadView = loadView;
        mFileModel = new UpFileModel();
        mOSSUtils = AliyunOSSUtils.getInstance();
    }

    public UpLoadPresenter(IUpFileView fileView) {
        this.mFileView = fileView;
        mFileModel = new UpFileModel();
        mOSSUtils = AliyunOSSUtils.getInstance();
    }

    public void upload(MultipartBody.Part[] parts) {
        mFileModel.Uploadfile(new OnBaseCallback<FileBean>() {
            @Override
            public void onSuccess(FileBean Bean) {
                mFileView.OnUpSuccess(Bean);
            }

            @Override
            public void onFailed(String msg) {
                mFileView.OnUpFailed(msg);
            }
        }, parts);
    }


    /**
     * On success the URL from OSS goes to onAliSuccess. The listener's failure callback carries no
     * message, so a fixed "upload failed" text is passed to OnUpFailed instead.
     */
    public void upload2Ali(String file, String path) {
        mOSSUtils.upLoadMultipleFile(file, path);
        mOSSUtils.setUpLoadListener(new AliyunOSSUtils.UploadListener() {
            @Override
            public void onUpLoadComplete(String url) {
                mFileView.onAliSuccess(url);
            }

            @Override
            public void onUpLoadFailed() {
                mFileView.OnUpFailed("上传失败");
            }
        });
    }

    /**
     * Follows the same flow as upload2Ali but uses the thumbnail upload and the second listener
     * type, so the URL is reported through onAliThumbSuccess while failures still go to
     * OnUpFailed.
     */
    public void upload2AliThumb(String file, String path) {
        mOSSUtils.upLoadMultipleFileThumb(file, path);
        mOSSUtils.setUpLoadListener2(new AliyunOSSUtils.UploadListener2() {
            @Override
            public void onUpLoadCompleteThumb(String url) {
                mFileView.onAliThumbSuccess(url);
            }

            @Override
            public void onUpLoadFailed() {
                mFileView.OnUpFailed("上传失败");
            }
        });
    }

    /**
     * The model's success value is a String file path, which is passed unchanged to OnDSuccess.
     */
    public void downLoad(String url, String name) {
        mFileModel.DowloadFile(new OnBaseCallback<String>() {
            @Override
            public void onSuccess(String filePath) {
                mLoadView.OnDSuccess(filePath);
            }

            @Override
            public void onFailed(String msg) {
                mLoadView.OnDFailed(msg);
            }
        }, url, name);
    }
}
