/*
 * Dialog preference with an OK button and no icon; it sets no layout, so the dialog body comes
 * from the XML attributes it is inflated with, and closing it does nothing.
 */
package com.dortabex.qvideo.Preference;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

public class setDefaultPreference extends DialogPreference {
    public setDefaultPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPositiveButtonText(android.R.string.ok);
        setDialogIcon(null);

    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
    }

}
