/*
 * Binds InfoDialog's two text views and three debounced click listeners (close, feedback, donate)
 * over the inflated layout, and undoes all of it in unbind. Each lookup throws if its id is
 * missing, naming the field or method it serves. Each button view is kept in a field so unbind can
 * remove its listener. unbind nulls the text view fields and throws if called a second time.
 */
package com.symetro.activity.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symetro.activity.R;

public class InfoDialog_ViewBinding implements Unbinder {
    private InfoDialog target;

    /**
     * The close, feedback and donate buttons, in that order, kept so their listeners can be
     * removed later.
     */
    private View view7f0b01d1;

    private View view7f0b017c;

    private View view7f0b0130;

    public InfoDialog_ViewBinding(final InfoDialog target, View source) {
        this.target = target;

        View view;
        target.appVersionText = Utils.findRequiredViewAsType(source, R.id.appVersion, "field 'appVersionText'", TextView.class);
        target.authUserText = Utils.findRequiredViewAsType(source, R.id.authUserText, "field 'authUserText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.infoCloseButton, "method 'infoCloseButtonClicked'");
        view7f0b01d1 = view;
        // Debounced listener, so rapid repeated taps call the handler once instead of each time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.infoCloseButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.feedbackButton, "method 'feedbackButtonClick'");
        view7f0b017c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.feedbackButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.donateButton, "method 'donateButtonClick'");
        view7f0b0130 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.donateButtonClick();
            }
        });
    }

    /**
     * Clears the target first so any later call hits the already-cleared check.
     */
    @Override
    public void unbind() {
        InfoDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appVersionText = null;
        target.authUserText = null;

        // Each listener is detached before its view reference is dropped.
        view7f0b01d1.setOnClickListener(null);
        view7f0b01d1 = null;
        view7f0b017c.setOnClickListener(null);
        view7f0b017c = null;
        view7f0b0130.setOnClickListener(null);
        view7f0b0130 = null;
    }
}
