package com.quadador.fearfighter.modules.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quadador.fearfighter.AppHost;
import com.quadador.fearfighter.R;

import java.util.concurrent.Callable;

/** What the tests of Home's jobs do on the Home screen. */
public final class HomeScreen {

    private HomeScreen() {
    }

    /** Home's module list, once its ten modules are shown. */
    public static RecyclerView modules(Activity home) {
        final RecyclerView list = home.findViewById(R.id.module_steps_recyclerView);
        AppHost.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 10;
            }
        });
        return list;
    }

    /** The shown row of the module at the position. */
    public static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The drawable resource the view of the row shows (its image, else its background). */
    public static int drawn(RecyclerView list, int position, int viewId) {
        View view = row(list, position).findViewById(viewId);
        return shadowOf(view instanceof android.widget.ImageView ? ((android.widget.ImageView) view).getDrawable()
                : view.getBackground()).getCreatedFromResId();
    }

    /** Lays the view out again, as the next frame does. */
    public static void draw(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /** The fragment Home shows under its tabs. */
    public static Fragment shown(Activity home) {
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.home_fragment_container);
    }

}
