/*
 * Binds each debit-note record into a row: its time, status text and colour, title, receiver, and
 * the money amount with a currency character appended.
 */
package com.evmevik.safeclient.ui.center.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.evmevik.safeclient.R;
import com.evmevik.safeclient.model.DebitNoteRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DebitNoteRecordAdapter extends BaseQuickAdapter<DebitNoteRecordBean.DataBean.ListBean,BaseViewHolder> implements LoadMoreModule {

    public DebitNoteRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DebitNoteRecordBean.DataBean.ListBean item) {
        helper.setText(R.id.order_time,item.getAdd_time());
        String status=item.getStatus();
        // status must not be null, since equals is called on it. Only "0" and "1" set the status
        // text and colour; any other value clears the status text.
        if (status.equals("0")){
            helper.setTextColor(R.id.order_status, Color.parseColor("#2B7EDD"));
            helper.setText(R.id.order_status,"等待开票");
        }else if (status.equals("1")){
            helper.setTextColor(R.id.order_status,Color.parseColor("#434343"));
            helper.setText(R.id.order_status,"开票成功");
        }else {
            helper.setText(R.id.order_status,"");
        }
            helper.setText(R.id.order_header,item.getTitle());
            helper.setText(R.id.order_reciever,item.getReciever());
          // money must not be null, because both the SpannableString constructor and
          // money.length() dereference it.
          String money=item.getMoney();
          SpannableString spannableString=new SpannableString(money);
        ForegroundColorSpan span= new ForegroundColorSpan(Color.parseColor("#666666"));
        // Capping at the length keeps both span ranges inside the string. "128.50" gives split 3,
        // so "128" gets grey and ".50" gets orange, while "5" gives split 1, so the grey span
        // covers the whole string.
        int split=Math.min(3,money.length());
        spannableString.setSpan(span,0,split, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span1= new ForegroundColorSpan(Color.parseColor("#ff5000"));
        spannableString.setSpan(span1,split,money.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The row receives the plain money string with 元 appended, so "128.50" is shown as
            // "128.50元".
            helper.setText(R.id.order_money,item.getMoney()+"元");
    }
}
