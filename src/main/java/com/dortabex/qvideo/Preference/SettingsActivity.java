package com.dortabex.qvideo.Preference;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.dortabex.qvideo.R;

/**
 * The settings screen: About, Terms, the set-default dialog, the web grid's columns and the
 * gallery's sort order.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
