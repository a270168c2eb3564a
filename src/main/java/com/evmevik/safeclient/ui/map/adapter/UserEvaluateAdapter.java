/*
 * Lists user comments on a driver, each row showing a star rating, the comment date and the
 * comment text. The data list can be read or swapped through getDatas and setDatas. getView reuses
 * recycled rows and fetches child views through AbViewHolder.get on every call.
 */
package com.evmevik.safeclient.ui.map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.DriverCommentBean;
import com.evmevik.safeclient.util.AbViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class UserEvaluateAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<DriverCommentBean.CommentContent> datas;

    public ArrayList<DriverCommentBean.CommentContent> getDatas() {
        return datas;
    }

    /**
     * Only the list reference is replaced; notifyDataSetChanged is not called here.
     */
    public void setDatas(ArrayList<DriverCommentBean.CommentContent> datas) {
        this.datas = datas;
    }

    public UserEvaluateAdapter(Context context,
                               ArrayList<DriverCommentBean.CommentContent> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Date-only pattern, shared by every row of this adapter.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // The parent is passed for layout params, but attachToRoot is false, so the ListView
            // adds the row itself.
            convertView = layoutInflater.inflate(R.layout.list_user_item,
                    parent, false);
        }

        RatingBar ratingBar = (RatingBar) AbViewHolder.get(convertView, R.id.ratingBar);
        TextView tv_times = (TextView) AbViewHolder.get(convertView, R.id.tv_times);
        TextView tv_evaluates = (TextView) AbViewHolder.get(convertView, R.id.tv_evaluates);
        DriverCommentBean.CommentContent info = datas.get(position);

        try {
            // Both parses share one try block: a non-numeric star_rank leaves the rating unchanged
            // and also sends the date to the fallback below. The timestamp is multiplied by 1000
            // to give milliseconds, so 60 becomes 60000.
            ratingBar.setRating(Float.parseFloat(info.getStar_rank()));
            // 评论时间为秒级时间戳
            tv_times.setText(sdf.format(new Date(Long.parseLong(new StringBuilder(String.valueOf(info.getComment_time())).toString()) * 1000)));
        } catch (Exception e) {
            // On any parse failure, the raw comment_time text is shown instead of a formatted
            // date.
            tv_times.setText(info.getComment_time());
            e.printStackTrace();

        }
        tv_evaluates.setText(info.getComment_content());
        return convertView;
    }
}
