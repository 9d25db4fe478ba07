/*
 * Binds the splash layout's LinearLayout root and four of its child views: appName, logo, slogan
 * and text. inflate loads R.layout.activity_splash and calls bind, which throws on the first id it
 * cannot find and otherwise fills the final fields through the private constructor.
 */
package com.soltarix.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltarix.tool.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView slogan;

  @NonNull
  public final TextView text;

  /**
   * Private; bind supplies all four views only after each lookup has succeeded.
   */
  private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull TextView appName,
      @NonNull ImageView logo, @NonNull TextView slogan, @NonNull TextView text) {
    this.rootView = rootView;
    this.appName = appName;
    this.logo = logo;
    this.slogan = slogan;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller has to add the root itself, e.g. as an activity's
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here, together with the addView call below, means the parent only lends layout params
    // during inflation.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // If appName and logo resolve but slogan does not, id still equals R.id.slogan when the break
    // reaches the error.
    missingId: {
      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.slogan;
      TextView slogan = ViewBindings.findChildViewById(rootView, id);
      if (slogan == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. The login binding also looks up ids named appName,
      // logo and slogan, but each binding searches only its own tree.
      return new ActivitySplashBinding((LinearLayout) rootView, appName, logo, slogan, text);
    }
    // The message carries the full resource name of the id that failed, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
