package com.quadador.fearfighter.customviews;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The app's text view: an AppCompatTextView set in the app's font from MagellanTypefaceProvider,
 * in the weight its android:textStyle asks for.
 */
public class MagellanTextView extends AppCompatTextView {

    public MagellanTextView(final Context context) {
        super(context);
        applyFont(context);
    }

    public MagellanTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    private void applyFont(final Context context) {
        setTypeface(MagellanTypefaceProvider.getInstance().getTypeface(context,
                MagellanTypefaceProvider.fontIdFor(getTypeface())));
    }
}
