/*
 * Preference that opens a dialog showing the about_avideo layout, with only an OK button and no
 * icon; closing it, by OK or otherwise, saves nothing and has no effect.
 */
package com.dortabex.qvideo.Preference;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

import com.dortabex.qvideo.R;

public class AboutDialogPreference extends DialogPreference {

    public AboutDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        setDialogLayoutResource(R.layout.about_avideo);
        setPositiveButtonText(android.R.string.ok);
        setDialogIcon(null);

    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
    }

}
