/*
 * Binds the fragment_main layout, giving typed fields for its ConstraintLayout root and thirteen
 * more views: buttons, progress bars, TextClock and TextView items, layout containers and a plain
 * View. bind resolves each child by ID in a fixed order, recording the ID being tried in id, and
 * throws at the first one absent; the root itself is taken straight from the passed view instead
 * of being searched for. Only when all lookups succeed is the binding built, so no field is null.
 */
package com.zaltelin.speakerclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelin.speakerclock.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonMainFrag;

  @NonNull
  public final Button buttonPurchaseFullVersion;

  @NonNull
  public final Button buttonSettingsSound;

  @NonNull
  public final Button buttonWaysStart;

  /**
   * Declared as plain View, so any view class under this ID passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View circleOnPlay;

  @NonNull
  public final TextClock dateText;

  /**
   * Holds the same object as rootView, which getRoot returns; bind never searches for it.
   */
  @NonNull
  public final ConstraintLayout fragMain;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar progressBarPurchase;

  @NonNull
  public final ProgressBar progressBarSpeakOn;

  @NonNull
  public final TextView purchaseStatusText;

  /**
   * A child LinearLayout with the ID root; distinct from rootView, the object getRoot returns, and
   * from the local named root in inflate.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextClock timeText;

  private FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonMainFrag, @NonNull Button buttonPurchaseFullVersion,
      @NonNull Button buttonSettingsSound, @NonNull Button buttonWaysStart,
      @NonNull View circleOnPlay, @NonNull TextClock dateText,
      @NonNull ConstraintLayout fragMain, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout linearLayout, @NonNull ProgressBar progressBarPurchase,
      @NonNull ProgressBar progressBarSpeakOn, @NonNull TextView purchaseStatusText,
      @NonNull LinearLayout root, @NonNull TextClock timeText) {
    this.rootView = rootView;
    this.buttonMainFrag = buttonMainFrag;
    this.buttonPurchaseFullVersion = buttonPurchaseFullVersion;
    this.buttonSettingsSound = buttonSettingsSound;
    this.buttonWaysStart = buttonWaysStart;
    this.circleOnPlay = circleOnPlay;
    this.dateText = dateText;
    this.fragMain = fragMain;
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
    this.progressBarPurchase = progressBarPurchase;
    this.progressBarSpeakOn = progressBarSpeakOn;
    this.purchaseStatusText = purchaseStatusText;
    this.root = root;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent, if any, only supplies layout params; attaching is
    // left to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Checks run top to bottom in the order of the fields, so the error names the earliest missing
    // view: if both frameLayout and timeText are absent, id is R.id.frameLayout at the break and
    // the message names frameLayout.
    missingId: {
      id = R.id.button_main_frag;
      Button buttonMainFrag = ViewBindings.findChildViewById(rootView, id);
      if (buttonMainFrag == null) {
        break missingId;
      }

      id = R.id.button_purchase_full_version;
      Button buttonPurchaseFullVersion = ViewBindings.findChildViewById(rootView, id);
      if (buttonPurchaseFullVersion == null) {
        break missingId;
      }

      id = R.id.button_settings_sound;
      Button buttonSettingsSound = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingsSound == null) {
        break missingId;
      }

      id = R.id.button_ways_start;
      Button buttonWaysStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonWaysStart == null) {
        break missingId;
      }

      id = R.id.circle_on_play;
      View circleOnPlay = ViewBindings.findChildViewById(rootView, id);
      if (circleOnPlay == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextClock dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root's own ID could never be found
      // that way; the root is cast directly instead, and this cast throws ClassCastException for
      // any root other than ConstraintLayout.
      ConstraintLayout fragMain = (ConstraintLayout) rootView;

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_purchase;
      ProgressBar progressBarPurchase = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPurchase == null) {
        break missingId;
      }

      id = R.id.progress_Bar_speak_on;
      ProgressBar progressBarSpeakOn = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSpeakOn == null) {
        break missingId;
      }

      id = R.id.purchaseStatusText;
      TextView purchaseStatusText = ViewBindings.findChildViewById(rootView, id);
      if (purchaseStatusText == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextClock timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // All fifteen arguments are positional and several share a type (four Button, two
      // ProgressBar, two TextClock, two LinearLayout, two ConstraintLayout), so reordering them
      // would still compile but bind fields to the wrong views; the order must match the
      // constructor's parameter list.
      return new FragmentMainBinding((ConstraintLayout) rootView, buttonMainFrag,
          buttonPurchaseFullVersion, buttonSettingsSound, buttonWaysStart, circleOnPlay, dateText,
          fragMain, frameLayout, linearLayout, progressBarPurchase, progressBarSpeakOn,
          purchaseStatusText, root, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the recorded ID into package:id/name form, so the message tells which
    // layout element to restore.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
