/*
 * Binds the say_widget_provider layout, exposing its RelativeLayout root plus an ImageView, a
 * ProgressBar and a TextView. bind resolves the three children in a fixed order, remembering the
 * ID being tried, and throws a NullPointerException naming the first missing one; otherwise the
 * binding holds all four views.
 */
package com.zaltelin.speakerclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelin.speakerclock.R;

public final class SayWidgetProviderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same ID is a LinearLayout in DigitalClockWidgetBinding but an ImageView here; each class
   * casts to its own layout's type, so moving a layout between classes breaks the cast.
   */
  @NonNull
  public final ImageView appwidgetButtonOff;

  @NonNull
  public final ProgressBar appwidgetButtonOn;

  @NonNull
  public final TextView appwidgetText;

  private SayWidgetProviderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView appwidgetButtonOff, @NonNull ProgressBar appwidgetButtonOn,
      @NonNull TextView appwidgetText) {
    this.rootView = rootView;
    this.appwidgetButtonOff = appwidgetButtonOff;
    this.appwidgetButtonOn = appwidgetButtonOn;
    this.appwidgetText = appwidgetText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SayWidgetProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SayWidgetProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so any parent only supplies layout params; addView attaches the root when
    // requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.say_widget_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SayWidgetProviderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // When appwidget_text is the only missing view, both earlier checks pass and id holds
    // R.id.appwidget_text at the break, so the message names it.
    missingId: {
      id = R.id.appwidget_button_off;
      ImageView appwidgetButtonOff = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetButtonOff == null) {
        break missingId;
      }

      id = R.id.appwidget_button_on;
      ProgressBar appwidgetButtonOn = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetButtonOn == null) {
        break missingId;
      }

      id = R.id.appwidget_text;
      TextView appwidgetText = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetText == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; another root type throws ClassCastException
      // rather than the missing-view error.
      return new SayWidgetProviderBinding((RelativeLayout) rootView, appwidgetButtonOff,
          appwidgetButtonOn, appwidgetText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
