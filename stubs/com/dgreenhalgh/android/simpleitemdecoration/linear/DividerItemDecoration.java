// Stands in for simpleitemdecoration's DividerItemDecoration: draws a drawable between the items of a linear list.
package com.dgreenhalgh.android.simpleitemdecoration.linear;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public DividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) <= 0) return;
        if (isHorizontal(parent)) {
            outRect.left = divider.getIntrinsicWidth();
        } else {
            outRect.top = divider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        boolean horizontal = isHorizontal(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) <= 0) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (horizontal) {
                int right = child.getLeft() - params.leftMargin;
                divider.setBounds(right - divider.getIntrinsicWidth(), parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            } else {
                int bottom = child.getTop() - params.topMargin;
                divider.setBounds(parent.getPaddingLeft(), bottom - divider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            }
            divider.draw(canvas);
        }
    }

    static boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL;
    }
}
