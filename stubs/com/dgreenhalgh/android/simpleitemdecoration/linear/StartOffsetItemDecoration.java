// Stands in for simpleitemdecoration's StartOffsetItemDecoration: space before the first item of a linear list.
package com.dgreenhalgh.android.simpleitemdecoration.linear;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class StartOffsetItemDecoration extends RecyclerView.ItemDecoration {
    private final int offsetPx;

    public StartOffsetItemDecoration(int offsetPx) {
        this.offsetPx = offsetPx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) != 0) return;
        if (DividerItemDecoration.isHorizontal(parent)) {
            outRect.left = offsetPx;
        } else {
            outRect.top = offsetPx;
        }
    }
}
