/*
 * Shows account fund details as three tabs (balance, points, coupons) that share the
 * frame_accounts container. initView looks up the title bar and tab buttons, reads the starting
 * tab from the "value" intent extra, picks up fragments the FragmentManager already holds, then
 * selects that tab. Each selection hides every known fragment, then adds the chosen one on first
 * use or shows its cached instance again, and restyles the three buttons. The fragment fields
 * cache the instances, so each tab's fragment is created at most once per activity instance.
 */
package com.evmevik.safeclient.ui.center.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmevik.frame.base.BaseFragmentActivity;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.ui.center.fragment.BalanceFragment;
import com.evmevik.safeclient.ui.center.fragment.DiscountFragment;
import com.evmevik.safeclient.ui.center.fragment.IntegralFragment;

/**
 * 账户资金明细
 * 余额 积分 优惠券
 *
 */
public class AccountsDetailActivity extends BaseFragmentActivity {

    /***********************
     *titlebar 布局
     ************************/
    protected View titleviews;
    protected ImageView back_btn;

    protected TextView back_text;
    protected TextView top_title;

    /**
     * Tab identifiers used by setTabSelection and changButtonStatus, and expected as the "value"
     * extra; any other number selects no tab.
     */
    private  final int BALANCE = 17;  //余额
    private  final int INTEGRAL = 18;//积分
    private  final int DISCOUNT = 19;// 优惠券


    /***********************
     *  fragment列表
     *************************/

    //余额
    private  BalanceFragment balanceFragment;
    //积分
    private IntegralFragment integralFragment;
    //优惠券
    private DiscountFragment discountFragment;


    private Button bt_balance;//余额按钮
    private Button bt_integral;//积分按钮
    private Button bt_discount;//优惠券 按钮

    @Override
    public void setcontView() {
        setContentView(R.layout.activity_accountsdetail);
    }

    @Override
    public void initView() {
        // Views must be looked up before setTabSelection runs, because changButtonStatus writes to
        // all three buttons.
        initTitles();
        initDatas();
        // A missing extra falls back to BALANCE (17); an extra of 18, for example, opens the
        // points tab.
        int value = getIntent().getIntExtra("value",BALANCE);
        // Must run before setTabSelection: after a recreation the manager still holds the old
        // fragments, and with the fields still null, setTabSelection would add a second copy over
        // them.
        findRestoredFragments();
       setTabSelection(value);
    }

    private void findRestoredFragments() {
        // Only the first instance of each type is kept, and the else-if chain assigns each
        // fragment to at most one field.
        for (Object f : getSupportFragmentManager().getFragments()) {
            if (balanceFragment == null && f instanceof BalanceFragment) {
                balanceFragment = (BalanceFragment) f;
            } else if (integralFragment == null && f instanceof IntegralFragment) {
                integralFragment = (IntegralFragment) f;
            } else if (discountFragment == null && f instanceof DiscountFragment) {
                discountFragment = (DiscountFragment) f;
            }
        }
    }

    private void initDatas() {
        bt_balance = (Button) findViewById(R.id.bt_balance);
        bt_integral = (Button) findViewById(R.id.bt_integral);
        bt_discount = (Button) findViewById(R.id.bt_discount);

    }

    private void initTitles() {
        titleviews = findViewById(R.id.titleviews);
        back_btn = (ImageView) titleviews.findViewById(R.id.back_btn);
        back_text = (TextView) titleviews.findViewById(R.id.back_text);
        top_title = (TextView) titleviews.findViewById(R.id.top_title);

        back_btn.setVisibility(View.VISIBLE);
        back_text.setVisibility(View.VISIBLE);
        top_title.setVisibility(View.VISIBLE);
        top_title.setText("账户资金明细");
        back_text.setText("返回");

    }


    @Override
    public void initListener() {
        // top_title gets this listener too, but onClick has no case for it, so a tap on it only
        // reaches super.onClick.
        back_btn.setOnClickListener(this);
        back_text.setOnClickListener(this);
        top_title.setOnClickListener(this);
        bt_balance.setOnClickListener(this);
        bt_integral.setOnClickListener(this);
        bt_discount.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The base handler runs first for every click, including the tab and back buttons.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_balance:
                setTabSelection(BALANCE);
                break;
            case R.id.bt_integral:
                setTabSelection(INTEGRAL);

                break;
            case R.id.bt_discount:
                setTabSelection(DISCOUNT);
                break;
            case R.id.back_btn:
            case R.id.back_text:
                // Both back controls close the activity the same way.
                finish();
                break;
        default:
                break;
        }


    }


    private void setTabSelection(int index) {
        // A fresh transaction is opened for every selection; the hide, add and show steps below
        // run after it, and comment() is called once they are done.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Hiding everything first leaves only the chosen tab visible; with an unknown index such
        // as 20, every existing fragment ends up hidden and nothing is shown.
        hideFragments();
        switch (index) {
            case BALANCE:
                changButtonStatus(BALANCE);
                // The first visit creates and adds the fragment; later visits show the cached
                // instance again instead of building a new one.
                if (balanceFragment == null) {
                    balanceFragment = new BalanceFragment();
                    addFragment(balanceFragment, R.id.frame_accounts);
                } else {
                    showFragment(balanceFragment);
                }

                break;
            case INTEGRAL:
                changButtonStatus(INTEGRAL);
                if (integralFragment == null) {
                    integralFragment = new IntegralFragment();
                    addFragment(integralFragment, R.id.frame_accounts);
                } else {
                    showFragment(integralFragment);
                }
                break;
            case DISCOUNT://优惠券
                changButtonStatus(DISCOUNT);

                if (discountFragment == null) {
                    discountFragment = new DiscountFragment();
                    addFragment(discountFragment, R.id.frame_accounts);
                } else {
                    showFragment(discountFragment);
                }
                break;
            default:
                break;
        }

        comment();

    }

    /**
     * 隐藏所有Fragment
     */
    private void hideFragments() {

        // A null field is a tab not yet opened, so there is nothing to hide.
        if (balanceFragment != null) {
            hideFragment(balanceFragment);
        }


        if (integralFragment != null) {
            hideFragment(integralFragment);
        }

        if (discountFragment != null) {
            hideFragment(discountFragment);
        }
    }

    //按钮细节处理
    private void changButtonStatus(int number) {
        // The chosen tab gets white text and the selected state, and the other two get blue_gray
        // text and are deselected, so exactly one button is selected for each of the three known
        // values.
        switch (number) {
            case BALANCE:
                bt_balance.setTextColor(Color.WHITE);
                bt_integral.setTextColor(this.getResources().getColor(R.color.blue_gray));
                bt_discount.setTextColor(this.getResources().getColor(R.color.blue_gray));
                bt_balance.setSelected(true);
                bt_integral.setSelected(false);
                bt_discount.setSelected(false);
                break;
            case INTEGRAL:
                bt_balance.setTextColor(this.getResources().getColor(R.color.blue_gray));
                bt_integral.setTextColor(Color.WHITE);
                bt_discount.setTextColor(this.getResources().getColor(R.color.blue_gray));
                bt_balance.setSelected(false);
                bt_integral.setSelected(true);
                bt_discount.setSelected(false);
                break;
            case DISCOUNT:
                bt_balance.setTextColor(this.getResources().getColor(R.color.blue_gray));
                bt_integral.setTextColor(this.getResources().getColor(R.color.blue_gray));
                bt_discount.setTextColor(Color.WHITE);
                bt_balance.setSelected(false);
                bt_integral.setSelected(false);
                bt_discount.setSelected(true);
                break;
            default:
                break;
        }
    }

}
