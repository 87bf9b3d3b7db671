/*
 * Lets the user post either a purchase request (intent extra type 0) or a supply offer (any other
 * type), made of a text description and up to three pictures. Picked pictures come back through
 * onActivityResult and each is uploaded at once. onAliSuccess collects the returned links in
 * mPath, while mSelectPath holds the local paths that were picked. The confirm button sends the
 * post through mPubPresenter only when the text is filled in and every picked picture has a link.
 * The points a supply post carries come from the value OnPSuccess stores in coin.
 */
package com.brivatia.industry.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.FileBean;
import com.brivatia.industry.bean.PointBean;
import com.brivatia.industry.bean.PubJobBean;
import com.brivatia.industry.presenter.PubPresenter;
import com.brivatia.industry.presenter.UpLoadPresenter;
import com.brivatia.industry.util.AliyunOSSUtils;
import com.brivatia.industry.util.AssistUtil;
import com.brivatia.industry.util.DialogUtil;
import com.brivatia.industry.view.ActivityView;
import com.brivatia.industry.view.IPointView;
import com.brivatia.industry.view.IUpFileView;
import com.brivatia.industry.widgets.GlideLoader;
import com.jaiky.imagespickers.ImageConfig;
import com.jaiky.imagespickers.ImageSelector;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class PubSupplyActivity extends BaseActivity implements ActivityView, IUpFileView, IPointView {
    /**
     * Request code shared by the picker launch in onViewClicked and the check in onActivityResult;
     * results under any other code are ignored here.
     */
    public static final int REQUEST_CODE = 123;
    PubPresenter mPubPresenter,mPointPresenter;
    UpLoadPresenter mUpLoadPresenter;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.etq)
    EditText etq;
    @BindView(R.id.addpic)
    ImageView addpic;
    @BindView(R.id.pictv)
    TextView pictv;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    int type;
    FileBean fileBean;
    @BindView(R.id.point)
    TextView point;
    @BindView(R.id.llp)
    LinearLayout llp;
    @BindView(R.id.confirm)
    Button confirm;
    private ImageConfig mImageConfig;
    /**
     * Local file paths of the pictures currently picked; each picker result replaces the whole
     * list.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Remote links returned for uploaded pictures of the current pick, each at most once; confirm
     * compares its size with mSelectPath to tell whether uploads are still running.
     */
    private ArrayList<String> mPath = new ArrayList<>();
    /**
     * Points a supply post carries, as stored by OnPSuccess; it stays 0 until that callback runs,
     * so a supply posted before then carries 0 points.
     */
    int coin;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pub_supply;
    }

    @Override
    protected void initVariables() {
        // A missing extra counts as 0, so the screen falls back to the purchase form.
        type = getIntent().getIntExtra("type", 0);
        if(type==0){
            tvTitle.setText("发布采购");
            etq.setHint("编辑公司信息,采购需求等...");
            title.setText("采购需求");
            // INVISIBLE rather than GONE keeps the hidden points row's space in the layout.
            llp.setVisibility(View.INVISIBLE);
        }else{
            tvTitle.setText("发布供应");
            etq.setHint("编辑物品信息,转手原因等...");
            title.setText("物品描述");
            llp.setVisibility(View.VISIBLE);
        }
        mPubPresenter=new PubPresenter(this,this);
        mPointPresenter=new PubPresenter(this);
        // Category 6 is the same category the post is sent under in onViewClicked.
        mPointPresenter.getNeedPoint(6);
        mUpLoadPresenter=new UpLoadPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.back, R.id.addpic, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.addpic:
                // Hides the placeholder text once the user starts picking pictures.
                pictv.setVisibility(View.GONE);
                mImageConfig = new ImageConfig.Builder(new GlideLoader())
                        .steepToolBarColor(getResources().getColor(R.color.titleBlue))
                        .titleBgColor(getResources().getColor(R.color.titleBlue))
                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                        .titleTextColor(getResources().getColor(R.color.white))
                        // 开启多选
                        .mutiSelect()
                        .mutiSelectMaxSize(3)
                        //  自定义View添加ImageView
                        .setContainer(llContainer, 3, true)
                        //  已选择的图片
                        .pathList(mSelectPath)
                        // 拍照后存放的图片路径
                        .filePath("/temp")
                        // 开启拍照功能
                        .showCamera()
                        .requestCode(REQUEST_CODE)
                        .build();
                ImageSelector.open(PubSupplyActivity.this, mImageConfig);   // 开启图片选择器
                break;
            case R.id.confirm:
                // The checks run in order and stop at the first that fails: description text, then
                // at least one uploaded link, then all uploads finished.
                if(etq.getText().toString().length()==0){
                    ToastUtils.showShort("请编辑相关描述");
                    break;
                }
                if(mPath.size()<=0){
                    ToastUtils.showShort("请至少上传一张图片");
                    break;
                }
                // Every picked picture is sent, so the post waits for the uploads still running.
                if(mPath.size()<mSelectPath.size()){
                    ToastUtils.showShort("图片上传中，请稍候");
                    break;
                }
                PubJobBean pubJobBean=new PubJobBean();
                pubJobBean.setCategory(6);
                pubJobBean.setDescribes(etq.getText().toString());
                // AssistUtil.listToString joins the links into the single url field of the post.
                pubJobBean.setUrl(AssistUtil.listToString(mPath));
                pubJobBean.setType(type);
                // A purchase post sends type itself, which is 0 in this branch, so it carries no
                // points; a supply post with type 1 and coin 5 sends 5.
                if(type==0){
                    pubJobBean.setPoints(type);
                }else{
                    pubJobBean.setPoints(coin);
                }
                // The result is handled in OnActSuccess, which closes the screen only on code 200.
                mPubPresenter.pubSupply(pubJobBean);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE
                && resultCode == RESULT_OK
                && data != null) {
            ArrayList<String> path = data.getStringArrayListExtra("select_result");
            // Links of the previous pick are dropped before the new uploads start, so confirm
            // waits for the new set.
            mPath.clear();
            mSelectPath.clear();
            mSelectPath.addAll(path);
            for(int i=0;i<mSelectPath.size();i++){
                // Only the file-name part of the local path becomes the upload's name,
                // URL-encoded; a path ending in "a b.jpg" gives "a+b.jpg".
                File file = new File(mSelectPath.get(i).toString());
                try {
                    mUpLoadPresenter.upload2Ali(URLEncoder.encode(file.getName(),"UTF-8"),mSelectPath.get(i));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void OnActSuccess(DataResponse dataResponse) {
        // Any code other than 200 opens a dialog that offers ChargeActivity and shows the user's
        // avatar and name, read from the SPUtils keys "head" and "name"; the screen stays open so
        // the post can be sent again.
        if(dataResponse.code==200){
            ToastUtils.showShort("发布成功");
            finish();
        }else{
            final Dialog mDialog;
            View view=LayoutInflater.from(this).inflate(R.layout.charge_layout,null);
            mDialog = DialogUtil.getDialog(this,view,null);
            ImageView head=view.findViewById(R.id.head);
            ImageView close=view.findViewById(R.id.close);
            TextView name=view.findViewById(R.id.name);
            TextView charge=view.findViewById(R.id.charge);
            // Loading through the application context ties the Glide request to the app rather
            // than to this activity's lifecycle.
            Glide.with(BaseApplication.getContext()).load(SPUtils.getInstance().getString("head")).into(head);
            name.setText(SPUtils.getInstance().getString("name"));
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            charge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(PubSupplyActivity.this,ChargeActivity.class);
                    startActivity(intent);
                    // The dialog closes as ChargeActivity starts, so returning here shows the form
                    // unchanged.
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        }
    }

    @Override
    public void OnActFailed(String err) {
        ToastUtils.showShort(err);
    }

    @Override
    public void OnUpSuccess(DataResponse dataResponse) {
        fileBean= (FileBean) dataResponse;
    }

    @Override
    public void OnUpFailed(String err) {
        ToastUtils.showShort(err);
    }

    @Override
    public void onAliSuccess(String link) {
        // Links are added in upload completion order, which may differ from the order they were
        // picked. A link is added once, and only for a picture still picked: an upload of an
        // earlier pick can answer after the user picked again.
        if (AliyunOSSUtils.uploadedFrom(mSelectPath, link) && !mPath.contains(link)) {
            mPath.add(link);
        }
    }

    @Override
    public void onAliThumbSuccess(String link) {

    }

    @Override
    public void OnFileNameSuccess(DataResponse dataResponse) {

    }

    @Override
    public void OnPSuccess(DataResponse dataResponse) {
        // data is parsed as a decimal integer; "20" gives coin 20 and the label "20积分".
        coin=Integer.parseInt(((PointBean)dataResponse).data);
        point.setText(coin+"积分");
    }

    @Override
    public void OnPFailed(String err) {
        ToastUtils.showShort(err);
    }
}
