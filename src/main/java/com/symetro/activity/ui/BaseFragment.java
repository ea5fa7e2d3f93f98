package com.symetro.activity.ui;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dgreenhalgh.android.simpleitemdecoration.linear.DividerItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.linear.EndOffsetItemDecoration;
import com.dgreenhalgh.android.simpleitemdecoration.linear.StartOffsetItemDecoration;
import com.symetro.activity.R;
import com.symetro.activity.adapter.MainRecyclerAdapter;
import com.symetro.activity.core.ClickNavigation;
import com.symetro.activity.network.Reachability;
import com.sikhnet.android.snauthlib.Utils;

import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Shared helpers of the app's fragments: one CompositeDisposable for their requests (cleared, so
 * still usable, when a subclass clears it; disposed with the fragment), the network check, the
 * io-to-main schedulers, the signed-in user's id and a widgets list laid out as Home's.
 */
public class BaseFragment extends Fragment {

    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Raw type shared by every element type; applySchedulers casts it.
     */
    final SingleTransformer schedulersTransformer = single ->
            single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    @SuppressWarnings("unchecked")
    <T> SingleTransformer<T, T> applySchedulers() {
        return (SingleTransformer<T, T>) schedulersTransformer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
    }

    boolean isOnline() {
        return Reachability.INSTANCE.isNetworkingAvailable(requireContext());
    }

    /**
     * Assumes a signed-in user; MainActivity asks for sign-in before showing any fragment.
     */
    String getSignedInUserId() {
        return Utils.getFirebaseUser().getUid();
    }

    /**
     * Lays out a page's widgets as on Home: a grid whose items span the columns the adapter
     * gives them, with Home's offsets and dividers.
     */
    MainRecyclerAdapter setupWidgetsRecycler(RecyclerView recycler, int columns, ClickNavigation clickNavigation) {
        MainRecyclerAdapter adapter = new MainRecyclerAdapter(getActivity(), columns, true, clickNavigation);
        recycler.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), columns);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override public int getSpanSize(int position) {
                return adapter.getItemColumnSpan(position);
            }
        });
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new StartOffsetItemDecoration(
                getResources().getDimensionPixelOffset(R.dimen.keyline_1)));
        recycler.addItemDecoration(new EndOffsetItemDecoration(
                getResources().getDimensionPixelOffset(R.dimen.keyline_1_plus_16)));
        recycler.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(
                requireActivity(), R.drawable.home_widget_space_divider)));
        recycler.setAdapter(adapter);
        return adapter;
    }
}
