/*
 * Turns a RecyclerView into a wheel picker when its adapter implements IPickerViewOperation. The
 * first laid-out row sets the row height, the view then measures itself as that height times the
 * visible row count, and each layout or scroll marks the child covering the selected row. When
 * scrolling stops it snaps rows into alignment, and onDraw frames the selected row with two lines.
 */
package com.evmevik.dada.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evmevik.dada.library.IPickerViewOperation;

/**
 * 滚动选择器: 高度为 visibleItemNumber 行, 停下时对齐到整行,
 * 第 selectedItemOffset 行是选中项 (上下画分隔线, 用 updateView(v, true) 突出显示)
 */
public class ScrollPickerView extends RecyclerView {

    private Paint mLinePaint = new Paint();
    private int mItemHeight = 0;

    public ScrollPickerView(Context context) {
        super(context);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private IPickerViewOperation getOperation() {
        Adapter adapter = getAdapter();
        // null for any other adapter, which makes measuring, selection marking and line drawing
        // skip their picker steps.
        return adapter instanceof IPickerViewOperation ? (IPickerViewOperation) adapter : null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        IPickerViewOperation operation = getOperation();
        if (operation != null && getChildCount() > 0) {
            mItemHeight = getChildAt(0).getMeasuredHeight();
        }
        if (operation != null && mItemHeight > 0) {
            // With 60 px rows and 5 visible rows the height becomes 300 px, whatever the parent
            // offered.
            setMeasuredDimension(getMeasuredWidth(), mItemHeight * operation.getVisibleItemNumber());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 行高要等第一次摆放行之后才知道, 知道后 (在这次摆放之后) 按行数重新量高度
        if (getOperation() != null && getChildCount() > 0 && getChildAt(0).getHeight() != mItemHeight) {
            mItemHeight = getChildAt(0).getHeight();
            // Posted rather than called now, so the new measure runs once this layout pass has
            // finished.
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
        updateSelected();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        updateSelected();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && getChildCount() > 0 && mItemHeight > 0) {
            // 对齐到整行
            View first = getChildAt(0);
            int top = first.getTop();
            // top is 0 or negative for the partly hidden first row; with 60 px rows, top -20
            // scrolls by -20 to show that row fully, while top -40 scrolls by its bottom, 20, to
            // bring the next row up.
            int dy = -top < mItemHeight / 2 ? top : first.getBottom();
            // When already aligned no scroll starts, so the idle state reached after a snap does
            // not start another one.
            if (dy != 0) {
                smoothScrollBy(0, dy);
            }
        }
    }

    private void updateSelected() {
        IPickerViewOperation operation = getOperation();
        if (operation == null || mItemHeight <= 0) {
            return;
        }
        // Vertical middle of the selected row, e.g. offset 2 and 60 px rows give 150.
        int centerY = operation.getSelectedItemOffset() * mItemHeight + mItemHeight / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Top inclusive and bottom exclusive, so a centre falling exactly on a boundary
            // belongs to the lower row.
            operation.updateView(child, child.getTop() <= centerY && child.getBottom() > centerY);
        }
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        IPickerViewOperation operation = getOperation();
        if (operation == null || mItemHeight <= 0) {
            return;
        }
        mLinePaint.setColor(operation.getLineColor());
        // Lines at the selected row's top and bottom, e.g. 120 and 180 for offset 2 and 60 px
        // rows.
        int top = operation.getSelectedItemOffset() * mItemHeight;
        c.drawLine(0, top, getWidth(), top, mLinePaint);
        c.drawLine(0, top + mItemHeight, getWidth(), top + mItemHeight, mLinePaint);
    }
}
