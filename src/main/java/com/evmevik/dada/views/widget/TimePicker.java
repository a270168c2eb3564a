/*
 * Bottom-docked option picker built entirely in code: the builder supplies the context and
 * listener, and the constructor creates a head row with cancel, icon, title and confirm, plus
 * three NumberPicker wheels hidden until filled. setPicker or setNPicker fill wheels from each
 * list's string values, setSelectOptions moves them, and confirming passes all three wheel
 * positions to OnOptionsSelectListener and closes the dialog. No wheel changes another.
 */
package com.evmevik.dada.views.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * 底部弹出的选择器 (最多三列); 确定时把各列选中的位置交给 OnOptionsSelectListener
 */
public class TimePicker {

    public static class OptionsPickerView {

        private Dialog mDialog;
        private TextView mTimePickerHead;
        private ImageView mIconPickerHead;
        /**
         * Always three wheels, created once; setColumns shows or hides them instead of adding
         * views.
         */
        private NumberPicker[] mWheels = new NumberPicker[3];
        /** 正在使用的列数 */
        private int mColumns = 0;
        private OnOptionsSelectListener mListener;

        private OptionsPickerView(Builder builder) {
            final Context context = builder.mContext;
            mListener = builder.mListener;

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            LinearLayout head = new LinearLayout(context);
            head.setGravity(Gravity.CENTER_VERTICAL);
            Button cancel = new Button(context);
            cancel.setText("取消");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mIconPickerHead = new ImageView(context);
            mTimePickerHead = new TextView(context);
            mTimePickerHead.setGravity(Gravity.CENTER);
            Button submit = new Button(context);
            submit.setText("确定");
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnData(v);
                }
            });
            head.addView(cancel);
            head.addView(mIconPickerHead);
            // Weight 1 on a zero width lets the title take whatever space the buttons and icon
            // leave.
            head.addView(mTimePickerHead, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            head.addView(submit);
            root.addView(head);

            LinearLayout wheels = new LinearLayout(context);
            for (int i = 0; i < mWheels.length; i++) {
                mWheels[i] = new NumberPicker(context);
                mWheels[i].setVisibility(View.GONE);
                // Equal weights, so visible wheels share the width evenly and hidden ones take no
                // space.
                wheels.addView(mWheels[i], new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(wheels);

            mDialog = new Dialog(context);
            // Must come before setContentView, as the dialog requires for window features.
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(root);
            Window window = mDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Docked at the bottom and stretched to the full width of the window.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        /** 标题 */
        public TextView getTime_pickeer_head() {
            return mTimePickerHead;
        }

        /** 标题图标: 按选择器种类 (1 时间, 2 司机数, 3 付款人) 取图标的 level */
        public void setIconPickerHead(int kind) {
            // The kind is passed straight through as the image's drawable level.
            mIconPickerHead.setImageLevel(kind);
        }

        /** 一列 */
        public void setPicker(List<?> options1Items) {
            setColumns(options1Items, null, null);
        }

        /** 三列, 互不联动 */
        public void setNPicker(List<?> options1Items, List<?> options2Items, List<?> options3Items) {
            setColumns(options1Items, options2Items, options3Items);
        }

        /**
         * Both callers pass exactly three entries, matching the three wheels indexed below.
         */
        private void setColumns(List<?>... items) {
            mColumns = 0;
            for (int i = 0; i < mWheels.length; i++) {
                NumberPicker wheel = mWheels[i];
                if (items[i] == null || items[i].isEmpty()) {
                    wheel.setVisibility(View.GONE);
                    continue;
                }
                String[] values = new String[items[i].size()];
                for (int j = 0; j < values.length; j++) {
                    // String.valueOf uses each item's toString, and "null" for a null item.
                    values[j] = String.valueOf(items[i].get(j));
                }
                // setDisplayedValues 之前先缩小范围, 以免新旧长度不符
                wheel.setDisplayedValues(null);
                wheel.setMinValue(0);
                wheel.setMaxValue(values.length - 1);
                wheel.setDisplayedValues(values);
                // Each refill resets the wheel to its first value.
                wheel.setValue(0);
                wheel.setVisibility(View.VISIBLE);
                // Set to the last filled index plus one, so lists [a], empty and [c] give 3 even
                // though the middle wheel is hidden.
                mColumns = i + 1;
            }
        }

        /**
         * Leaves the third wheel where it is.
         */
        public void setSelectOptions(int option1, int option2) {
            select(0, option1);
            select(1, option2);
        }

        public void setSelectOptions(int option1, int option2, int option3) {
            select(0, option1);
            select(1, option2);
            select(2, option3);
        }

        /** 只作用于在用的列; 越界的位置不予理会 */
        private void select(int column, int position) {
            NumberPicker wheel = mWheels[column];
            // Ignores columns at or past mColumns and positions outside the wheel's range, e.g. 5
            // on a wheel of 3 values.
            if (column < mColumns && position >= wheel.getMinValue() && position <= wheel.getMaxValue()) {
                wheel.setValue(position);
            }
        }

        public void show() {
            mDialog.show();
        }

        public void dismiss() {
            mDialog.dismiss();
        }

        private void returnData(View v) {
            if (mListener != null) {
                // All three wheels are read, hidden ones too, so a one-column picker still reports
                // values for the second and third positions.
                mListener.onOptionsSelect(mWheels[0].getValue(), mWheels[1].getValue(),
                        mWheels[2].getValue(), v);
            }
            // Closes after the listener runs, and also when no listener is set.
            dismiss();
        }

        public static class Builder {
            private Context mContext;
            private OnOptionsSelectListener mListener;

            public Builder(Context context, OnOptionsSelectListener listener) {
                mContext = context;
                mListener = listener;
            }

            /**
             * Each build creates a new dialog and view tree.
             */
            public OptionsPickerView build() {
                return new OptionsPickerView(this);
            }
        }

        public interface OnOptionsSelectListener {
            void onOptionsSelect(int options1, int option2, int options3, View v);
        }
    }
}
