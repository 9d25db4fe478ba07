/*
 * Holds direct references to 38 child views of the main layout, fetched once so calling code can
 * wire listeners and set text without its own lookups. inflate loads R.layout.activity_main and
 * passes the root to bind. bind looks up every id in a fixed sequence and stops at the first one
 * the tree lacks, reporting it by resource name; otherwise it builds the binding through the
 * private constructor. The root is a RelativeLayout, while constraintLayout is a separate nested
 * ConstraintLayout found by id. Field names follow the ids, with underscored ids written in camel
 * case, such as logout_button becoming logoutButton.
 */
package com.soltarix.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltarix.tool.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private, with getRoot as its only accessor; its RelativeLayout type matches the cast applied
   * in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nine fields are CardViews: CustomSms, Downloadbtn, EncDecBtn, ScheduleSms, goToHomeButton,
   * instaDownload, logoutButton, share and telegramBtn.
   */
  @NonNull
  public final CardView CustomSms;

  @NonNull
  public final CardView Downloadbtn;

  @NonNull
  public final ImageView Downloadimg;

  @NonNull
  public final TextView Downloadtxt;

  @NonNull
  public final CardView EncDecBtn;

  @NonNull
  public final ImageView EncDecImg;

  @NonNull
  public final TextView EncDecTxt;

  @NonNull
  public final TextView HomeName;

  @NonNull
  public final CardView ScheduleSms;

  @NonNull
  public final ImageView TeleImage;

  /**
   * Bound to R.id.banner_ad_container, not to an id spelled bannerAdContainer.
   */
  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final ImageView clothingImage;

  /**
   * A ConstraintLayout inside the RelativeLayout root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView cusimg;

  @NonNull
  public final TextView custom;

  @NonNull
  public final CardView goToHomeButton;

  @NonNull
  public final CardView instaDownload;

  @NonNull
  public final ImageView instaDownloadimg;

  @NonNull
  public final TextView instaDownloadimgtxt;

  /**
   * Bound to R.id.logout_button.
   */
  @NonNull
  public final CardView logoutButton;

  @NonNull
  public final ImageView logoutimg;

  @NonNull
  public final TextView logouttext;

  @NonNull
  public final TextView name;

  /**
   * Bound to R.id.name_desc.
   */
  @NonNull
  public final TextView nameDesc;

  @NonNull
  public final ImageView profileImageView;

  /**
   * row1 through row5 are five LinearLayouts that are looked up independently; bind does not check
   * how they nest.
   */
  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final LinearLayout row5;

  /**
   * schedulesmsImg and schedulesmsName come from R.id.schedulesms_img and R.id.schedulesms_name.
   */
  @NonNull
  public final ImageView schedulesmsImg;

  @NonNull
  public final TextView schedulesmsName;

  @NonNull
  public final CardView share;

  @NonNull
  public final ImageView shareimg;

  @NonNull
  public final TextView sharetxt;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final CardView telegramBtn;

  @NonNull
  public final TextView telegramname;

  /**
   * Private, so instances come only from bind after all 38 lookups succeed. Arguments follow the
   * field order, and swapping two of the same type, such as two TextViews, would still compile but
   * would bind the wrong views.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull CardView CustomSms,
      @NonNull CardView Downloadbtn, @NonNull ImageView Downloadimg, @NonNull TextView Downloadtxt,
      @NonNull CardView EncDecBtn, @NonNull ImageView EncDecImg, @NonNull TextView EncDecTxt,
      @NonNull TextView HomeName, @NonNull CardView ScheduleSms, @NonNull ImageView TeleImage,
      @NonNull FrameLayout bannerAdContainer, @NonNull ImageView clothingImage,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView cusimg,
      @NonNull TextView custom, @NonNull CardView goToHomeButton, @NonNull CardView instaDownload,
      @NonNull ImageView instaDownloadimg, @NonNull TextView instaDownloadimgtxt,
      @NonNull CardView logoutButton, @NonNull ImageView logoutimg, @NonNull TextView logouttext,
      @NonNull TextView name, @NonNull TextView nameDesc, @NonNull ImageView profileImageView,
      @NonNull LinearLayout row1, @NonNull LinearLayout row2, @NonNull LinearLayout row3,
      @NonNull LinearLayout row4, @NonNull LinearLayout row5, @NonNull ImageView schedulesmsImg,
      @NonNull TextView schedulesmsName, @NonNull CardView share, @NonNull ImageView shareimg,
      @NonNull TextView sharetxt, @NonNull TextView subtext, @NonNull CardView telegramBtn,
      @NonNull TextView telegramname) {
    this.rootView = rootView;
    this.CustomSms = CustomSms;
    this.Downloadbtn = Downloadbtn;
    this.Downloadimg = Downloadimg;
    this.Downloadtxt = Downloadtxt;
    this.EncDecBtn = EncDecBtn;
    this.EncDecImg = EncDecImg;
    this.EncDecTxt = EncDecTxt;
    this.HomeName = HomeName;
    this.ScheduleSms = ScheduleSms;
    this.TeleImage = TeleImage;
    this.bannerAdContainer = bannerAdContainer;
    this.clothingImage = clothingImage;
    this.constraintLayout = constraintLayout;
    this.cusimg = cusimg;
    this.custom = custom;
    this.goToHomeButton = goToHomeButton;
    this.instaDownload = instaDownload;
    this.instaDownloadimg = instaDownloadimg;
    this.instaDownloadimgtxt = instaDownloadimgtxt;
    this.logoutButton = logoutButton;
    this.logoutimg = logoutimg;
    this.logouttext = logouttext;
    this.name = name;
    this.nameDesc = nameDesc;
    this.profileImageView = profileImageView;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.schedulesmsImg = schedulesmsImg;
    this.schedulesmsName = schedulesmsName;
    this.share = share;
    this.shareimg = shareimg;
    this.sharetxt = sharetxt;
    this.subtext = subtext;
    this.telegramBtn = telegramBtn;
    this.telegramname = telegramname;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false create the root without parent layout params and leave it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params, while attachment waits for
    // the addView call below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true value here requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind then checks the fresh tree, so a layout that drops one of these ids fails at inflate
    // time, not at first use.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // id is updated before each lookup, so a break leaves it holding the failing id; e.g. if every
    // view up to custom is found but goToHomeButton is absent, id equals R.id.goToHomeButton.
    missingId: {
      id = R.id.CustomSms;
      // findChildViewById searches the views under rootView; a view with this id but another class
      // fails the call-site cast with ClassCastException instead of returning null.
      CardView CustomSms = ViewBindings.findChildViewById(rootView, id);
      if (CustomSms == null) {
        break missingId;
      }

      id = R.id.Downloadbtn;
      CardView Downloadbtn = ViewBindings.findChildViewById(rootView, id);
      if (Downloadbtn == null) {
        break missingId;
      }

      id = R.id.Downloadimg;
      ImageView Downloadimg = ViewBindings.findChildViewById(rootView, id);
      if (Downloadimg == null) {
        break missingId;
      }

      id = R.id.Downloadtxt;
      TextView Downloadtxt = ViewBindings.findChildViewById(rootView, id);
      if (Downloadtxt == null) {
        break missingId;
      }

      id = R.id.EncDecBtn;
      CardView EncDecBtn = ViewBindings.findChildViewById(rootView, id);
      if (EncDecBtn == null) {
        break missingId;
      }

      id = R.id.EncDecImg;
      ImageView EncDecImg = ViewBindings.findChildViewById(rootView, id);
      if (EncDecImg == null) {
        break missingId;
      }

      id = R.id.EncDecTxt;
      TextView EncDecTxt = ViewBindings.findChildViewById(rootView, id);
      if (EncDecTxt == null) {
        break missingId;
      }

      id = R.id.HomeName;
      TextView HomeName = ViewBindings.findChildViewById(rootView, id);
      if (HomeName == null) {
        break missingId;
      }

      id = R.id.ScheduleSms;
      CardView ScheduleSms = ViewBindings.findChildViewById(rootView, id);
      if (ScheduleSms == null) {
        break missingId;
      }

      id = R.id.TeleImage;
      ImageView TeleImage = ViewBindings.findChildViewById(rootView, id);
      if (TeleImage == null) {
        break missingId;
      }

      // The id uses underscores while the local and the field use camel case; the same holds for
      // logout_button, name_desc and both schedulesms ids.
      id = R.id.banner_ad_container;
      FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.clothingImage;
      ImageView clothingImage = ViewBindings.findChildViewById(rootView, id);
      if (clothingImage == null) {
        break missingId;
      }

      // Resolves the nested ConstraintLayout by id; the root itself is typed RelativeLayout.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.cusimg;
      ImageView cusimg = ViewBindings.findChildViewById(rootView, id);
      if (cusimg == null) {
        break missingId;
      }

      id = R.id.custom;
      TextView custom = ViewBindings.findChildViewById(rootView, id);
      if (custom == null) {
        break missingId;
      }

      id = R.id.goToHomeButton;
      CardView goToHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (goToHomeButton == null) {
        break missingId;
      }

      // instaDownload, instaDownloadimg and instaDownloadimgtxt are separate lookups, so finding
      // the card does not show that its image or text exists.
      id = R.id.instaDownload;
      CardView instaDownload = ViewBindings.findChildViewById(rootView, id);
      if (instaDownload == null) {
        break missingId;
      }

      id = R.id.instaDownloadimg;
      ImageView instaDownloadimg = ViewBindings.findChildViewById(rootView, id);
      if (instaDownloadimg == null) {
        break missingId;
      }

      id = R.id.instaDownloadimgtxt;
      TextView instaDownloadimgtxt = ViewBindings.findChildViewById(rootView, id);
      if (instaDownloadimgtxt == null) {
        break missingId;
      }

      id = R.id.logout_button;
      CardView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.logoutimg;
      ImageView logoutimg = ViewBindings.findChildViewById(rootView, id);
      if (logoutimg == null) {
        break missingId;
      }

      id = R.id.logouttext;
      TextView logouttext = ViewBindings.findChildViewById(rootView, id);
      if (logouttext == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_desc;
      TextView nameDesc = ViewBindings.findChildViewById(rootView, id);
      if (nameDesc == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      // The rows are checked one at a time in order, so a missing row3 is the one reported even if
      // row4 and row5 are missing too.
      id = R.id.row1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row3;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.row4;
      LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.row5;
      LinearLayout row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = R.id.schedulesms_img;
      ImageView schedulesmsImg = ViewBindings.findChildViewById(rootView, id);
      if (schedulesmsImg == null) {
        break missingId;
      }

      id = R.id.schedulesms_name;
      TextView schedulesmsName = ViewBindings.findChildViewById(rootView, id);
      if (schedulesmsName == null) {
        break missingId;
      }

      id = R.id.share;
      CardView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shareimg;
      ImageView shareimg = ViewBindings.findChildViewById(rootView, id);
      if (shareimg == null) {
        break missingId;
      }

      id = R.id.sharetxt;
      TextView sharetxt = ViewBindings.findChildViewById(rootView, id);
      if (sharetxt == null) {
        break missingId;
      }

      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.telegramBtn;
      CardView telegramBtn = ViewBindings.findChildViewById(rootView, id);
      if (telegramBtn == null) {
        break missingId;
      }

      id = R.id.telegramname;
      TextView telegramname = ViewBindings.findChildViewById(rootView, id);
      if (telegramname == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root class throws
      // ClassCastException even after all 38 views were found.
      return new ActivityMainBinding((RelativeLayout) rootView, CustomSms, Downloadbtn, Downloadimg,
          Downloadtxt, EncDecBtn, EncDecImg, EncDecTxt, HomeName, ScheduleSms, TeleImage,
          bannerAdContainer, clothingImage, constraintLayout, cusimg, custom, goToHomeButton,
          instaDownload, instaDownloadimg, instaDownloadimgtxt, logoutButton, logoutimg, logouttext,
          name, nameDesc, profileImageView, row1, row2, row3, row4, row5, schedulesmsImg,
          schedulesmsName, share, shareimg, sharetxt, subtext, telegramBtn, telegramname);
    }
    // getResourceName returns the "package:type/entry" form; e.g. a missing telegramname yields a
    // message ending in ":id/telegramname".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
