/*
 * Connects CoreBeliefsFragment to its layout. The title and content text views and the recycler
 * view are looked up by id, and both buttons are stored as fields and routed to the fragment's
 * single onClick, which tells them apart by view id. unbind clears every field and removes both
 * click listeners, so the fragment holds no views afterwards.
 */
package com.quadador.fearfighter.modules.modulefive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class CoreBeliefsFragment_ViewBinding<T extends CoreBeliefsFragment> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second call is detected.
     */
    protected T target;

    /**
     * The button views are kept here so unbind can remove the listeners it installed.
     */
    private View coreBeliefBtnOneView;
    private View coreBeliefBtnTwoView;

    @UiThread
    public CoreBeliefsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mCoreBeliefTitleTv = Utils.findRequiredViewAsType(source, R.id.core_belief_title_tv, "field 'mCoreBeliefTitleTv'", TextView.class);
        target.mCoreBeliefContentTv = Utils.findRequiredViewAsType(source, R.id.core_belief_content_tv, "field 'mCoreBeliefContentTv'", TextView.class);

        View view;
        // castView checks that the found view is a Button and otherwise throws with the field
        // description; a missing id throws the same way.
        target.mCoreBeliefBtnOne = Utils.castView(view = Utils.findRequiredView(source, R.id.core_belief_btn_one, "field 'mCoreBeliefBtnOne' and method 'onClick'"),
                R.id.core_belief_btn_one, "field 'mCoreBeliefBtnOne'", Button.class);
        coreBeliefBtnOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.mCoreBeliefBtnTwo = Utils.castView(view = Utils.findRequiredView(source, R.id.core_belief_btn_two, "field 'mCoreBeliefBtnTwo' and method 'onClick'"),
                R.id.core_belief_btn_two, "field 'mCoreBeliefBtnTwo'", Button.class);
        coreBeliefBtnTwoView = view;
        // Each button gets its own debouncing listener, so a rapid repeat click on it is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.mCoreBeliefsRecyclerView = Utils.findRequiredViewAsType(source, R.id.core_beliefs_recycler_view, "field 'mCoreBeliefsRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCoreBeliefTitleTv = null;
        target.mCoreBeliefContentTv = null;
        target.mCoreBeliefBtnOne = null;
        target.mCoreBeliefBtnTwo = null;
        target.mCoreBeliefsRecyclerView = null;

        coreBeliefBtnOneView.setOnClickListener(null);
        coreBeliefBtnOneView = null;
        coreBeliefBtnTwoView.setOnClickListener(null);
        coreBeliefBtnTwoView = null;

        this.target = null;
    }
}
