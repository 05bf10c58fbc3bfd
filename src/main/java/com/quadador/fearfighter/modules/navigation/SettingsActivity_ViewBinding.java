/*
 * Wires SettingsActivity to its layout. The two tick images are stored into the activity's fields,
 * and the Wi-Fi row, the Wi-Fi and cellular row and the back icon each get a click listener that
 * calls the matching activity method. unbind undoes all of it in one pass.
 */
package com.quadador.fearfighter.modules.navigation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quadador.fearfighter.R;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  protected T target;

  private View view2131689606;

  private View view2131689608;

  private View view2131689601;

  @UiThread
  public SettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mWifiOptionTickImageView = Utils.findRequiredViewAsType(source, R.id.wifi_tick_imageView, "field 'mWifiOptionTickImageView'", ImageView.class);
    target.mWifiAndCellularTickImageView = Utils.findRequiredViewAsType(source, R.id.wifi_and_cellular_tick_imageView, "field 'mWifiAndCellularTickImageView'", ImageView.class);
    // The click targets are the option rows rather than the tick images, so a tap anywhere on a
    // row selects that option.
    view = Utils.findRequiredView(source, R.id.settings_wifi_option_parent_rl, "method 'onWifiSelected'");
    view2131689606 = view;
    // DebouncingOnClickListener drops any further tap that arrives before the main thread posts
    // its re-enable, so a fast double tap on a row runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWifiSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_wifi_and_cellular_option_parent_rl, "method 'onWifiCellularSelected'");
    view2131689608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWifiCellularSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back_iv, "method 'onBackClicked'");
    view2131689601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once unbind has run, target is null and every field here has been cleared, so a second call
    // throws rather than using the null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWifiOptionTickImageView = null;
    target.mWifiAndCellularTickImageView = null;

    view2131689606.setOnClickListener(null);
    view2131689606 = null;
    view2131689608.setOnClickListener(null);
    view2131689608 = null;
    view2131689601.setOnClickListener(null);
    view2131689601 = null;

    this.target = null;
  }
}
