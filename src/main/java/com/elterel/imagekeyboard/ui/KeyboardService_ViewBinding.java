/*
 * Wires KeyboardService's input view. keyGrid, the change-keyboard button and the delete button
 * are found in the given source view and stored in the service. Clicks on the change button call
 * keyboardButtonClicked, and the delete button gets both a click handler and a long-click handler.
 * The fields named with numbers keep those two buttons, so unbind can strip their listeners.
 */
package com.elterel.imagekeyboard.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elterel.imagekeyboard.R;

public class KeyboardService_ViewBinding implements Unbinder {
  private KeyboardService target;

  private View view2131624091;

  private View view2131624092;

  @UiThread
  public KeyboardService_ViewBinding(final KeyboardService target, View source) {
    this.target = target;

    View view;
    target.keyGrid = Utils.findRequiredViewAsType(source, R.id.key_grid, "field 'keyGrid'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.change_keyboard_button, "field 'changeButton' and method 'keyboardButtonClicked'");
    target.changeButton = view;
    view2131624091 = view;
    // Debounced, so a quick double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_button, "field 'deleteButton', method 'onDeleteClicked', and method 'onDeleteLongClicked'");
    target.deleteButton = view;
    view2131624092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    // The long-click listener is a plain one, not debounced, and it returns onDeleteLongClicked's
    // result.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onDeleteLongClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyboardService target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyGrid = null;
    target.changeButton = null;
    target.deleteButton = null;

    view2131624091.setOnClickListener(null);
    view2131624091 = null;
    view2131624092.setOnClickListener(null);
    view2131624092.setOnLongClickListener(null);
    view2131624092 = null;
  }
}
