package com.symetro.activity.ui;

import androidx.fragment.app.Fragment;

import com.symetro.activity.network.Reachability;
import com.sikhnet.android.snauthlib.Utils;

import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Shared helpers of the app's fragments: one CompositeDisposable for their requests (cleared, so
 * still usable, when a subclass clears it; disposed with the fragment), the network check, the
 * io-to-main schedulers and the signed-in user's id.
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
}
