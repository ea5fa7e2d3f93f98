package com.symetro.activity.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symetro.activity.R;
import com.symetro.activity.util.StrUtils;

/**
 * Asks for the name of a new user playlist. OK hands a non-empty name to the host activity, which
 * must implement OnNewPlaylistNameListener; Cancel only closes the dialog.
 */
public class PlaylistNameInputDialog extends DialogFragment {

    private static final String ARG_DEFAULT_NAME = "arg.default.playlist.name";

    @BindView(R.id.playlistNameEditText) EditText playlistNameEditText;

    /**
     * Implemented by the activity that shows this dialog.
     */
    public interface OnNewPlaylistNameListener {
        void onPlaylistNameCapture(String name);
    }

    /**
     * @param defaultName the name the field starts with (the track's name when called from
     *                    UserPlaylistsAddActivity); may be null.
     */
    public static PlaylistNameInputDialog newInstance(String defaultName) {
        PlaylistNameInputDialog dialog = new PlaylistNameInputDialog();
        Bundle args = new Bundle();
        args.putString(ARG_DEFAULT_NAME, defaultName);
        dialog.setArguments(args);
        return dialog;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_playlist_name_input, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restored state keeps whatever the user typed, so the default is only set the first time.
        String defaultName = getArguments() != null ? getArguments().getString(ARG_DEFAULT_NAME) : null;
        if (savedInstanceState == null && StrUtils.notEmpty(defaultName)) {
            playlistNameEditText.setText(defaultName);
            playlistNameEditText.selectAll();
        }
        playlistNameEditText.requestFocus();
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.dialog_rounded);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @OnClick(R.id.cancelButton)
    void cancelButtonClicked() {
        dismiss();
    }

    /**
     * A name that is empty after trimming is refused with an error on the field and the dialog
     * stays open.
     */
    @OnClick(R.id.okButton)
    void okButtonClick() {
        String name = playlistNameEditText.getText().toString().trim();
        if (name.isEmpty()) {
            playlistNameEditText.setError(getString(R.string.playlist_name_empty));
            return;
        }

        FragmentActivity activity = getActivity();
        dismiss();
        if (activity instanceof OnNewPlaylistNameListener) {
            ((OnNewPlaylistNameListener) activity).onPlaylistNameCapture(name);
        }
    }
}
