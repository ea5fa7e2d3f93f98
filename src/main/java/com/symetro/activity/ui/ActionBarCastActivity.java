package com.symetro.activity.ui;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.symetro.activity.R;

/**
 * Base of every screen (BaseActivity builds on it): the layout's toolbar as the support
 * action bar with up navigation, and the options menu with "info" shown and "more" hidden
 * (subclasses change their visibility and handle "more").
 */
public abstract class ActionBarCastActivity extends AppCompatActivity {

    protected Toolbar mToolbar;

    /**
     * Call after setContentView: the layout must contain R.id.toolbar.
     */
    protected void initializeToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar == null) {
            throw new IllegalStateException("Layout is required to include a Toolbar with id 'toolbar'");
        }
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.main_info) {
            InfoDialog.newInstance().show(getSupportFragmentManager(), "info.dialog.tag");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
