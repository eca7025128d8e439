/*
 * Wires HomeLayout to its views. It looks up the install and privacy buttons by id and stores them
 * in the layout's fields, and it routes a long press on the build_id view to HomeLayout.showBuild.
 * unbind undoes all of this and may run only once, because a second call throws.
 */
package com.elterel.imagekeyboard.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elterel.imagekeyboard.R;

public class HomeLayout_ViewBinding implements Unbinder {
  private HomeLayout target;

  private View view2131624082;

  @UiThread
  public HomeLayout_ViewBinding(HomeLayout target) {
    // The layout itself is the view tree searched for these ids.
    this(target, target);
  }

  @UiThread
  public HomeLayout_ViewBinding(final HomeLayout target, View source) {
    this.target = target;

    View view;
    target.installButton = Utils.findRequiredViewAsType(source, R.id.install_button, "field 'installButton'", Button.class);
    target.privacyButton = Utils.findRequiredViewAsType(source, R.id.privacy_button, "field 'privacyButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.build_id, "method 'showBuild'");
    view2131624082 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The boolean that showBuild returns decides whether the long press is consumed.
        return target.showBuild(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.installButton = null;
    target.privacyButton = null;

    view2131624082.setOnLongClickListener(null);
    view2131624082 = null;
  }
}
