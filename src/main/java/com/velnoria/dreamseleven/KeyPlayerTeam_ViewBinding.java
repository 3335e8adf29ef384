/*
 * Assigns KeyPlayerTeam's annotated view fields from a root view and clears them again on unbind.
 * The one-argument constructor uses the window's decor view as root, so the activity's layout must
 * already be set. unbind may be called once; a second call throws.
 */
package com.velnoria.dreamseleven;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class KeyPlayerTeam_ViewBinding implements Unbinder {
  private KeyPlayerTeam target;

  @UiThread
  public KeyPlayerTeam_ViewBinding(KeyPlayerTeam target) {
    // Delegates with the decor view, whose tree holds everything set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyPlayerTeam_ViewBinding(KeyPlayerTeam target, View source) {
    this.target = target;

    // Throws IllegalStateException mentioning the quoted field when the id is absent or the view
    // has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.player_toolabar, "field 'toolbar'", Toolbar.class);
    target.tvimpPlayerdevider = Utils.findRequiredViewAsType(source, R.id.tvimpPlayerdevider, "field 'tvimpPlayerdevider'", TextView.class);
    target.tvimpplayerteam1 = Utils.findRequiredViewAsType(source, R.id.tvimpplayerteam1, "field 'tvimpplayerteam1'", TextView.class);
    target.lnteam1Implayers = Utils.findRequiredViewAsType(source, R.id.tvteam1Implayers, "field 'lnteam1Implayers'", LinearLayout.class);
    target.tvimpplayerteam2 = Utils.findRequiredViewAsType(source, R.id.tvimpplayerteam2, "field 'tvimpplayerteam2'", TextView.class);
    target.lnteam2Implayers = Utils.findRequiredViewAsType(source, R.id.tvteam2Implayers, "field 'lnteam2Implayers'", LinearLayout.class);
    target.adView_keyplayer = Utils.findRequiredViewAsType(source, R.id.adView_keyplayer, "field 'adView_keyplayer'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyPlayerTeam target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeat call hits the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.toolbar = null;
    target.tvimpPlayerdevider = null;
    target.tvimpplayerteam1 = null;
    target.lnteam1Implayers = null;
    target.tvimpplayerteam2 = null;
    target.lnteam2Implayers = null;
    target.adView_keyplayer = null;
  }
}
