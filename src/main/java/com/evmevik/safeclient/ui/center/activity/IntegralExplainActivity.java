/*
 * Shows the help page for points: sets the title bar and writes the user's used-credits value from
 * the inherited loginBean into the my_integral text view.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.widget.TextView;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.safeclient.R;

//积分说明
public class IntegralExplainActivity extends BaseActivity{

    private TextView my_integral;

    @Override
    protected void initView() {
        setTitle("积分说明",null,"返回",true,true,false);

        my_integral = (TextView) findViewById(R.id.my_integral);
        my_integral.setText(loginBean.getUsed_credits());

    }

    @Override
    protected int getLayoutViewId() {
        return R.layout.activity_integralexplain;
    }

    @Override
    public void initListener() {
    }
}
