/*
 * Gives every screen a shared frame. onCreate wraps each subclass layout inside a common layout
 * with a title bar and a back button, binds ButterKnife views, then runs initVariables, initViews
 * and loadData in that order. The title-bar helpers show the bar and the chosen widget when first
 * used and attach the given listener. Permission results are forwarded to EasyPermissions, which
 * calls back two empty hooks that subclasses may override.
 */
package com.brivatia.industry.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.brivatia.industry.R;

import java.util.List;

import butterknife.ButterKnife;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 所有界面的基类：载入布局、绑定控件，依次调用 initVariables、initViews、loadData。
 * 自带一个标题栏（标题、搜索框、右侧按钮和图标），调用相应方法时才显示。
 */
public abstract class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    protected AppCompatActivity mContext;

    private View mTitleBar;
    private TextView mTitle;
    private TextView mSearch;
    private TextView mRightBt;
    private ImageView mRightImg;
    private ImageView mRightImg2;
    private ImageView mRightImg3;

    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initVariables();

    protected abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The common frame is inflated first, and the subclass layout from getLayoutId is then
        // attached inside its base_content FrameLayout, so both share one root view.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_base, null);
        FrameLayout content = root.findViewById(R.id.base_content);
        LayoutInflater.from(this).inflate(getLayoutId(), content, true);
        // setContentView must come before ButterKnife.bind, because bind looks views up from the
        // activity's window content.
        setContentView(root);
        // The title-bar widgets are kept in fields because the setters below change their
        // visibility and content after onCreate.
        mTitleBar = root.findViewById(R.id.base_title_bar);
        mTitle = root.findViewById(R.id.base_title);
        mSearch = root.findViewById(R.id.base_search);
        mRightBt = root.findViewById(R.id.base_right_bt);
        mRightImg = root.findViewById(R.id.base_right_img);
        mRightImg2 = root.findViewById(R.id.base_right_img2);
        mRightImg3 = root.findViewById(R.id.base_right_img3);
        // The back button just calls finish(); this class offers no hook to intercept it.
        root.findViewById(R.id.base_back).setOnClickListener(v -> finish());
        ButterKnife.bind(this);
        // initVariables runs before initViews so views can use the values it sets, and loadData
        // runs last, once the views exist.
        initVariables();
        initViews(savedInstanceState);
        loadData();
    }

    public void setTitle(String title) {
        mTitleBar.setVisibility(View.VISIBLE);
        mTitle.setText(title);
    }

    public void addRightBt(String text, View.OnClickListener listener) {
        mTitleBar.setVisibility(View.VISIBLE);
        mRightBt.setVisibility(View.VISIBLE);
        mRightBt.setText(text);
        mRightBt.setOnClickListener(listener);
    }

    /**
     * Returns the button even while it is still hidden, so callers can change it after addRightBt.
     */
    public View getRightBt() {
        return mRightBt;
    }

    public void addRightImg(int res, View.OnClickListener listener) {
        showImg(mRightImg, res, listener);
    }

    public void addRightImg2(int res, View.OnClickListener listener) {
        showImg(mRightImg2, res, listener);
    }

    public void addRightImg3(int res, View.OnClickListener listener) {
        showImg(mRightImg3, res, listener);
    }

    /**
     * Only swaps the drawable and does not make the image or the bar visible, so call addRightImg2
     * first.
     */
    public void updateRightImg2(int res) {
        mRightImg2.setImageResource(res);
    }

    /**
     * Shared by the three addRightImg methods; showing any of the images also shows the whole
     * title bar.
     */
    private void showImg(ImageView img, int res, View.OnClickListener listener) {
        mTitleBar.setVisibility(View.VISIBLE);
        img.setVisibility(View.VISIBLE);
        img.setImageResource(res);
        img.setOnClickListener(listener);
    }

    public void setSearchHint(String hint) {
        mTitleBar.setVisibility(View.VISIBLE);
        mSearch.setVisibility(View.VISIBLE);
        mSearch.setHint(hint);
    }

    /**
     * Neither this method nor setSearchOnClickLinstener makes the search field visible;
     * setSearchHint must be called for it to appear.
     */
    public void setSearchText(String text) {
        mSearch.setText(text);
    }

    public void setSearchOnClickLinstener(View.OnClickListener listener) {
        mSearch.setOnClickListener(listener);
    }

    public void gotoActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing this lets EasyPermissions report the outcome through onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Both permission hooks are empty by default; subclasses override them to act on a given
     * requestCode.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
}
