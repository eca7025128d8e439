/*
 * Draws one fixed-size dot for each page of the pager it follows, and redraws when the page
 * changes; unlike the library, it reads no piv_ attributes and does not animate.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for PageIndicatorView, which no package registry serves: one dot a page of the pager
 * it follows, the current page's dot filled dark and the others light.
 */
public class PageIndicatorView extends View {
    private static final int DOT = 24;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        requestLayout();
    }

    public int getCount() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    public int getSelection() {
        return pager == null ? -1 : pager.getCurrentItem();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getCount() * DOT * 2, resolveSize(DOT * 2, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < getCount(); i++) {
            paint.setColor(i == getSelection() ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(DOT + i * DOT * 2, getHeight() / 2f, DOT / 2f, paint);
        }
    }
}
