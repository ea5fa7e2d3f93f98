// Stands in for simpleitemdecoration's EndOffsetItemDecoration: space after the last item of a linear list.
package com.dgreenhalgh.android.simpleitemdecoration.linear;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EndOffsetItemDecoration extends RecyclerView.ItemDecoration {
    private final int offsetPx;

    public EndOffsetItemDecoration(int offsetPx) {
        this.offsetPx = offsetPx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position != state.getItemCount() - 1) return;
        if (DividerItemDecoration.isHorizontal(parent)) {
            outRect.right = offsetPx;
        } else {
            outRect.bottom = offsetPx;
        }
    }
}
