/*
 * Draws a row of dots for a ViewPager attached with setViewPager, which registers a page listener
 * and an adapter listener and then calls refresh. refresh copies the page count and the current
 * item into fields and asks for layout and redraw; the page listener updates only the current
 * item. onMeasure sizes the view to the row plus padding, and onDraw centres the row and paints
 * each dot with one shared Paint.
 */
package com.symetro.activity.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of the attached ViewPager, centred in a row; the current page's dot is opaque
 * white and the others are translucent. Follows page changes and adapter changes.
 */
public class DotsIndicator extends View {

    private static final int SELECTED_COLOUR = Color.WHITE;
    /**
     * Alpha 102 of 255, so unselected dots are white at about 40% opacity.
     */
    private static final int UNSELECTED_COLOUR = Color.argb(102, 255, 255, 255);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fixed at construction as 4 dp and 12 dp: at density 2 that gives an 8 px radius and a 24 px
     * gap between dots.
     */
    private final float dotRadius;
    private final float dotSpacing;

    private ViewPager viewPager;
    private int pageCount;
    private int currentPage;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            invalidate();
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            refresh();
        }
    };

    public DotsIndicator(Context context) {
        this(context, null);
    }

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotRadius = 4 * density;
        dotSpacing = 12 * density;
    }

    /**
     * Attaching again (for example with a new adapter on the same pager) replaces the previous
     * listeners, so no listener is added twice.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.removeOnAdapterChangeListener(adapterChangeListener);
        }
        viewPager = pager;
        // The pager must not be null, since it is dereferenced right away.
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.addOnAdapterChangeListener(adapterChangeListener);
        refresh();
    }

    private void refresh() {
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter the count is 0, so nothing is drawn and the size is only the padding.
        pageCount = adapter == null ? 0 : adapter.getCount();
        currentPage = viewPager.getCurrentItem();
        // Layout is requested because the measured width depends on the count.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Dots plus gaps: three pages at density 2 give 3 × 16 + 2 × 24 = 96 px before padding,
        // and max keeps zero pages from getting a negative gap.
        int wantedWidth = (int) Math.ceil(pageCount * 2 * dotRadius + Math.max(0, pageCount - 1) * dotSpacing)
                + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) Math.ceil(2 * dotRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0) return;

        float rowWidth = pageCount * 2 * dotRadius + (pageCount - 1) * dotSpacing;
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // x is the first dot's centre: a 200 px content width and the 96 px row give 52 + 8 = 60
        // px from the left padding.
        float x = getPaddingLeft() + (contentWidth - rowWidth) / 2 + dotRadius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i == currentPage ? SELECTED_COLOUR : UNSELECTED_COLOUR);
            canvas.drawCircle(x, y, dotRadius, paint);
            x += 2 * dotRadius + dotSpacing;
        }
    }
}
