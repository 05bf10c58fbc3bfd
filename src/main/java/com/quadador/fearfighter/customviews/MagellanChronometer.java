package com.quadador.fearfighter.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * A Chronometer in the app's font. Its tick listener may replace the text it shows, as the home
 * screen does to show hours and minutes of use.
 */
public class MagellanChronometer extends Chronometer {

    public MagellanChronometer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setTypeface(MagellanTypefaceProvider.getInstance().getTypeface(context,
                MagellanTypefaceProvider.fontIdFor(getTypeface())));
    }
}
