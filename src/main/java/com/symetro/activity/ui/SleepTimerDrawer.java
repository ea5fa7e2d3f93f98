/*
 * Shows a bottom sheet of four sleep timer lengths and, when newInstance was told a timer is
 * running, a stop button. Each choice goes to MusicService through startService as a command
 * Intent, with ACTION_CMD as the action and the command name in CMD_NAME. The sheet then dismisses
 * itself. The running flag travels in the fragment arguments, so it is read in onViewCreated
 * rather than kept in a field.
 */
package com.symetro.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.symetro.activity.MusicService;
import com.symetro.activity.R;

import java.util.concurrent.TimeUnit;

/**
 * Bottom sheet of the sleep timer: a chosen duration starts MusicService's timer (which pauses
 * playback when it runs out, and adds to the time left when one already runs); while a timer runs
 * it also offers to stop it.
 */
public class SleepTimerDrawer extends BottomSheetDialogFragment {

    private static final String ARG_SLEEP_TIMER_RUNNING = "ARG_SLEEP_TIMER_RUNNING";

    public static SleepTimerDrawer newInstance(boolean sleepTimerRunning) {
        SleepTimerDrawer drawer = new SleepTimerDrawer();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SLEEP_TIMER_RUNNING, sleepTimerRunning);
        drawer.setArguments(args);
        return drawer;
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sleep_timer_drawer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments the timer is taken as not running, and only the four lengths show.
        boolean sleepTimerRunning = getArguments() != null
                && getArguments().getBoolean(ARG_SLEEP_TIMER_RUNNING, false);

        bindOption(view.findViewById(R.id.sleepTimerOption15), 15);
        bindOption(view.findViewById(R.id.sleepTimerOption30), 30);
        bindOption(view.findViewById(R.id.sleepTimerOption45), 45);
        bindOption(view.findViewById(R.id.sleepTimerOption60), 60);

        // The notice and the stop button follow one flag, so they appear and hide together.
        view.findViewById(R.id.sleepTimerRunningText).setVisibility(sleepTimerRunning ? View.VISIBLE : View.GONE);
        View stopButton = view.findViewById(R.id.sleepTimerStopButton);
        stopButton.setVisibility(sleepTimerRunning ? View.VISIBLE : View.GONE);
        stopButton.setOnClickListener(v -> {
            sendTimerCommand(new Intent(requireContext(), MusicService.class)
                    .setAction(MusicService.ACTION_CMD)
                    .putExtra(MusicService.CMD_NAME, MusicService.ACTION_TIMER_STOP));
            dismiss();
        });
    }

    private void bindOption(TextView option, int minutes) {
        // The plural form is chosen by minutes and the same number fills the placeholder, so 15
        // gives the plural form for fifteen with 15 inserted.
        option.setText(getResources().getQuantityString(R.plurals.sleep_timer_minutes, minutes, minutes));
        option.setOnClickListener(v -> {
            // The duration is sent in milliseconds: 30 minutes becomes 1,800,000.
            sendTimerCommand(new Intent(requireContext(), MusicService.class)
                    .setAction(MusicService.ACTION_CMD)
                    .putExtra(MusicService.CMD_NAME, MusicService.ACTION_TIMER_START)
                    .putExtra(MusicService.EXTRA_TIMER_DURATION, TimeUnit.MINUTES.toMillis(minutes)));
            // Dismissed right after sending; the sheet does not wait for the service.
            dismiss();
        });
    }

    private void sendTimerCommand(Intent command) {
        requireContext().startService(command);
    }
}
