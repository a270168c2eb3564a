/*
 * Lists the charge standards of one region, which is passed in the "grade" extra, and lets the
 * user pick a level. Tapping a row's grade view returns that standard's level_name and level_id
 * with result code 222 and closes the screen. The same list backs both the adapter and the click
 * lookup, so a row position maps straight to a standard.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.ChangeAddressBean;
import com.evmevik.safeclient.ui.center.adapter.ChangeGradeVipAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;

public class ChangeGradeVipActivity extends BaseActivity {
    private String TAG = "ChangeGradeVipActivity";
    private RecyclerView mRecyclerView;
    private ChangeGradeVipAdapter adapter;
    private ChangeAddressBean.DataBean.ListBean.RegionListBean grade;
    private List<ChangeAddressBean.DataBean.ListBean.RegionListBean.ChargeStandardBean> chargeStandard;
    @Override
    protected int getLayoutViewId() {
        return R.layout.include_recyclerview;
    }

    @Override
    protected void initView() {

        setTitle("更换等级", null, "返回", true, true, false);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefresh_list);
        swipeRefreshLayout.setEnabled(false);
        // Without a "grade" extra the method stops after the toast, so no adapter is created and
        // no list is shown.
        if (getIntent().getParcelableExtra("grade") != null) {
            grade = getIntent().getParcelableExtra("grade");
        } else {
            showToast("请退出此页面重新进入");
            return;
        }
        adapter = new ChangeGradeVipAdapter(R.layout.item_grade);
        LinearLayoutManager i = new LinearLayoutManager(this);
        i.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(i);
        mRecyclerView.setAdapter(adapter);
        // Only taps on grade_tv reach the child-click listener.
        adapter.addChildClickViewIds(R.id.grade_tv);
        // Kept in a field because the click handler indexes this list by the adapter position.
        chargeStandard = grade.getChargeStandard();
        adapter.setNewData(chargeStandard);
    }

    @Override
    public void initListener() {
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ADJLogUtil.debugE(TAG,chargeStandard.get(position).getLevel_name());

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Level name and id are returned as separate strings rather than the whole
                // standard bean.
                bundle.putString("level_name", chargeStandard.get(position).getLevel_name());
                bundle.putString("level_id", chargeStandard.get(position).getLevel_id());
                intent.putExtras(bundle);
                setResult(222, intent);

                finish();
            }
        });
    }
}
