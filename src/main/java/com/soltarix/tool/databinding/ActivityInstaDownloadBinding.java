/*
 * Gathers the fifteen child views of the activity_insta_download layout into typed fields under a
 * ScrollView root. They include a link input, two buttons, a RadioGroup with two RadioButtons, a
 * VideoView, a SeekBar, a play/pause ImageButton, an audio LinearLayout, an image and four text
 * labels. inflate builds the view tree and hands its root to bind, which finds each child by id in
 * a fixed order. Only when all fifteen lookups succeed does bind build the object. Otherwise it
 * throws a NullPointerException naming the first missing child, so callers never see a half-bound
 * instance.
 */
package com.soltarix.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltarix.tool.R;

/**
 * All fields are final and set only in the private constructor. Any change to the layout's ids has
 * to be matched by the lookups in bind, or binding fails at run time.
 */
public final class ActivityInstaDownloadBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView FileSize;

  @NonNull
  public final Button GetLinkBtn;

  @NonNull
  public final TextView ReelId;

  @NonNull
  public final EditText VidLink;

  @NonNull
  public final RadioButton audioOnlyOption;

  @NonNull
  public final LinearLayout audioPlayerLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Button downloadBtn;

  @NonNull
  public final RadioGroup mediaTypeGroup;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageButton playPauseButton;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final RadioButton videoAudioOption;

  @NonNull
  public final VideoView videoPreview;

  /**
   * The parameter order matches both the field order and the lookup order in bind. The call at the
   * end of bind depends on this, since adjacent parameters share types, for example the four
   * TextViews.
   */
  private ActivityInstaDownloadBinding(@NonNull ScrollView rootView, @NonNull TextView FileSize,
      @NonNull Button GetLinkBtn, @NonNull TextView ReelId, @NonNull EditText VidLink,
      @NonNull RadioButton audioOnlyOption, @NonNull LinearLayout audioPlayerLayout,
      @NonNull ConstraintLayout constraintLayout, @NonNull Button downloadBtn,
      @NonNull RadioGroup mediaTypeGroup, @NonNull TextView name,
      @NonNull ImageButton playPauseButton, @NonNull ImageView profileImageView,
      @NonNull SeekBar seekBar, @NonNull RadioButton videoAudioOption,
      @NonNull VideoView videoPreview) {
    this.rootView = rootView;
    this.FileSize = FileSize;
    this.GetLinkBtn = GetLinkBtn;
    this.ReelId = ReelId;
    this.VidLink = VidLink;
    this.audioOnlyOption = audioOnlyOption;
    this.audioPlayerLayout = audioPlayerLayout;
    this.constraintLayout = constraintLayout;
    this.downloadBtn = downloadBtn;
    this.mediaTypeGroup = mediaTypeGroup;
    this.name = name;
    this.playPauseButton = playPauseButton;
    this.profileImageView = profileImageView;
    this.seekBar = seekBar;
    this.videoAudioOption = videoAudioOption;
    this.videoPreview = videoPreview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView given to bind, the outermost view of the layout. This is the view to
    // set as an activity's content or to add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityInstaDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is built standalone, with no container layout
    // params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstaDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; a non-null parent only supplies layout params. When
    // attachToParent is true the view is added below with addView, which makes a non-null parent a
    // precondition in that case.
    View root = inflater.inflate(R.layout.activity_insta_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstaDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run from FileSize to videoPreview. The first one that returns null breaks out with
    // id set to that view's id, and later lookups are skipped. For example, if seekBar and
    // videoPreview are both absent, the loop stops at seekBar, and seekBar's resource name is
    // reported.
    missingId: {
      id = R.id.FileSize;
      TextView FileSize = ViewBindings.findChildViewById(rootView, id);
      if (FileSize == null) {
        break missingId;
      }

      id = R.id.GetLinkBtn;
      Button GetLinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (GetLinkBtn == null) {
        break missingId;
      }

      id = R.id.ReelId;
      TextView ReelId = ViewBindings.findChildViewById(rootView, id);
      if (ReelId == null) {
        break missingId;
      }

      id = R.id.VidLink;
      EditText VidLink = ViewBindings.findChildViewById(rootView, id);
      if (VidLink == null) {
        break missingId;
      }

      id = R.id.audioOnlyOption;
      // Each lookup is assigned straight to its declared widget type, so a view of an unrelated
      // class under this id throws ClassCastException rather than reaching the missing-view path.
      RadioButton audioOnlyOption = ViewBindings.findChildViewById(rootView, id);
      if (audioOnlyOption == null) {
        break missingId;
      }

      id = R.id.audioPlayerLayout;
      LinearLayout audioPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerLayout == null) {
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

      id = R.id.mediaTypeGroup;
      RadioGroup mediaTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (mediaTypeGroup == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.videoAudioOption;
      RadioButton videoAudioOption = ViewBindings.findChildViewById(rootView, id);
      if (videoAudioOption == null) {
        break missingId;
      }

      id = R.id.videoPreview;
      VideoView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups return non-null. The root cast throws
      // ClassCastException if the layout's top view is not a ScrollView.
      return new ActivityInstaDownloadBinding((ScrollView) rootView, FileSize, GetLinkBtn, ReelId,
          VidLink, audioOnlyOption, audioPlayerLayout, constraintLayout, downloadBtn, mediaTypeGroup,
          name, playPauseButton, profileImageView, seekBar, videoAudioOption, videoPreview);
    }
    // getResourceName turns the numeric id left by the break into its resource name, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
