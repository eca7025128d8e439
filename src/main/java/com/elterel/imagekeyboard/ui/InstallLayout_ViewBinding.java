/*
 * Wires InstallLayout to its views. The five step and field views are looked up by id and stored
 * in the layout's fields. The enable and select buttons get click listeners that call
 * launchLanguageSettings and showKeyboardPicker. The two fields named with numbers keep those
 * buttons, so unbind can remove their listeners; unbind also nulls every bound field and throws if
 * the bindings were already cleared.
 */
package com.elterel.imagekeyboard.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elterel.imagekeyboard.R;

public class InstallLayout_ViewBinding implements Unbinder {
  private InstallLayout target;

  private View view2131624084;

  private View view2131624086;

  @UiThread
  public InstallLayout_ViewBinding(InstallLayout target) {
    // The layout itself is the view tree searched, which matches ButterKnife.bind(this) being
    // called from onFinishInflate.
    this(target, target);
  }

  @UiThread
  public InstallLayout_ViewBinding(final InstallLayout target, View source) {
    this.target = target;

    View view;
    target.enableView = Utils.findRequiredView(source, R.id.enable_keyboard, "field 'enableView'");
    target.selectView = Utils.findRequiredView(source, R.id.select_keyboard, "field 'selectView'");
    target.editText = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'editText'", EditText.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ViewGroup.class);
    target.allSetView = Utils.findRequiredView(source, R.id.all_set, "field 'allSetView'");
    view = Utils.findRequiredView(source, R.id.enable_keyboard_button, "method 'launchLanguageSettings'");
    view2131624084 = view;
    // A debouncing listener, so a burst of taps runs the handler once rather than opening the
    // settings screen repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchLanguageSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_keyboard_button, "method 'showKeyboardPicker'");
    view2131624086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showKeyboardPicker();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already null.
    this.target = null;

    target.enableView = null;
    target.selectView = null;
    target.editText = null;
    target.rootLayout = null;
    target.allSetView = null;

    view2131624084.setOnClickListener(null);
    view2131624084 = null;
    view2131624086.setOnClickListener(null);
    view2131624086 = null;
  }
}
