package com.symetro.activity.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for the grid cells of a GridLayoutManager list: every item that spans fewer than all
 * columns gets the given spacing between columns, at both outer edges and below it, with the
 * cells kept equally wide. Items spanning the whole row are left alone.
 */
public class GridSpanDecoration extends RecyclerView.ItemDecoration {

    private final float spacing;

    public GridSpanDecoration(float spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (!(layoutManager instanceof GridLayoutManager)) return;

        int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = params.getSpanIndex();
        int spanSize = params.getSpanSize();
        if (spanSize >= spanCount) return;

        outRect.left = Math.round(spacing - spanIndex * spacing / spanCount);
        outRect.right = Math.round((spanIndex + spanSize) * spacing / spanCount);
        outRect.bottom = Math.round(spacing);
    }
}
