/*
 * Wraps the login layout's inflated view tree in an object whose final fields point at ten of its
 * child views, so callers can reach them without doing their own lookups. Either inflate overload
 * loads R.layout.activity_login and hands the root to bind. A caller that already holds an
 * inflated root can call bind directly. bind resolves each id in a fixed order, throws on the
 * first one that is missing, and otherwise builds the binding through the private constructor.
 */
package com.soltarix.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltarix.tool.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is typed ConstraintLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView Nointernetmsg;

  @NonNull
  public final TextView appName;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout login;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout noInternetLayout;

  @NonNull
  public final GifImageView nointernet;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final TextView signintext;

  @NonNull
  public final TextView slogan;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView Nointernetmsg,
      @NonNull TextView appName, @NonNull FrameLayout frameLayout, @NonNull LinearLayout login,
      @NonNull ImageView logo, @NonNull LinearLayout noInternetLayout,
      @NonNull GifImageView nointernet, @NonNull Button signInButton,
      @NonNull TextView signintext, @NonNull TextView slogan) {
    this.rootView = rootView;
    this.Nointernetmsg = Nointernetmsg;
    this.appName = appName;
    this.frameLayout = frameLayout;
    this.login = login;
    this.logo = logo;
    this.noInternetLayout = noInternetLayout;
    this.nointernet = nointernet;
    this.signInButton = signInButton;
    this.signintext = signintext;
    this.slogan = slogan;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached, and it gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply the root's layout params, while false defers attachment to the
    // addView call below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the failing id; e.g. if
    // appName is found but frameLayout is not, id equals R.id.frameLayout.
    missingId: {
      id = R.id.Nointernetmsg;
      // A view that has this id but a different class fails the cast at the call site with
      // ClassCastException instead of yielding null.
      TextView Nointernetmsg = ViewBindings.findChildViewById(rootView, id);
      if (Nointernetmsg == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.login;
      LinearLayout login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.noInternetLayout;
      LinearLayout noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }

      id = R.id.nointernet;
      GifImageView nointernet = ViewBindings.findChildViewById(rootView, id);
      if (nointernet == null) {
        break missingId;
      }

      id = R.id.signInButton;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.signintext;
      TextView signintext = ViewBindings.findChildViewById(rootView, id);
      if (signintext == null) {
        break missingId;
      }

      id = R.id.slogan;
      TextView slogan = ViewBindings.findChildViewById(rootView, id);
      if (slogan == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new ActivityLoginBinding((ConstraintLayout) rootView, Nointernetmsg, appName,
          frameLayout, login, logo, noInternetLayout, nointernet, signInButton, signintext, slogan);
    }
    // getResourceName gives the "package:type/entry" form, so the message ends in something like
    // ":id/slogan" rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
