/*
 * Loads the member's regions from the VIP card info request and shows them as a two-level tree:
 * each province is an expanded parent node, and its regions are the children. Tapping a region's
 * address view returns that region's bean as a Parcelable under "country" with result code 111.
 * The response handler fills the adapter only when the response code is "1000". getEntity turns
 * the province list into the node tree.
 */
package com.evmevik.safeclient.ui.center.activity.mydata;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evmevik.frame.base.BaseActivity;
import com.evmevik.frame.http.AsyncHttpResponseHandler;
import com.evmevik.frame.util.ADJLogUtil;
import com.evmevik.safeclient.R;
import com.evmevik.safeclient.api.VIPListDataApi;
import com.evmevik.safeclient.model.ChangeAddressBean;
import com.evmevik.safeclient.ui.center.adapter.NodeTreeAdapter;
import com.evmevik.safeclient.ui.center.adapter.tree.FirstNode;
import com.evmevik.safeclient.ui.center.adapter.tree.SecondNode;
import com.evmevik.safeclient.util.JsonUtil;
import com.evmevik.safeclient.util.LogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

public class ChangeAddressVipActivity extends BaseActivity {

    /**
     * Replaced for every province inside getEntity, so after a build it holds only the last
     * province's children.
     */
    private List<BaseNode> secondNodeList;
    private RecyclerView recyclerview;
    private ChangeAddressBean mode;
    private NodeTreeAdapter adapter;
    private List<ChangeAddressBean.DataBean.ListBean.RegionListBean> items;

    @Override
    protected int getLayoutViewId() {
        return R.layout.include_recyclerview;
    }

    @Override
    protected void initView() {
        setTitle("选择地址", null, "返回", true, true, false);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // The response is handled by MyBindVipCallBack, which fills the adapter created just
        // below.
        VIPListDataApi.get_vip_card_info(this.app.getHttpUtil(), this.loginBean.getId(), new MyBindVipCallBack());

        adapter = new NodeTreeAdapter();


        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefresh_list);
        // Pull-to-refresh is switched off, so the list is loaded only once per screen.
        swipeRefreshLayout.setEnabled(false);

        LinearLayoutManager i = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(i);
        recyclerview.setAdapter(adapter);
        // Only taps on adress_tv views reach the child-click listener registered in initListener.
        adapter.addChildClickViewIds(R.id.adress_tv);



    }
    @Override
    public void initListener() {
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's flat row list, which holds both province and
                // region rows, so this cast assumes the tapped row is a region row.
                SecondNode entityNode = (SecondNode) ChangeAddressVipActivity.this.adapter.getData().get(position);
                LogUtil.loge("123", "adapter:::" + entityNode.getTitle()+"id::"+entityNode.getId().getRegion_id());
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The whole region bean is passed so the caller gets both its region id and its
                // charge standards; ChangeGradeVipActivity reads the same bean type from its
                // "grade" extra.
                bundle.putParcelable("country", entityNode.getId());
                intent.putExtras(bundle);
                setResult(111, intent);

                finish();

            }
        });

    }

    private class MyBindVipCallBack extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFailure(Throwable t) {
            super.onFailure(t);
        }

        @Override
        public void onSuccess(int i, String content) {
            super.onSuccess(i, content);
            // A null body is shown as a network problem, and nothing is parsed.
            if (content == null) {
                showToast("请检查网络");
                return;
            }
            LogUtil.loge(TAG, "MyBindVipCallBack==" + content);
            mode = (ChangeAddressBean) JsonUtil.getMode(content, ChangeAddressBean.class);
            // The code is turned into a string before comparing, so a numeric 1000 also matches;
            // any other code leaves the list as it was.
            if (TextUtils.equals(mode.getCode() +"", "1000")) {
                List<ChangeAddressBean.DataBean.ListBean> datas = mode.getData().getList();

                adapter.setNewData(getEntity(datas));
            }


            ADJLogUtil.debugE(TAG, content);

            // The "status" value is only logged and does not affect the list.
            String status = JsonUtil.getValue(content, "status");

            ADJLogUtil.debugE(TAG, status);
        }

    }
    /**
     * Builds one parent per province with its regions as children. For example, provinces with 3
     * and 2 regions give 2 FirstNodes holding 3 and 2 SecondNodes.
     */
    private List<BaseNode> getEntity(List<ChangeAddressBean.DataBean.ListBean> list) {
        List<BaseNode> datas = new ArrayList<>();
        for (int i =0;i<list.size();i++){
            secondNodeList = new ArrayList<>();
            List<ChangeAddressBean.DataBean.ListBean.RegionListBean> region_list1 = list.get(i).getRegionList();
            for (int j = 0;j<region_list1.size();j++){
                // Each child gets its sibling list, the region name as its title and the region
                // bean itself, which the click handler later returns.
                SecondNode secondNode1 = new SecondNode(secondNodeList, region_list1.get(j).getRegion_name(),region_list1.get(j));
                secondNodeList.add(secondNode1);
            }
            FirstNode firstNode1 = new FirstNode(secondNodeList,list.get(i).getProvince());
            // Parents start expanded, so regions show without the user tapping a province first.
            firstNode1.setExpanded(true);
            datas.add(firstNode1);
        }
      return datas;
    }
}
