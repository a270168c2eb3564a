/*
 * Builds a choice list dialog: the constructor inflates layout_bill and adds one inflated row per
 * string in data, marking the first row with the chosen icon and the rest with the unchosen one.
 * Rows are kept in list in the same order as data. setonClick stores the callback and then
 * attaches click listeners, after which a tap hands the callback the tapped row, its index and the
 * whole row list, and changing the icons on selection is up to the callback.
 */
package com.evmevik.dada.views.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmevik.safeclient.R;

import java.util.ArrayList;

public class BillDialog extends AppDialog {

    private Context mContext;

    private LinearLayout mVContent;

    private String[] data;

    private ArrayList<View> list = new ArrayList<>();

    ICoallBack icallBack = null;

    public BillDialog(Context context, String[] data) {
        super(context);
        mVContent = (LinearLayout) View.inflate(context, R.layout.layout_bill, null);
        setContentView(mVContent);
        this.mContext = context;
        this.data = data;
        initViews();

    }

    private void initViews() {
        // An empty array leaves both the content and list empty, so setonClick later attaches no
        // listeners.
        if (data.length <= 0) {
            return;
        }
        // Each row gets a fixed width taken from the px480_dip dimension in pixels, truncated by
        // the int cast, and wraps its height.
        LinearLayout.LayoutParams item_params = new LinearLayout.LayoutParams((int) mContext.getResources()
                .getDimension(R.dimen.px480_dip),
                LinearLayout.LayoutParams.WRAP_CONTENT);// 设置内部item的宽度

        for (int i = 0; i < data.length; i++) {
            View view = View.inflate(mContext, R.layout.layouy_bill_item, null);
            TextView bill_item = (TextView) view.findViewById(R.id.bill_choice_item);
            ImageView choose_im = (ImageView) view.findViewById(R.id.bill_is_choose_im);
            bill_item.setText(data[i]);

            // Row 0 starts selected; for data {"A","B","C"} only A shows icon_choice.
            if (i == 0) {
                choose_im.setImageResource(R.drawable.icon_choice);
            } else {
                choose_im.setImageResource(R.drawable.icon_no_choice);
            }
            mVContent.addView(view, item_params);
            list.add(view);

        }

    }

    /**
     * 给每个孩子设置点击事件
     */
    public void setListenerForChild() {
        for (int i = 0; i < list.size(); i++) {
            // finalI captures the current index so each listener reports its own row; tapping the
            // third row passes num 2.
            final int finalI = i;
            list.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    icallBack.onClickButton(list.get(finalI), finalI,list);
                }
            });
        }
    }

    /**
     * The callback is stored before the listeners are attached; calling again replaces the
     * callback and attaches the listeners afresh.
     */
    public void setonClick(ICoallBack icallBack) {
        this.icallBack = icallBack;
        setListenerForChild();
    }

    public interface ICoallBack {

        public void onClickButton(View v, int num, ArrayList<View> list);

    }

}
