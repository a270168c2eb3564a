/*
 * Lists driver comments with the row layout and data storage of UserEvaluateAdapter but binds each
 * row itself: star rank, comment time and text. setData hands a new list to the parent's setDatas,
 * and getView reads it back through getDatas.
 */
package com.evmevik.safeclient.ui.map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.DriverCommentBean;
import com.evmevik.safeclient.util.AbViewHolder;
import com.evmevik.safeclient.view.RatingBar;

import java.util.ArrayList;
import java.util.Date;

/**
 * 司机评论列表（老兵司机详情），与 UserEvaluateAdapter 同一行样式。
 * list_user_item 的评分条是本应用的 view.RatingBar（同 DriverCommentListAdapter），所以行在这里绑定。
 */
public class DriverCommentAdapter extends UserEvaluateAdapter {

    public DriverCommentAdapter(Context context, ArrayList<DriverCommentBean.CommentContent> datas) {
        super(context, datas);
    }

    public void setData(ArrayList<DriverCommentBean.CommentContent> datas) {
        setDatas(datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_user_item, parent, false);
        }
        RatingBar ratingBar = AbViewHolder.get(convertView, R.id.ratingBar);
        TextView tv_times = AbViewHolder.get(convertView, R.id.tv_times);
        DriverCommentBean.CommentContent info = getDatas().get(position);
        // A star rank that is null or not a number throws, and the row then shows zero stars
        // instead of failing.
        try {
            ratingBar.setStar(Float.parseFloat(info.getStar_rank()));
        } catch (Exception e) {
            ratingBar.setStar(0f);
        }
        // Date takes milliseconds, so the value is multiplied by 1000 before the parent's sdf
        // formats it; 1500 becomes 1500000 ms.
        try {
            // 评论时间为秒级时间戳
            tv_times.setText(sdf.format(new Date(Long.parseLong(info.getComment_time()) * 1000)));
        } catch (Exception e) {
            // A time that is not a whole number is shown as the raw text.
            tv_times.setText(info.getComment_time());
        }
        ((TextView) AbViewHolder.get(convertView, R.id.tv_evaluates)).setText(info.getComment_content());
        return convertView;
    }
}
