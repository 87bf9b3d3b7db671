/*
 * Runs two server calls through ApiRequest and reports each outcome to an OnBaseCallback as either
 * a success value or a failure message. The upload path passes the parsed FileBean on only when
 * its code is 200; otherwise it passes the body's msg. The download path takes the raw response
 * body and builds a target file under the app's external files directory. It then starts a new
 * thread that hands the body to AssistUtil for writing, and relays that helper's finish or failure
 * result to the callback. Neither observer keeps its Disposable, so this class gives callers no
 * way to cancel a request.
 */
package com.brivatia.industry.model.implement;

import android.net.Uri;

import com.brivatia.industry.api.ApiRequest;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.FileBean;
import com.brivatia.industry.model.IUpFileModel;
import com.brivatia.industry.util.AssistUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class UpFileModel implements IUpFileModel {
    @Override
    public void Uploadfile(OnBaseCallback<FileBean> onBaseCallback, MultipartBody.Part[] part) {
        ApiRequest.Uploadfile(new Observer<FileBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FileBean fileBean) {
                // The code inside the body decides the outcome: a completed HTTP exchange whose
                // code is anything other than 200 still becomes onFailed with the server's msg.
                if(fileBean.code==200){
                    onBaseCallback.onSuccess(fileBean);
                }else{
                    onBaseCallback.onFailed(fileBean.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport or parsing errors land here instead of onNext, and the exception's
                // message, which a Throwable may leave null, is passed on as the failure text.
                onBaseCallback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        },part);
    }

    @Override
    public void DowloadFile(OnBaseCallback<String> onBaseCallback, String url, String name) {
        ApiRequest.DownLoad(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                //下载到应用自己的文件目录中
                final String filep= BaseApplication.getContext().getExternalFilesDir(null)+ "/ChinaIndustry/";
                // The extension is taken from the last dot of the url's file name, e.g. "a/b.mp4?v=1"
                // gives ".mp4"; a file name with no dot gives none.
                final String urlPath=String.valueOf(Uri.parse(url).getPath());
                // Comparing the last dot with the last slash keeps a dot in a folder name from
                // being read as an extension: for "/v1.2/file" the dot at index 3 comes before the
                // slash at index 5, so the extension is "". Because getPath leaves out the query,
                // "?v=1" never reaches this test. A null path turns into the text "null", which
                // has no dot, so it also gives "".
                final String extension=urlPath.lastIndexOf(".")>urlPath.lastIndexOf("/")?urlPath.substring(urlPath.lastIndexOf(".")):"";
                // This runs before the writer thread starts, so whatever it prepares under filep
                // is in place before the write begins.
                AssistUtil.makeRootDirectory(filep);
                // The body is written on a separate thread, not on the one that delivered onNext.
                // The target is filep followed directly by name and extension: for name "demo" and
                // ".mp4" the file is ".../ChinaIndustry/demo.mp4".
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        AssistUtil.writeFileSDcard(responseBody, new File(filep+name+extension), new AssistUtil.OnfileListener() {
                            @Override
                            public void onfinish(String data) {
                                onBaseCallback.onSuccess(data);
                            }

                            @Override
                            public void onfailed(String msg) {
                                onBaseCallback.onFailed(msg);
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onError(Throwable e) {
                // Failures before any body arrives, such as a failed connection, are reported
                // here, and no file is created.
                onBaseCallback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        },url,name);

    }
}
