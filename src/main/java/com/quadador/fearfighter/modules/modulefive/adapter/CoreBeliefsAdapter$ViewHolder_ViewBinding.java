/*
 * Looks up the two TextViews of a core-belief list row inside a given view and stores them on the
 * holder's fields, then clears those fields on unbind. The constructor must run first, and unbind
 * works only once, because it nulls target and a second call throws.
 */
package com.quadador.fearfighter.modules.modulefive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class CoreBeliefsAdapter$ViewHolder_ViewBinding<T extends CoreBeliefsAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public CoreBeliefsAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from source, and the error names the quoted
        // field, so the row layout must contain both ids.
        target.coreBeliefListItemTitle = Utils.findRequiredViewAsType(source,
                R.id.core_belief_list_item_title, "field 'coreBeliefListItemTitle'",
                TextView.class);
        target.coreBeliefListItemContent =
                Utils.findRequiredViewAsType(source, R.id.core_belief_list_item_content,
                "field 'coreBeliefListItemContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.coreBeliefListItemTitle = null;
        target.coreBeliefListItemContent = null;

        this.target = null;
    }
}
