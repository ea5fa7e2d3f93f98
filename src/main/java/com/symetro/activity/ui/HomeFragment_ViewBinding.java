/*
 * Binds HomeFragment's views, reload click handler and resource values when constructed over the
 * inflated layout, and clears them in unbind. The required-view lookups throw if an id is missing
 * or of the wrong type, naming the field in the message. The reload button gets a debounced
 * listener that calls reloadButtonClick.
 */
package com.symetro.activity.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetro.activity.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Holds the reload button so unbind can detach its listener.
     */
    private View view7f0b0308;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.mainRecycler = Utils.findRequiredViewAsType(source, R.id.mainRecyclerView, "field 'mainRecycler'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.errorContainer = Utils.findRequiredViewAsType(source, R.id.error_container, "field 'errorContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.reloadButton, "method 'reloadButtonClick'");
        view7f0b0308 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reloadButtonClick(v);
            }
        });
        // Resources are read once here, so columns and the title reflect the configuration at bind
        // time.
        Resources res = source.getContext().getResources();
        target.columns = res.getInteger(R.integer.num_columns);
        target.recentlyPlayedTitle = res.getString(R.string.recentlyPlayed);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // unbind can run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainRecycler = null;
        target.swipeRefreshLayout = null;
        target.errorContainer = null;

        view7f0b0308.setOnClickListener(null);
        view7f0b0308 = null;
    }
}
