/*
 * Collects a participant's name, phone, company and position for an activity, checks them, and
 * then opens a dialog for choosing between two payment options. The fee string and the activity id
 * come from the launching intent. Tapping the dialog's charge button packs the form, the fee and
 * the chosen option into an intent for PayActivity, closes the dialog and ends this screen. The
 * presenter is created with this activity as its view, but these callbacks do nothing here.
 */
package com.brivatia.industry.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.presenter.ActivityPresenter;
import com.brivatia.industry.util.AssistUtil;
import com.brivatia.industry.util.DialogUtil;
import com.brivatia.industry.view.ActivityView;

public class ActiveJoinActivity extends BaseActivity implements ActivityView {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.card)
    EditText card;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.company)
    EditText company;
    @BindView(R.id.position)
    EditText position;
    @BindView(R.id.fee)
    TextView fee;
    @BindView(R.id.commit)
    TextView commit;

    /**
     * Created in initVariables with this activity as both context and view callback.
     */
    ActivityPresenter mPresenter;
    String amount;
    /**
     * type is written only inside the charge click handler, just before it is sent as the "type"
     * extra.
     */
    int aId, type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_join;
    }

    @Override
    protected void initVariables() {
        tvTitle.setText("参加活动");
        // The fee stays the raw intent string; it is shown with a "¥" prefix and passed on
        // unchanged as "amount".
        amount = getIntent().getStringExtra("fee");
        // If the launching intent has no "aId" extra, the id defaults to 0.
        aId = getIntent().getIntExtra("aId",0);
        mPresenter = new ActivityPresenter( this, this );
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        fee.setText("¥"+amount);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.back, R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.commit:
                // Checks run in order: name, phone, company, position. The first failure shows a
                // toast and stops, and the card field is neither checked nor sent.
                if (name.getText().length() == 0){
                    ToastUtils.showShort("请输入姓名");
                } else if (!AssistUtil.isPhoneNum(phone.getText().toString())) {
                    ToastUtils.showShort("请输入正确的手机号码");
                } else if (TextUtils.isEmpty(company.getText().toString())) {
                    ToastUtils.showShort("请输入所在公司");
                } else if (TextUtils.isEmpty(position.getText().toString())) {
                    ToastUtils.showShort("请输入担任职位");
                } else {
                    View view0 = LayoutInflater.from( this ).inflate( R.layout.pay_choose, null );
                    RadioButton pb1 = view0.findViewById( R.id.cb1 );
                    RadioButton pb2 = view0.findViewById( R.id.cb2 );
                    TextView charge = view0.findViewById( R.id.charge );
                    // The dialog is built anew on every valid commit, and each listener below
                    // captures this instance to dismiss it.
                    Dialog mDialog = DialogUtil.getDialog( this, view0, null );

                    // The two buttons are kept mutually exclusive by hand, so after any tap
                    // exactly one of them is checked.
                    pb1.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pb1.setChecked( true );
                            pb2.setChecked( false );
                        }
                    } );

                    pb2.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pb1.setChecked( false );
                            pb2.setChecked( true );
                        }
                    } );

                    charge.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Any state other than cb1 checked gives type 2. For example, tapping
                            // cb2 unchecks cb1 and yields 2, and so does a dialog where neither
                            // button was ever touched.
                            if (pb1.isChecked()){
                                type = 1;
                            } else {
                                type = 2;
                            }
                            Intent intent = new Intent( ActiveJoinActivity.this, PayActivity.class );
                            intent.putExtra( "activityId", aId );
                            intent.putExtra( "amount", amount );
                            intent.putExtra( "company", company.getText().toString() );
                            intent.putExtra( "name", name.getText().toString() );
                            intent.putExtra( "phone", phone.getText().toString() );
                            intent.putExtra( "position", position.getText().toString() );
                            // platform is always sent as 0 from this screen.
                            intent.putExtra( "platform", 0 );
                            intent.putExtra( "type", type );
                            startActivity( intent );
                            // The dialog is dismissed before finish so its window does not outlive
                            // the activity.
                            mDialog.dismiss();
                            finish();
                        }
                    } );

                    mDialog.show();
                }
                break;
        }
    }

    @Override
    public void OnActSuccess(DataResponse response) {

    }

    @Override
    public void OnActFailed(String msg) {

    }

    @Override
    public void OnFileNameSuccess(DataResponse response) {

    }
}
