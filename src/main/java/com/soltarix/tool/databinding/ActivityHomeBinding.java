/*
 * Binds the activity_home layout, whose root is a ConstraintLayout. It exposes a WebView, a
 * SwipeRefreshLayout, a FrameLayout, a LinearLayout holding a GifImageView and a TextView, and a
 * second TextView. inflate builds the tree and hands its root to bind. bind looks up seven
 * children by id and reuses the root itself as the main field. Any missing child ends in a
 * NullPointerException that names it, so a bound object never holds null views.
 */
package com.soltarix.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltarix.tool.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Unlike the other fields, main is not a child: it is the same object as rootView.
 */
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView Nointernetmsg;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout noInternetLayout;

  @NonNull
  public final GifImageView nointernet;

  @NonNull
  public final TextView slogan;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final WebView webView;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView Nointernetmsg,
      @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout main,
      @NonNull LinearLayout noInternetLayout, @NonNull GifImageView nointernet,
      @NonNull TextView slogan, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.Nointernetmsg = Nointernetmsg;
    this.frameLayout = frameLayout;
    this.main = main;
    this.noInternetLayout = noInternetLayout;
    this.nointernet = nointernet;
    this.slogan = slogan;
    this.swipeContainer = swipeContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Both the parent and attachment are skipped, so the view is built without params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; with attachToParent true the code calls addView
    // itself, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A null result from any lookup breaks here with id holding the missing view's id, and the
    // block's return is skipped.
    missingId: {
      id = R.id.Nointernetmsg;
      TextView Nointernetmsg = ViewBindings.findChildViewById(rootView, id);
      if (Nointernetmsg == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // main is taken from the root itself instead of being searched for, so it needs no null
      // check and leaves id unchanged. This cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.noInternetLayout;
      LinearLayout noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }

      // GifImageView comes from the pl.droidsonroids.gif library. The lookup uses the declared
      // type, so a view of another class under this id makes the assignment fail with
      // ClassCastException.
      id = R.id.nointernet;
      GifImageView nointernet = ViewBindings.findChildViewById(rootView, id);
      if (nointernet == null) {
        break missingId;
      }

      id = R.id.slogan;
      TextView slogan = ViewBindings.findChildViewById(rootView, id);
      if (slogan == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // main and the root argument are the same object, so getRoot() and main return one view.
      return new ActivityHomeBinding((ConstraintLayout) rootView, Nointernetmsg, frameLayout, main,
          noInternetLayout, nointernet, slogan, swipeContainer, webView);
    }
    // The failed id is turned into a resource name for the message, so it names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
