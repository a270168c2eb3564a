package com.evmevik.safeclient.ui.map.adapter;

import android.content.Context;

import com.evmevik.safeclient.model.DriverCommentBean;

import java.util.ArrayList;

/**
 * 司机评论列表（老兵司机详情），与 UserEvaluateAdapter 同一行样式。
 */
public class DriverCommentAdapter extends UserEvaluateAdapter {

    public DriverCommentAdapter(Context context, ArrayList<DriverCommentBean.CommentContent> datas) {
        super(context, datas);
    }

    public void setData(ArrayList<DriverCommentBean.CommentContent> datas) {
        setDatas(datas);
    }
}
