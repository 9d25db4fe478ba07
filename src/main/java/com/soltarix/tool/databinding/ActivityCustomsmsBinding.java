/*
 * Gathers the views of the activity_customsms layout into one object, so callers reach its two
 * text inputs, two labels, image and button through typed fields rather than repeated id lookups.
 * Callers either call inflate, which builds the layout and hands its root to bind, or call bind on
 * a root they already hold. bind looks up each child by id in a fixed order and builds the object
 * only if all of them are found. The root must be a ScrollView, because bind casts it to one.
 */
package com.soltarix.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltarix.tool.R;

/**
 * Every field is final and set once in the private constructor, so an instance exists only after
 * bind has found all seven children.
 */
public final class ActivityCustomsmsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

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

  private ActivityCustomsmsBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull EditText messageInp,
      @NonNull TextView name, @NonNull TextView note, @NonNull EditText phoneinp,
      @NonNull ImageView profileImageView, @NonNull Button sendBtn) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.messageInp = messageInp;
    this.name = name;
    this.note = note;
    this.phoneinp = phoneinp;
    this.profileImageView = profileImageView;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomsmsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no parent to take layout params from, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomsmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while a non-null parent still
    // supplies layout params; the view is then added by hand below. That needs parent to be
    // non-null whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_customsms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomsmsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block with id still set to that view's id; the block can
    // only be left by a break or by the return. For example, if note is absent, id is left as
    // R.id.note and the code after the block reports it.
    missingId: {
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

      // The cast throws ClassCastException if the root is not a ScrollView, even when every child
      // was found.
      return new ActivityCustomsmsBinding((ScrollView) rootView, constraintLayout, messageInp,
          name, note, phoneinp, profileImageView, sendBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
