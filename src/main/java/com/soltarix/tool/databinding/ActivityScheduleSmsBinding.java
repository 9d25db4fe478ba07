/*
 * Binds the schedule_sms layout: inflate loads R.layout.activity_schedule_sms, bind resolves nine
 * child views by id, and the private constructor stores them as final fields. Three of the views
 * are EditTexts (messageInp, phoneinp, timeInp), and sendBtn is a Button. bind reports the first
 * id it cannot find by resource name, and getRoot returns the RelativeLayout root.
 */
package com.soltarix.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltarix.tool.R;

public final class ActivityScheduleSmsBinding implements ViewBinding {
  /**
   * Typed RelativeLayout to match the cast that bind applies to the inflated root.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to R.id.banner_ad; the field name is its camel-case form.
   */
  @NonNull
  public final FrameLayout bannerAd;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText messageInp;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView note;

  @NonNull
  public final EditText phoneinp;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final EditText timeInp;

  /**
   * Private, so only bind creates instances, after all nine lookups pass. The three EditText
   * arguments share a type, so their order must match the fields.
   */
  private ActivityScheduleSmsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerAd, @NonNull ConstraintLayout constraintLayout,
      @NonNull EditText messageInp, @NonNull TextView name, @NonNull TextView note,
      @NonNull EditText phoneinp, @NonNull ImageView profileImageView, @NonNull Button sendBtn,
      @NonNull EditText timeInp) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.constraintLayout = constraintLayout;
    this.messageInp = messageInp;
    this.name = name;
    this.note = note;
    this.phoneinp = phoneinp;
    this.profileImageView = profileImageView;
    this.sendBtn = sendBtn;
    this.timeInp = timeInp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so it can supply layout params; attachment happens below, and only
    // when requested.
    View root = inflater.inflate(R.layout.activity_schedule_sms, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleSmsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // id tracks the lookup in progress; e.g. if name is found but note is not, the break leaves id
    // at R.id.note and the error names it.
    missingId: {
      id = R.id.banner_ad;
      FrameLayout bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.messageInp;
      EditText messageInp = ViewBindings.findChildViewById(rootView, id);
      if (messageInp == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.phoneinp;
      EditText phoneinp = ViewBindings.findChildViewById(rootView, id);
      if (phoneinp == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      Button sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.timeInp;
      EditText timeInp = ViewBindings.findChildViewById(rootView, id);
      if (timeInp == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityScheduleSmsBinding((RelativeLayout) rootView, bannerAd, constraintLayout,
          messageInp, name, note, phoneinp, profileImageView, sendBtn, timeInp);
    }
    // Turns the int id back into its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
