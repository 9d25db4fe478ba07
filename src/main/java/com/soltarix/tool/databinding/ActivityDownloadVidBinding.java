/*
 * Collects the views of the activity_download_vid layout into typed fields: a link input, three
 * buttons, three text labels, two images and a ConstraintLayout, all inside a ScrollView root.
 * inflate builds the layout and passes the root to bind; bind can also be called on a root that
 * has already been inflated. bind looks up the ten children in a fixed order and stops at the
 * first one it cannot find. In that case it throws with that view's resource name instead of
 * returning an object with a null field.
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
 * The public final fields are assigned only in the private constructor, which bind calls after
 * every lookup has succeeded, so none of them is ever null.
 */
public final class ActivityDownloadVidBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button GetLinkBtn;

  @NonNull
  public final EditText VidLink;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Button downloadBtn;

  @NonNull
  public final Button downloadInBrowser;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final TextView qualitySizeText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView titleText;

  private ActivityDownloadVidBinding(@NonNull ScrollView rootView, @NonNull Button GetLinkBtn,
      @NonNull EditText VidLink, @NonNull ConstraintLayout constraintLayout,
      @NonNull Button downloadBtn, @NonNull Button downloadInBrowser, @NonNull TextView name,
      @NonNull ImageView profileImageView, @NonNull TextView qualitySizeText,
      @NonNull ImageView thumbnailImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.GetLinkBtn = GetLinkBtn;
    this.VidLink = VidLink;
    this.constraintLayout = constraintLayout;
    this.downloadBtn = downloadBtn;
    this.downloadInBrowser = downloadInBrowser;
    this.name = name;
    this.profileImageView = profileImageView;
    this.qualitySizeText = qualitySizeText;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadVidBinding inflate(@NonNull LayoutInflater inflater) {
    // This form gives a view with no parent and no parent-derived layout params; the caller must
    // add it to a hierarchy, for example by setting it as the content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadVidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so that with attachToParent true it is added exactly
    // once, through addView. parent may be null only when attachToParent is false; otherwise
    // addView is called on null.
    View root = inflater.inflate(R.layout.activity_download_vid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadVidBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The lookups run in the same order as the constructor's parameters, so the id reported is the
    // first missing one in that order. If both downloadBtn and titleText are absent, only
    // downloadBtn is named, because the break happens before titleText is searched.
    missingId: {
      id = R.id.GetLinkBtn;
      Button GetLinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (GetLinkBtn == null) {
        break missingId;
      }

      id = R.id.VidLink;
      EditText VidLink = ViewBindings.findChildViewById(rootView, id);
      if (VidLink == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.downloadBtn;
      Button downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.downloadInBrowser;
      Button downloadInBrowser = ViewBindings.findChildViewById(rootView, id);
      if (downloadInBrowser == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.qualitySizeText;
      TextView qualitySizeText = ViewBindings.findChildViewById(rootView, id);
      if (qualitySizeText == null) {
        break missingId;
      }

      id = R.id.thumbnailImage;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so a root of another type fails here with
      // ClassCastException instead of the missing-view error.
      return new ActivityDownloadVidBinding((ScrollView) rootView, GetLinkBtn, VidLink,
          constraintLayout, downloadBtn, downloadInBrowser, name, profileImageView, qualitySizeText,
          thumbnailImage, titleText);
    }
    // The numeric id is turned into its resource name so the exception message names the view, not
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
