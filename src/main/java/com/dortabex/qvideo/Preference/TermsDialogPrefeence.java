/*
 * Preference whose dialog shows the terms_policy layout, with only an OK button and no icon;
 * because onDialogClosed is empty, dismissing it never changes any stored value.
 */
package com.dortabex.qvideo.Preference;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

import com.dortabex.qvideo.R;

public class TermsDialogPrefeence extends DialogPreference {

    public TermsDialogPrefeence(Context context, AttributeSet attrs) {
        super(context, attrs);

        setDialogLayoutResource(R.layout.terms_policy);
        setPositiveButtonText(android.R.string.ok);
        setDialogIcon(null);

    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
    }

}
