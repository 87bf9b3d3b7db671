/*
 * Recharge screen offering six price tiers split across two radio groups. Picking a tier records
 * its price in amount and clears the other group, so only one tier is checked across both groups.
 * The charge button opens a dialog to choose the payment method. Its own button then starts
 * PayActivity with type, amount and platform 1, and closes this screen.
 */
package com.brivatia.industry.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.util.DialogUtil;

@SuppressLint("NonConstantResourceId")
public class ChargeActivity extends BaseActivity {

   @BindView(R.id.back)
   ImageView back;
   @BindView(R.id.tv_title)
   TextView tvTitle;
   @BindView(R.id.rb1)
   RadioButton rb1;
   @BindView(R.id.rb2)
   RadioButton rb2;
   @BindView(R.id.rb3)
   RadioButton rb3;
   @BindView(R.id.rg1)
   RadioGroup rg1;
   @BindView(R.id.rb4)
   RadioButton rb4;
   @BindView(R.id.rb5)
   RadioButton rb5;
   @BindView(R.id.rb6)
   RadioButton rb6;
   @BindView(R.id.rg2)
   RadioGroup rg2;
   @BindView(R.id.charge)
   TextView charge;
    /**
     * Yuan price of the checked tier as text, set only by ocheck.
     */
    String amount;
    /**
     * 1 when the first payment option in the dialog is checked, otherwise 2.
     */
    int     type;


   @Override
   protected int getLayoutId() {
      return R.layout.activity_charge;
   }

   @Override
   protected void initVariables() {
           tvTitle.setText("充值");
             // Views are already bound here, since tvTitle is used just above. Checking rb1
             // therefore fires ocheck, which sets amount to "6", so a default tier exists before
             // any tap.
             rb1.setChecked(true);
       // Labels show the price large in red with the points below it. Points are not equal to
       // price: ¥18 gives 20 points. Only the price strings in ocheck are sent on.
       rb1.setText(Html.fromHtml("<font color='#FF0000'><big>"+"¥"+"6"+"</big></font><br />"+6+"积分"));
       rb2.setText(Html.fromHtml("<font color='#FF0000'><big>"+"¥"+"18"+"</big></font><br />"+20+"积分"));
       rb3.setText(Html.fromHtml("<font color='#FF0000'><big>"+"¥"+"30"+"</big></font><br />"+35+"积分"));
       rb4.setText(Html.fromHtml("<font color='#FF0000'><big>"+"¥"+"118"+"</big></font><br />"+130+"积分"));
       rb5.setText(Html.fromHtml("<font color='#FF0000'><big>"+"¥"+"198"+"</big></font><br />"+220+"积分"));
       rb6.setText(Html.fromHtml("<font color='#FF0000'><big>"+"¥"+"288"+"</big></font><br />"+320+"积分"));
   }

   @Override
   protected void initViews(Bundle savedInstanceState) {

   }

   @Override
   protected void loadData() {

   }

   /**
    * rg.check(-1) unchecks every button in the other group. For example, with rb1 checked, tapping
    * rb4 sets amount to "118", then unchecking rb1 calls this method again with checked false. The
    * if ignores that call, so amount stays "118".
    */
   @OnCheckedChanged({R.id.rb1, R.id.rb2, R.id.rb3, R.id.rb4, R.id.rb5, R.id.rb6})
   public void ocheck(CompoundButton button, boolean checked) {
      switch (button.getId()) {
         case R.id.rb1:
            if (checked){amount="6";rg2.check(-1);}
            break;
         case R.id.rb2:
            if (checked){amount="18";rg2.check(-1);}
            break;
         case R.id.rb3:
            if (checked){amount="30";rg2.check(-1);}
            break;
         case R.id.rb4:
            if (checked){amount="118";rg1.check(-1);}
            break;
         case R.id.rb5:
            if (checked){amount="198";rg1.check(-1);}
            break;
         case R.id.rb6:
            if (checked){amount="288";rg1.check(-1);}
            break;
      }
   }

   @OnClick({R.id.back, R.id.charge})
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.back:
            finish();
            break;
         case R.id.charge:
            // Inflated with no parent because the dialog supplies the container.
            View errorView_Popup = LayoutInflater.from(this).inflate(R.layout.pay_choose, null);
            RadioButton pb1 = (RadioButton) errorView_Popup.findViewById(R.id.cb1);
            RadioButton pb2 = (RadioButton) errorView_Popup.findViewById(R.id.cb2);
            // This local variable hides the field of the same name. It is the pay button inside
            // the dialog, not the screen's charge button.
            TextView charge = (TextView) errorView_Popup.findViewById(R.id.charge);

            Dialog mDialog = DialogUtil.getDialog(this, errorView_Popup, null);
            pb1.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  // Each tap sets both buttons explicitly, so a tap always leaves exactly one of
                  // them checked.
                  pb1.setChecked(true);
                  pb2.setChecked(false);
               }
            });
            pb2.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  pb1.setChecked(false);
                  pb2.setChecked(true);
               }
            });
            charge.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  // Any state where pb1 is unchecked gives type 2.
                  if(pb1.isChecked()){
                     type=1;
                  }else
                     type=2;
                  Intent intent=new Intent(ChargeActivity.this,PayActivity.class);
                  intent.putExtra("type",type);
                  intent.putExtra("amount",amount);
                  intent.putExtra("platform",1);
                  startActivity(intent);
                  mDialog.dismiss();
                  // Finishing means Back from PayActivity does not return to this screen.
                  finish();
               }
            });
            mDialog.show();
            break;
      }
   }
}
