/*
 * Feeds a ScrollPickerView: the builder fills the private fields, then build() pads the data with
 * null rows so the first and last real items can reach the selected row. The IViewProvider
 * inflates, binds and restyles every row. ScrollPickerView reads the line colour, the selected
 * offset and the visible count through IPickerViewOperation to size itself and mark the selection.
 */
package com.evmevik.dada.library.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evmevik.dada.library.IPickerViewOperation;
import com.evmevik.dada.library.IViewProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * ScrollPickerView 的适配器: 数据前后各补空行, 使第一项和最后一项都能滚到选中位置
 * (从上往下第 selectedItemOffset 行); 行的样子由 IViewProvider 给出
 */
public class ScrollPickerAdapter<T> extends RecyclerView.Adapter<ScrollPickerAdapter.ScrollPickerAdapterHolder>
        implements IPickerViewOperation {

    private List<T> mDataList;
    private Context mContext;
    private View.OnClickListener mOnClickListener;
    /**
     * Zero-based row, counted from the top of the visible window, where the selected item sits;
     * build() also adds this many leading null rows.
     */
    private int mSelectedItemOffset;
    private int mVisibleItemNum;
    private IViewProvider<T> mViewProvider;
    private int mLineColor;

    /**
     * Private, so instances come only from ScrollPickerAdapterBuilder, which fills the fields
     * until build() hands the adapter out.
     */
    private ScrollPickerAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    @Override
    public ScrollPickerAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row, padding included, uses the provider's single layout; viewType is ignored.
        View view = LayoutInflater.from(mContext).inflate(mViewProvider.resLayout(), parent, false);
        return new ScrollPickerAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(ScrollPickerAdapterHolder holder, int position) {
        // Padding rows pass null as the data, so the provider's onBindView has to handle a null
        // item.
        mViewProvider.onBindView(holder.itemView, mDataList.get(position));
        // A new wrapper on each bind forwards to the one shared listener and checks it for null at
        // click time, so with no listener a click does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getLineColor() {
        return mLineColor;
    }

    @Override
    public int getSelectedItemOffset() {
        return mSelectedItemOffset;
    }

    @Override
    public int getVisibleItemNumber() {
        return mVisibleItemNum;
    }

    @Override
    public void updateView(View itemView, boolean isSelected) {
        mViewProvider.updateView(itemView, isSelected);
    }

    static class ScrollPickerAdapterHolder extends RecyclerView.ViewHolder {
        ScrollPickerAdapterHolder(View view) {
            super(view);
        }
    }

    /** 用 new ScrollPickerAdapterBuilder<>(context) 时 T 是 Object, 故数据和 IViewProvider 收具体类型的 */
    public static class ScrollPickerAdapterBuilder<T> {
        private ScrollPickerAdapter<T> mAdapter;

        public ScrollPickerAdapterBuilder(Context context) {
            mAdapter = new ScrollPickerAdapter<>(context);
        }

        public ScrollPickerAdapterBuilder<T> selectedItemOffset(int offset) {
            mAdapter.mSelectedItemOffset = offset;
            return this;
        }

        /**
         * Clears first, so a second call replaces the data rather than appending to it.
         */
        public ScrollPickerAdapterBuilder<T> setDataList(List<? extends T> list) {
            mAdapter.mDataList.clear();
            mAdapter.mDataList.addAll(list);
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setOnClickListener(View.OnClickListener listener) {
            mAdapter.mOnClickListener = listener;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> visibleItemNumber(int num) {
            mAdapter.mVisibleItemNum = num;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setItemViewProvider(IViewProvider viewProvider) {
            mAdapter.mViewProvider = viewProvider;
            return this;
        }

        /**
         * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
         */
        public ScrollPickerAdapterBuilder<T> setDivideLineColor(String colorString) {
            mAdapter.mLineColor = Color.parseColor(colorString);
            return this;
        }

        /**
         * Pads in place: with offset 2 and 5 visible rows, [a, b, c] becomes [null, null, a, b, c,
         * null, null], so both a and c can sit in row 2; when the offset is not below the visible
         * count, the trailing loop adds nothing.
         */
        public ScrollPickerAdapter<T> build() {
            // 前补 selectedItemOffset 个空行, 后补 visibleItemNumber - selectedItemOffset - 1 个
            for (int i = 0; i < mAdapter.mSelectedItemOffset; i++) {
                mAdapter.mDataList.add(0, null);
            }
            for (int i = 0; i < mAdapter.mVisibleItemNum - mAdapter.mSelectedItemOffset - 1; i++) {
                mAdapter.mDataList.add(null);
            }
            return mAdapter;
        }
    }
}
