/*
 * Fetches a user's referrer data through RecomndModel and routes the parsed RecommadInfo to
 * RecomndActivity: success fills the view, no data marks the user as not yet bound, and other
 * errors or a network failure show a toast.
 */
package com.evmevik.dada.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.evmevik.dada.info.RecommadInfo;
import com.evmevik.dada.model.RecomndModel;
import com.evmevik.dada.net.ResponseAnalyze;
import com.evmevik.dada.views.activities.RecomndActivity;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 推荐人: 取数据后交给 RecomndActivity 显示; 无数据 (code "0") 表示还没绑定推荐人
 */
public class RecomndPresenter {
    private Context mContext;
    private RecomndActivity mView;
    private RecomndModel mModel;

    public RecomndPresenter(Context context, RecomndActivity view) {
        mContext = context;
        mView = view;
        mModel = new RecomndModel(context);
    }

    public void getRemondData(String user_id) {
        mModel.getDataForRemond(user_id, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                RecommadInfo info = new ResponseAnalyze<RecommadInfo>().analyze(responseString, RecommadInfo.class);
                // Checked in this order; a response that is neither success nor no data shows its
                // errorMsg only when parsing gave an object with a non-empty message, and
                // otherwise nothing happens.
                if (mModel.isNetSucceed(info)) {
                    mView.setDataForView(info);
                } else if (mModel.isNoData(info)) {
                    mView.noBanding();
                } else if (info != null && !TextUtils.isEmpty(info.getErrorMsg())) {
                    Toast.makeText(mContext, info.getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Every HTTP failure gets the same fixed message, whatever the status code.
                Toast.makeText(mContext, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
