/*
 * Binds MainActivity's pager and page indicator to views in a layout and clears them again: the
 * constructor fills the target's two fields, and unbind sets them back to null.
 */
package com.elterel.imagekeyboard.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.imagekeyboard.R;
import com.rd.PageIndicatorView;

/**
 * Wires MainActivity's pager and its page indicator.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks the view or its class does not match.
    target.pagerView = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pagerView'", ViewPager.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicatorView'", PageIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind fail with the exception above, so the
    // bindings are cleared only once.
    this.target = null;

    target.pagerView = null;
    target.indicatorView = null;
  }
}
