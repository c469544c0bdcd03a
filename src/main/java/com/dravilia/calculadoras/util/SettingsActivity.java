package com.dravilia.calculadoras.util;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.dravilia.calculadoras.R;

/**
 * Settings screen. It lets the user pick the units, kept in the default shared preferences under
 * pref_units_key, that the calculators read.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
