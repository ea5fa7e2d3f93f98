package com.symetro.activity.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.symetro.activity.R;
import com.symetro.activity.core.Constants;
import com.symetro.activity.util.StrUtils;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

/**
 * The cover art page of the full-screen player: the track's image as large as the page allows.
 */
public class FullImageFragment extends Fragment {

    private static final String ARG_IMAGE_URL = "arg.image.url";

    /**
     * @param imageUrl the cover art URL; with none the placeholder is shown.
     */
    public static FullImageFragment newInstance(String imageUrl) {
        FullImageFragment fragment = new FullImageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE_URL, imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_full_image, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView fullImage = view.findViewById(R.id.fullImage);
        String imageUrl = getArguments() != null ? getArguments().getString(ARG_IMAGE_URL) : null;

        // Picasso rejects an empty path, so a missing URL shows only the placeholder.
        if (StrUtils.notEmpty(imageUrl)) {
            Picasso.get()
                    .load(imageUrl)
                    .placeholder(R.drawable.placeholder)
                    .fit()
                    .centerInside()
                    .transform(new RoundedCornersTransformation(Constants.Ints.ROUNDED_CORNER_BIG_RADIUS, 0))
                    .into(fullImage);
        } else {
            fullImage.setImageResource(R.drawable.placeholder);
        }
    }
}
