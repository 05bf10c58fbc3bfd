package com.quadador.fearfighter.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;

/**
 * Hands out the app's typefaces by id. The ids name no font file: each maps to a family and style
 * of the platform's own fonts, and a typeface is built once per id and then shared.
 */
public class MagellanTypefaceProvider {

    /**
     * The regular weight used for body text and tab titles.
     */
    public static final int FONT_REGULAR = 100;

    /**
     * The bold weight used for titles, buttons and graph scores.
     */
    public static final int FONT_BOLD = 102;

    private static MagellanTypefaceProvider sInstance;

    private final SparseArray<Typeface> mTypefaces = new SparseArray<>();

    private MagellanTypefaceProvider() {
    }

    /**
     * Built on first use and reused afterwards.
     */
    public static MagellanTypefaceProvider getInstance() {
        if (sInstance == null) {
            sInstance = new MagellanTypefaceProvider();
        }
        return sInstance;
    }

    /**
     * Returns the typeface for fontId; an unknown id gets the platform default. The context is not
     * needed for platform fonts, but callers pass the one that would load bundled ones.
     */
    public Typeface getTypeface(final Context context, final int fontId) {
        Typeface typeface = mTypefaces.get(fontId);
        if (typeface == null) {
            switch (fontId) {
                case FONT_REGULAR:
                    typeface = Typeface.create("sans-serif", Typeface.NORMAL);
                    break;
                case FONT_BOLD:
                    typeface = Typeface.create("sans-serif", Typeface.BOLD);
                    break;
                default:
                    typeface = Typeface.DEFAULT;
                    break;
            }
            mTypefaces.put(fontId, typeface);
        }
        return typeface;
    }

    /**
     * The id for a view's current typeface: bold text keeps a bold font, anything else gets the
     * regular one. Lets layouts pick the weight with android:textStyle.
     */
    static int fontIdFor(final Typeface current) {
        return current != null && current.isBold() ? FONT_BOLD : FONT_REGULAR;
    }
}
