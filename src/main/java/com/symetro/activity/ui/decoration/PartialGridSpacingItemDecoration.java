package com.symetro.activity.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal spacing for the part of a list that is a grid: items spanning fewer than spanCount
 * columns get the given spacing between columns and at both outer edges, with the cells kept
 * equally wide. Full-width items, and the vertical gaps (left to the list's divider), are left
 * alone.
 */
public class PartialGridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final float spacing;

    public PartialGridSpacingItemDecoration(int spanCount, float spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) return;

        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = params.getSpanIndex();
        int spanSize = params.getSpanSize();
        if (spanSize >= spanCount) return;

        outRect.left = Math.round(spacing - spanIndex * spacing / spanCount);
        outRect.right = Math.round((spanIndex + spanSize) * spacing / spanCount);
    }
}
