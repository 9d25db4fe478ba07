/*
 * Holds typed references to the views of the activity_enc_dec layout: an input and an output
 * EditText, four buttons, an output LinearLayout and two labels under a ScrollView root. inflate
 * creates the view tree and passes its root to bind. bind finds each of the nine children by id
 * and builds the object only when none is missing. A missing child makes bind throw with that
 * child's resource name.
 */
package com.soltarix.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltarix.tool.R;

/**
 * An instance is created only by bind, after all lookups succeed, so every public field refers to
 * a view inside the tree returned by getRoot.
 */
public final class ActivityEncDecBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button WhatsappBtn;

  @NonNull
  public final Button copyBtn;

  @NonNull
  public final Button decryptBtn;

  @NonNull
  public final Button encryptBtn;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final LinearLayout outputContainer;

  @NonNull
  public final EditText outputText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tooltip;

  private ActivityEncDecBinding(@NonNull ScrollView rootView, @NonNull Button WhatsappBtn,
      @NonNull Button copyBtn, @NonNull Button decryptBtn, @NonNull Button encryptBtn,
      @NonNull EditText inputText, @NonNull LinearLayout outputContainer,
      @NonNull EditText outputText, @NonNull TextView title, @NonNull TextView tooltip) {
    this.rootView = rootView;
    this.WhatsappBtn = WhatsappBtn;
    this.copyBtn = copyBtn;
    this.decryptBtn = decryptBtn;
    this.encryptBtn = encryptBtn;
    this.inputText = inputText;
    this.outputContainer = outputContainer;
    this.outputText = outputText;
    this.title = title;
    this.tooltip = tooltip;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView that bind received, so a caller of the two-argument inflate with
    // attachToParent true gets the view already added to its parent.
    return rootView;
  }

  @NonNull
  public static ActivityEncDecBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params come from a container, and the root is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEncDecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand rather than by the inflater. When it is true, parent must
    // be non-null, because addView is then called on it directly.
    View root = inflater.inflate(R.layout.activity_enc_dec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEncDecBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each lookup that returns null exits this block through the break, leaving id at the failed
    // view's id. Because the block ends in a return, control reaches the lines after it only
    // through such a break.
    missingId: {
      id = R.id.WhatsappBtn;
      Button WhatsappBtn = ViewBindings.findChildViewById(rootView, id);
      if (WhatsappBtn == null) {
        break missingId;
      }

      id = R.id.copyBtn;
      Button copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.decryptBtn;
      Button decryptBtn = ViewBindings.findChildViewById(rootView, id);
      if (decryptBtn == null) {
        break missingId;
      }

      id = R.id.encryptBtn;
      Button encryptBtn = ViewBindings.findChildViewById(rootView, id);
      if (encryptBtn == null) {
        break missingId;
      }

      id = R.id.inputText;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.outputContainer;
      LinearLayout outputContainer = ViewBindings.findChildViewById(rootView, id);
      if (outputContainer == null) {
        break missingId;
      }

      id = R.id.outputText;
      EditText outputText = ViewBindings.findChildViewById(rootView, id);
      if (outputText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tooltip;
      TextView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      // The root is cast to ScrollView here, so a root of another type throws ClassCastException
      // once all nine lookups have passed.
      return new ActivityEncDecBinding((ScrollView) rootView, WhatsappBtn, copyBtn, decryptBtn,
          encryptBtn, inputText, outputContainer, outputText, title, tooltip);
    }
    // If, say, outputContainer is absent, id is still R.id.outputContainer, and its resource name
    // goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
