package com.symetro.activity.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions;
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.CirclePromptBackground;

/**
 * The tap-target prompt's circle drawn over a dark scrim that covers the whole screen, so the
 * rest of the screen is dimmed while the prompt shows. The scrim fades in and out with the prompt.
 */
public class DimmedPromptBackground extends CirclePromptBackground {

    private static final int MAX_DIM_ALPHA = 153;

    private final DisplayMetrics displayMetrics;
    private final Paint dimPaint = new Paint();

    public DimmedPromptBackground(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
        dimPaint.setColor(Color.BLACK);
        dimPaint.setAlpha(0);
    }

    @Override
    public void update(@NonNull PromptOptions options, float revealModifier, float alphaModifier) {
        super.update(options, revealModifier, alphaModifier);
        dimPaint.setAlpha((int) (MAX_DIM_ALPHA * alphaModifier));
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawRect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels, dimPaint);
        super.draw(canvas);
    }
}
