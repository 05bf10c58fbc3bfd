package com.quadador.fearfighter.customviews;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * The app's button: an AppCompatButton set in the app's font from MagellanTypefaceProvider, in the
 * weight its android:textStyle asks for.
 */
public class MagellanButton extends AppCompatButton {

    public MagellanButton(final Context context) {
        super(context);
        applyFont(context);
    }

    public MagellanButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    private void applyFont(final Context context) {
        setTypeface(MagellanTypefaceProvider.getInstance().getTypeface(context,
                MagellanTypefaceProvider.fontIdFor(getTypeface())));
    }
}
