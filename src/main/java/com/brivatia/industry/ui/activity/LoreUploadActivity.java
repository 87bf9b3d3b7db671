/*
 * Lets the user write a knowledge post (title, body, points, type), attach one document and up to
 * three pictures, and publish it. A picked document goes through onActivityResult, which asks the
 * PubPresenter to check its name. OnFileNameSuccess then shows the size and starts the document
 * upload, whose URL comes back in onAliThumbSuccess as fileurl. Picked pictures are uploaded one
 * by one, and onAliSuccess collects their URLs in picUrls. Submit checks the fields and waits
 * until every picture has come back, then sends a PubFileBean with category 7; OnActSuccess closes
 * the screen.
 */
package com.brivatia.industry.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.CheckFileNameBean;
import com.brivatia.industry.bean.FileBean;
import com.brivatia.industry.bean.FileNameBean1;
import com.brivatia.industry.bean.PubFileBean;
import com.brivatia.industry.presenter.PubPresenter;
import com.brivatia.industry.presenter.UpLoadPresenter;
import com.brivatia.industry.util.DialogUitls;
import com.brivatia.industry.util.FileUtils;
import com.brivatia.industry.util.SearchUtils;
import com.brivatia.industry.view.ActivityView;
import com.brivatia.industry.view.IUpFileView;
import com.brivatia.industry.widgets.GlideLoader;
import com.google.gson.Gson;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;

import java.io.File;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class LoreUploadActivity extends BaseActivity implements ActivityView, IUpFileView {
    /**
     * Request code for the system document picker; onActivityResult matches it to start the name
     * check.
     */
    public static final int REQUEST_CODE = 100;
    /**
     * Request code given to the image selector, so its result can be told apart from the document
     * picker's.
     */
    public static final int REQUEST_CODE1 = 102;

    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.addfile)
    ImageView addfile;
    @BindView(R.id.addpic)
    ImageView addpic;
    @BindView(R.id.score)
    EditText score;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.filename)
    TextView filename;
    @BindView(R.id.knowledgeType)
    TextView knowledgeType;
    @BindView(R.id.pictv)
    TextView pictv;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    /**
     * Names shown in the type dialog; entry i matches knowBeanList entry i, because loadData fills
     * both lists in the same loop.
     */
    List<String> knowledgeTypeList;
    List<String> imgList = new ArrayList<>();
    /**
     * Local paths of the pictures picked now; given to the selector as its preselected list and
     * replaced on each new selection.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Path resolved from the last picked document's Uri; null when that Uri could not be resolved.
     */
    String filepath;//文件路径
    /**
     * Takes filepath only once it resolved; submit reads the document's length from here.
     */
    String path;
    UpLoadPresenter mUpLoadPresenter;
    PubPresenter mPubPresenter;
    /**
     * Remote URLs of uploaded pictures, added as each upload reports; submit compares its size
     * with mSelectPath to tell that all are done.
     */
    public ArrayList<String> picUrls = new ArrayList<>();
    /**
     * Stays false until a type is chosen, so submit leaves the type unset rather than casting an
     * empty tag.
     */
    private boolean TouchknowledgeType; //判断知识类型有没有被点击过
    ImageConfig mImageConfig;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_knowledge_upload;
    }

    @Override
    protected void initVariables() {
        setTitle("知识上传");
        mUpLoadPresenter = new UpLoadPresenter(this);
        mPubPresenter = new PubPresenter(this, this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    /**
     * Set just before each picker opens, so a result of the server upload (OnUpSuccess) is read by
     * the kind of picker opened last. The OSS uploads report apart: the document through the
     * second listener (onAliThumbSuccess), the pictures through onAliSuccess.
     */
    boolean isFile = true;

    @OnClick({R.id.addfile, R.id.addpic, R.id.knowledgeType, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addfile:
                isFile = true;
                // Any MIME type with CATEGORY_OPENABLE lets any document provider answer, as long
                // as it returns something that can be opened as a stream.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.addpic:
                isFile = false;
                // Multi-select capped at three, with thumbnails shown in llContainer; passing
                // mSelectPath keeps earlier picks preselected.
                mImageConfig = new ImageConfig.Builder(
                        new GlideLoader())
                        .steepToolBarColor(getResources().getColor(R.color.titleBlue))
                        .titleBgColor(getResources().getColor(R.color.titleBlue))
                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                        .titleTextColor(getResources().getColor(R.color.white))
                        .mutiSelect()
                        .mutiSelectMaxSize(3)
                        .setContainer(llContainer, 3, true)
                        .pathList(mSelectPath)
                        .filePath("/temp")
                        .showCamera()
                        .requestCode(REQUEST_CODE1)
                        .build();
                ImageSelector.open(this, mImageConfig);

                break;
            case R.id.knowledgeType:

                // The dialog returns the chosen name and its index; the index picks the matching
                // KnowBean, whose config id is stored in the view's tag for submit.
                DialogUitls.showFileTypeDialog(mContext, knowledgeTypeList, (s, position) -> {
                    TouchknowledgeType = true;
                    knowledgeType.setText(s);
                    knowledgeType.setTag(knowBeanList.get(position).getConfigId());
                });

                break;
            case R.id.submit:
                // The checks run in order and stop at the first empty field, each with its own
                // toast.
                if (title.length() == 0) {
                    ToastUtils.showShort("请编辑标题");
                    return;
                }
                if (content.length() == 0) {
                    ToastUtils.showShort("请编辑正文");
                    return;
                }
                if (score.getText().length() == 0) {
                    ToastUtils.showShort("请编辑积分");
                    return;
                }
                // fileurl is set only after the document upload reports back, so this also waits
                // for that upload.
                if (TextUtils.isEmpty(fileurl)) {
                    ToastUtils.showShort("请选择要上传的文件");
                    return;
                }
                // Every picked picture is sent, so the submit waits for the uploads still running.
                if (picUrls.size() < mSelectPath.size()) {
                    ToastUtils.showShort("图片上传中，请稍候");
                    return;
                }
                File file = new File(path);
                PubFileBean mPubFileBean = new PubFileBean();
                mPubFileBean.setCategory(7);
                if (TouchknowledgeType) {
                    mPubFileBean.setKnowledgeType((Integer) knowledgeType.getTag());
                }
                mPubFileBean.setDescribes(content.getText().toString());
                mPubFileBean.setTitle(title.getText().toString());
                mPubFileBean.setPoints(Integer.parseInt(score.getText().toString()));
                mPubFileBean.setUrl(fileurl);
                // Each URL is followed by a comma, so two pictures give "a,b," and no pictures
                // give an empty string.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < picUrls.size(); i++) {
                    stringBuffer.append(picUrls.get(i)+",");
                }
                mPubFileBean.setPic(stringBuffer.toString());
                // A failure while reading the size or suffix is ignored; those fields stay unset
                // and the post is still sent.
                try {
                    mPubFileBean.setSize(file.length());
                    // The suffix is the text after the last dot of the uploaded URL, e.g.
                    // "x/plan.v2.pdf" gives "pdf"; a URL with no dot is used whole.
                    String[] parts = fileurl.split("\\.");
                    mPubFileBean.setSuffix(parts[parts.length - 1]);
                } catch (Exception e) {
                }
                mPubPresenter.pubFile(mPubFileBean);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                // Turns the content Uri into a filesystem path, so the file can be named, measured
                // and read.
                filepath = FileUtils.getRealPathFromUri(this, uri);
                // null when the chosen Uri cannot be mapped to a file path. The toasts show the
                // provider's authority instead, and path keeps the file picked before.
                if (filepath == null) {
                    ToastUtils.showShort("请选择系统文件管理或WPS文件");
                    ToastUtils.showShort(uri.getAuthority());
                    return;
                }
                path = filepath;
                // Backslashes become slashes before the split, so either separator works;
                // "/sdcard/Docs/plan.v2.docx" gives "plan.v2.docx" and then the name "plan", the
                // text before the first dot.
                String[] strs1 = path.replaceAll("\\\\", "/").split("/");
                String pathName = strs1[strs1.length - 1];
                String[] strs2 = pathName.split("\\.");
                String name = strs2[0];
                FileNameBean1 mname = new FileNameBean1(name);
                // The upload does not start here; it waits for the server's answer in
                // OnFileNameSuccess.
                mPubPresenter.checkFileName(mname);
            }
        }

        // Request code 101 takes the same path-to-name steps as the document picker; nothing in
        // this class starts a request with 101.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                filepath = FileUtils.getRealPathFromUri(this, uri);

                path = filepath;

                String[] strs1 = path.replaceAll("\\\\", "/").split("/");
                String pathName = strs1[strs1.length - 1];
                String[] strs2 = pathName.split("\\.");
                String name = strs2[0];
                FileNameBean1 mname = new FileNameBean1(name);
                mPubPresenter.checkFileName(mname);

            }
        }
        if (requestCode == REQUEST_CODE1 && resultCode == RESULT_OK && data != null) {
            // Hides the hint text once pictures have been picked.
            pictv.setVisibility(View.GONE);
            final ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
            if (mSelectPath != null) {
                // A new selection replaces the old one, so earlier URLs are dropped and every
                // picked picture is uploaded again.
                picUrls.clear();
                mSelectPath.clear();
                mSelectPath.addAll(pathList);
            }
            if (mSelectPath != null) {
                for (int i = 0; i < mSelectPath.size(); i++) {
                    File file = new File(mSelectPath.get(i).toString());
                    //上传图片
                    try {
                        // Sends the file name URL-encoded as UTF-8 together with the local path.
                        // Each success reports through onAliSuccess; an exception is only logged,
                        // so that picture never reaches picUrls and submit keeps waiting.
                        mUpLoadPresenter.upload2Ali(URLEncoder.encode(file.getName(), "UTF-8"), mSelectPath.get(i).toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Pairs a knowledge type's numeric config value with its display name; getConfigId is what
     * ends up in the type view's tag.
     */
    class KnowBean {
        public KnowBean(int configId, String configName) {
            this.configId = configId;
            this.configName = configName;
        }

        int configId;
        String configName;

        public int getConfigId() {
            return configId;
        }

        public void setConfigId(int configId) {
            this.configId = configId;
        }

        public String getConfigName() {
            return configName;
        }

        public void setConfigName(String configName) {
            this.configName = configName;
        }
    }

    List<KnowBean> knowBeanList = new ArrayList<>();

    @Override
    protected void loadData() {
        // Both lists are rebuilt together, so a repeated load does not duplicate entries or shift
        // indexes apart.
        knowBeanList = new ArrayList<>();
        knowledgeTypeList = new ArrayList<>();
        SearchUtils.getKnowledgeTypeList(mContext, response -> {
            // The response is written out by Gson and parsed back by fastjson, so each entry's
            // "configValue" and "configName" can be read by key.
            List<JSONObject> list = JSON.parseArray(new Gson().toJson(response), JSONObject.class);
            for (int i = 0; i < list.size(); i++) {
                knowBeanList.add(new KnowBean(list.get(i).getInteger("configValue"),
                        list.get(i).getString("configName")));
                knowledgeTypeList.add(list.get(i).getString("configName"));
            }
        });
    }

    @Override
    public void OnActSuccess(DataResponse response) {
        ToastUtils.showShort("上传成功");
        finish();
    }

    @Override
    public void OnFileNameSuccess(DataResponse response) {
        // data true means the name is already taken, and no upload is started.
        CheckFileNameBean mCheckFileNameBean = (CheckFileNameBean) response;
        if (mCheckFileNameBean.data) {
            ToastUtils.showLong("文件夹同名，上传失败");
        } else {

            // With an empty filepath nothing is uploaded and no toast is shown.
            if (!TextUtils.isEmpty(filepath)) {
                File file = new File(filepath);
                if (file.exists()) {
                    if (file.isFile()) {
                        String[] strs1 = filepath.replaceAll("\\\\", "/").split("/");
                        String pathName = strs1[strs1.length - 1];
                        // Shows the name with a readable size, e.g. "plan.docx文件 512.0KB".
                        filename.setText(pathName + "文件 " + bytes2kb(file.length()));
                    }
                }
                Log.e("log--->", filepath);
                //上传文件
                try {
                    // file.getName() is the last path segment; the resulting URL arrives through
                    // onAliThumbSuccess.
                    mUpLoadPresenter.upload2AliThumb(URLEncoder.encode(file.getName(), "UTF-8"), filepath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtils.showShort("正在上传文件");
            }
        }
    }

    /**
     * Divides to two decimals, rounding up, and reports MB only above 1. For example, 1,572,864
     * bytes gives "1.5MB", while exactly 1,048,576 gives 1.0, which is not above 1, so it shows
     * "1024.0KB".
     */
    public static String bytes2kb(long bytes) {
        BigDecimal filesize = new BigDecimal(bytes);
        BigDecimal megabyte = new BigDecimal(1024 * 1024);
        float returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP)
                .floatValue();
        if (returnValue > 1)
            return (returnValue + "MB");
        BigDecimal kilobyte = new BigDecimal(1024);
        returnValue = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP)
                .floatValue();
        return (returnValue + "KB");
    }

    @Override
    public void OnActFailed(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void OnUpSuccess(DataResponse response) {
        ToastUtils.showShort("文件上传成功");
        FileBean mFileBean = (FileBean) response;
        // For a document only the first returned URL is kept; for pictures every returned URL is
        // appended to picUrls.
        if (isFile) {
            fileurl = mFileBean.data.get(0);
        } else {
            if (mFileBean.data != null) {
                for (int i = 0; i < mFileBean.data.size(); i++) {
                    picUrls.add(mFileBean.data.get(i));
                }
            }
        }
    }

    @Override
    public void OnUpFailed(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * URL of the uploaded document, set by onAliThumbSuccess or OnUpSuccess; submit refuses to
     * send while it is empty.
     */
    String fileurl;

    @Override
    public void onAliSuccess(String fileName) {
        ToastUtils.showShort("阿里文件上传成功");
        // Only the pictures upload through this listener; the document reports to onAliThumbSuccess.
        if (fileName != null) {
            // A null name is skipped, so that picture never counts toward the submit check.
            picUrls.add(fileName);
        }
    }

    @Override
    public void onAliThumbSuccess(String fileName) {
        ToastUtils.showShort("阿里文件上传成功");
        // Each document upload overwrites this, so the upload that finishes last decides the URL
        // that is sent.
        fileurl = fileName;
    }
}
