/*
 * Draws horizontal divider lines between RecyclerView rows and reserves space under them.
 * getItemOffsets and onDrawOver apply the same test to each row's adapter position: a row
 * qualifies when its position is not found in item and is not 0. With item {0, 3}, rows 1, 2, 4, 5
 * and on qualify, while rows 0 and 3 do not.
 */
package com.dradedor.merchant.observer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dradedor.merchant.R;

import java.util.Arrays;

/**
 * RecyclerView 间隔线.显示分组间隔的时候用.
 * <p/>
 * 用法
 * <p/>
 * recyclerView.addItemDecoration(new WmcSimpleDividerItemDecoration(
 * context, //context
 * new Integer[]{0, 3}, //需要显示分组间隔的Item数组
 * 56, //列表项左侧.单位是px
 * ContextCompat.getDrawable(context, R.drawable.line_divider1),//自定义分隔线1
 * 25,
 * ContextCompat.getDrawable(context, R.drawable.line_divider2),//自定义分隔线2
 * 20));
 **/

public class WmcSimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private Drawable mDivider2;

    /**
     * Adapter positions kept in ascending order, because Arrays.binarySearch relies on that order;
     * a null array makes both callbacks throw NullPointerException.
     */
    private Integer[] item;
    /**
     * Left indent in pixels for the drawn line; only values above 0 shift it.
     */
    private int inset;
    private int mDividerHeight;
    private int mDividerHeight2;
    private int dataSize = 0;

    /**
     * @param context
     * @param item            填写需要显示分组间隔的Item数组
     * @param inset           列表项左侧.单位是px
     * @param divider1        自定义分隔线1
     * @param dividerHeight1  分隔线1高度
     * @param divider2        自定义分隔线2
     * @param dividerHeight22 分隔线2高度
     */
    public WmcSimpleDividerItemDecoration(Context context,
                                          Integer[] item,
                                          int inset,
                                          Drawable divider1,
                                          int dividerHeight1,
                                          Drawable divider2,
                                          int dividerHeight22) {
        this.item = item;
        this.inset = inset;
        // A null argument falls back to a bundled drawable resource, and the second divider below
        // does the same.
        if (divider1 == null) {
            mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider1);
        } else {
            mDivider = divider1;
        }
        if (divider2 == null) {
            mDivider2 = ContextCompat.getDrawable(context, R.drawable.line_divider2);
        } else {
            mDivider2 = divider2;
        }
        this.mDividerHeight = dividerHeight1;
        this.mDividerHeight2 = dividerHeight22;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Looks the row's adapter position up among the listed ones; a negative result means the
        // position is not listed.
        int searchIndex = java.util.Arrays.binarySearch(item, parent.getChildAdapterPosition(view));
        // Position 0 is excluded even when it is missing from item, so the first row never gets
        // space below it.
        if (searchIndex < 0 &&
                parent.getChildAdapterPosition(view) != 0) {
//            视图在item中的顺序
//            然后给Item的底部设置和间隔距离一样的Offset 就达到了绘制间隔色的目的
            outRect.set(0, 0, 0, mDividerHeight2);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //画横线, 这里的i从0开始, 可以说item之间的间隔部分, 就是可以忽略第一个item
        final int left = parent.getPaddingLeft();
        // The line spans the parent's width inside its horizontal padding.
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // The loop stops one short of childCount, so the last attached child never gets a line
        // drawn under it.
        for (int indexItem = 0; indexItem < childCount - 1; indexItem++) {
            final View child = parent.getChildAt(indexItem);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just below the child's bottom margin, where the space reserved by
            // getItemOffsets begins.
            final int top = child.getBottom() + params.bottomMargin;

//            视图在item中的顺序
            int searchIndex = java.util.Arrays.binarySearch(item, parent.getChildAdapterPosition(child));
//            然后根据顺序绘制间隔
            if (searchIndex < 0 &&
                    parent.getChildAdapterPosition(child) != 0) {

                // The drawn height comes from the drawable itself, not from dividerHeight22.
                final int bottom = top + mDivider2.getIntrinsicHeight();

                // With inset 56 and left padding 0, the line runs from x = 56 to the width minus
                // the right padding.
                if (inset > 0) {
                    mDivider2.setBounds(left + inset, top, right, bottom);
                } else {
                    mDivider2.setBounds(left, top, right, bottom);
                }

                mDivider2.draw(c);
            }
        }
    }
}
