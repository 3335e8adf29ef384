/*
 * Assigns MainActivity's annotated view fields from a root view and clears them on unbind. The
 * one-argument constructor roots the lookup at the window's decor view, so setContentView must
 * already have run. Each lookup throws IllegalStateException naming the field when its id is
 * missing or the view has the wrong type. unbind may run only once.
 */
package com.velnoria.dreamseleven;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.wang.avi.AVLoadingIndicatorView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view contains the whole tree inflated by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvFeed, "field 'recyclerView'", RecyclerView.class);
    target.mRLNotFoundMatches = Utils.findRequiredViewAsType(source, R.id.rlnotfoundmatches, "field 'mRLNotFoundMatches'", LinearLayout.class);
    // The layout must declare an AVLoadingIndicatorView under this id, or the lookup throws.
    target.mLoadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'mLoadingProgress'", AVLoadingIndicatorView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", LinearLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Throws on a second call, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling releases the activity's references to these views.
    target.toolbar = null;
    target.swipeContainer = null;
    target.recyclerView = null;
    target.mRLNotFoundMatches = null;
    target.mLoadingProgress = null;
    target.mErrorLayout = null;
    target.adView = null;
  }
}
