package com.symetro.activity.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.symetro.activity.R;

/**
 * These are the top-of-screen actionbar attributes that shows the shabad title,
 * and passes along the [mediaId].
 */
public class ShabadVersesActivity extends AppCompatActivity {

    /**
     * The extra for media id.
     */
    public static final String EXTRA_MEDIA_ID = "EXTRA_MEDIA_ID";

    /**
     * Stays null when the launching intent carries no extras.
     */
    private String mediaId;

    /**
     * The default intent for this activity.
     *
     * @param context  the context calling this intent
     * @param mediaId the shabad's mediaId
     * @return the intent for this activity
     */
    public static Intent defaultIntent(Context context, String mediaId) {
        // Callers should build intents here so the id is stored under EXTRA_MEDIA_ID, the key
        // onCreate reads.
        return new Intent(context, ShabadVersesActivity.class).putExtra(EXTRA_MEDIA_ID, mediaId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shabad_verses);
        setTitle(getString(R.string.shabad_lyrics));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        // Throws if the theme yields no support action bar after setting the toolbar.
        actionBar.setDisplayHomeAsUpEnabled(true);

        Drawable upArrow = getResources().getDrawable(R.drawable.ic_expand_more_black_36dp);
        // The drawable from resources may be shared with other users of that icon, so the white
        // tint can show wherever it appears.
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        toolbar.setNavigationIcon(upArrow);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mediaId = bundle.getString(EXTRA_MEDIA_ID);
        }

        // Adds the fragment on the first onCreate only; after recreation the restored one stays.
        if (savedInstanceState == null) {
            ShabadVersesFragment fragment = ShabadVersesFragment.newInstance(mediaId, false);
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }

        // Slides in upward when opened; onBackPressed reverses with a downward slide.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.verses, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }
}
