/*
 * Shows an info dialog with the app version and the signed-in user's email, plus buttons to close
 * it, send feedback by email, or open a donation page in a custom tab. onViewCreated fills the
 * texts after onCreateView binds the views, and onActivityCreated styles the dialog window. The
 * feedback email carries a subject from resources and a body with the app version, device model
 * and OS release.
 */
package com.symetro.activity.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symetro.activity.R;
import com.symetro.activity.customtabs.CustomTabActivityHelper;
import com.symetro.activity.customtabs.ExternalLinkFallback;
import com.symetro.activity.util.Util;
import com.sikhnet.android.snauthlib.Utils;

public class InfoDialog extends DialogFragment {

    @BindView(R.id.appVersion) TextView appVersionText;
    @BindView(R.id.authUserText) TextView authUserText;

    public static InfoDialog newInstance() {
        return new InfoDialog();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sikhnet_info, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The version string comes from Util's combined app version, formatted through a resource
        // string.
        appVersionText.setText(getString(R.string.app_version, Util.getCombinedAppVersion()));

        // When signed out, the label shows fixed not-logged-in text instead of an email.
        if (Utils.isLoggedIn()) {
            authUserText.setText("User: " + Utils.getFirebaseUser().getEmail());
        } else {
            userSignedOut();
        }
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window is styled here, once the dialog exists; a null window keeps the default
        // animation and background.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getAttributes().windowAnimations = R.style.DialogAnimation;
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }

    @OnClick(R.id.infoCloseButton)
    public void infoCloseButtonClicked() {
        getDialog().dismiss();
    }

    @OnClick(R.id.feedbackButton)
    public void feedbackButtonClick() {
        composeEmail(new String[]{"feedback@mail.example"});
    }

    @OnClick(R.id.donateButton)
    public void donateButtonClick() {
        // Opens the donation page through the custom tab helper, with a fallback object passed for
        // when a custom tab cannot be used.
        CustomTabActivityHelper.openCustomTab(getActivity(), CustomTabActivityHelper.getCustomTabsIntent(getActivity()), Uri.parse("https://donate.example/"), new ExternalLinkFallback());
    }

    /**
     * Recipients, subject and body go in as extras. If no app can handle the intent, nothing is
     * sent and the user sees no message.
     */
    public void composeEmail(String[] addresses) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_email_subject));
        intent.putExtra(Intent.EXTRA_TEXT, buildEmailBody());
        // Checking resolveActivity first avoids ActivityNotFoundException when no email app is
        // installed.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Two newline-terminated lines: the version line, then the model and OS release line.
     */
    private String buildEmailBody () {
        return getString(R.string.app_version, Util.getCombinedAppVersion()) + "\n" +
                getString(R.string.app_model_os, Build.MODEL, Build.VERSION.RELEASE) + "\n";
    }

    private void userSignedOut() {
        authUserText.setText("User: Not Logged In");
    }

}
