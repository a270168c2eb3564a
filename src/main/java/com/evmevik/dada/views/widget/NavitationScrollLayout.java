/*
 * Horizontal tab strip: setViewPager resolves colours and dp sizes, replaces the titles inside one
 * LinearLayout, makes each title report its index on click, and selects the first. onSelect
 * restyles every title, scrolls the chosen one toward the middle and stores its index, which
 * dispatchDraw uses to draw the underline over an optional full-width bottom line. Nothing here
 * binds to a ViewPager; callers call onSelect themselves.
 */
package com.evmevik.dada.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 横向滚动的标题栏: setViewPager 放入标题, 点击标题交给 OnTitleClickListener,
 * onSelect 把一个标题设为选中(选中色、字号、粗体, 下面画一条下划线)
 */
public class NavitationScrollLayout extends HorizontalScrollView {

    private final LinearLayout titleLayout;
    private final Paint paint = new Paint();
    private OnTitleClickListener onTitleClickListener;
    /**
     * The colours hold resolved colour values, the text sizes stay in sp, and widOffset is already
     * in pixels.
     */
    private int unselectedColor, selectedColor, txtUnselectedSize, txtSelectedSize, widOffset;
    /**
     * The line heights are pixels; selected is the index of the highlighted title, read by
     * dispatchDraw.
     */
    private int bgLineColor, bgLineHeight, navLineHeight, selected;
    private boolean isBold;

    public NavitationScrollLayout(Context context) {
        this(context, null);
    }

    public NavitationScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavitationScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        titleLayout = new LinearLayout(context);
        // The only direct child, as HorizontalScrollView allows just one; titles go inside it, not
        // into this view.
        addView(titleLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public interface OnTitleClickListener {
        void onTitleClick(View v, int id);
    }

    public void setOnTitleClickListener(OnTitleClickListener onTitleClickListener) {
        this.onTitleClickListener = onTitleClickListener;
    }

    /**
     * 放入标题(换掉原有的)并选中第一个. 颜色是颜色资源 id, 字号单位 sp, 其余单位 dp:
     * widOffset 下划线两端比标题缩进多少, bgLineColor/bgLineHeight 整条栏底线(高 0 不画),
     * padding 标题左右内边距, margin 标题左外边距, titleWidth 标题最小宽(标题总在一行, 字长则随文字), navLineHeight 下划线高(0 不画)
     */
    public void setViewPager(Context context, String[] titles, int unselectedColor, int selectedColor,
                             int txtUnselectedSize, int txtSelectedSize, int widOffset, boolean isBold,
                             int bgLineColor, int bgLineHeight, int padding, int margin, int titleWidth, int navLineHeight) {
        // getColor turns the resource ids into colour values once, so later styling and drawing
        // use the resolved ints.
        this.unselectedColor = context.getResources().getColor(unselectedColor);
        this.selectedColor = context.getResources().getColor(selectedColor);
        this.txtUnselectedSize = txtUnselectedSize;
        this.txtSelectedSize = txtSelectedSize;
        this.widOffset = dp(widOffset);
        this.isBold = isBold;
        this.bgLineColor = context.getResources().getColor(bgLineColor);
        this.bgLineHeight = dp(bgLineHeight);
        this.navLineHeight = dp(navLineHeight);
        // Old titles are dropped first, so calling again replaces the strip instead of appending
        // to it.
        removeView();
        for (int i = 0; i < titles.length; i++) {
            TextView title = new TextView(context);
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine();
            title.setPadding(dp(padding), 0, dp(padding), 0);
            title.setMinWidth(dp(titleWidth));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin = dp(margin);
            // Copied into a final local so each listener reports its own index.
            final int id = i;
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTitleClickListener != null) {
                        onTitleClickListener.onTitleClick(v, id);
                    }
                }
            });
            titleLayout.addView(title, params);
        }
        // Selecting index 0 also styles every new title; with an empty array nothing is selected
        // and no underline is drawn.
        onSelect(0);
    }

    /** 选中第 position 个标题并把它滚到中间 */
    public void onSelect(int position) {
        selected = position;
        for (int i = 0; i < titleLayout.getChildCount(); i++) {
            TextView title = (TextView) titleLayout.getChildAt(i);
            title.setTextColor(i == position ? selectedColor : unselectedColor);
            // setTextSize with one argument takes sp.
            title.setTextSize(i == position ? txtSelectedSize : txtUnselectedSize);
            title.setTypeface(i == position && isBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        View title = titleLayout.getChildAt(position);
        if (title != null) {
            // Scroll that puts the title's centre at the view's centre, e.g. width 400 with a
            // title at left 500 and width 100 gives 350; smoothScrollTo keeps it within the scroll
            // range.
            smoothScrollTo(title.getLeft() - (getWidth() - title.getWidth()) / 2, 0);
        }
        invalidate();
    }

    /** 去掉全部标题, 返回去掉的个数 */
    public int removeView() {
        int count = titleLayout.getChildCount();
        titleLayout.removeAllViews();
        invalidate();
        return count;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (bgLineHeight > 0) {
            paint.setColor(bgLineColor);
            // Offset by getScrollX because the canvas is in scrolled content coordinates, so the
            // base line always spans the visible width.
            canvas.drawRect(getScrollX(), getHeight() - bgLineHeight, getScrollX() + getWidth(), getHeight(), paint);
        }
        View title = titleLayout.getChildAt(selected);
        if (navLineHeight > 0 && title != null) {
            paint.setColor(selectedColor);
            // In content coordinates, so the underline moves with its title; a title from 100 to
            // 200 with widOffset 10 px gives 110 to 190.
            canvas.drawRect(title.getLeft() + widOffset, getHeight() - navLineHeight, title.getRight() - widOffset, getHeight(), paint);
        }
    }

    private int dp(int value) {
        // The cast truncates, e.g. 3 dp at density 1.5 is 4.5 px and becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
