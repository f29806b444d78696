/*
 * Binds the digital_clock_widget layout, exposing its RelativeLayout root plus four children: a
 * LinearLayout, a ProgressBar and two TextClock views for date and time. bind looks the children
 * up one by one in a fixed order, keeping the current ID in id, and stops at the first one absent
 * so the thrown message names it. A binding is only built after all four lookups succeed.
 */
package com.zaltelin.speakerclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelin.speakerclock.R;

public final class DigitalClockWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LinearLayout here, while the same ID binds to an ImageView in
   * SayWidgetProviderBinding; each class casts by its own layout, so the element types must match
   * per layout.
   */
  @NonNull
  public final LinearLayout appwidgetButtonOff;

  @NonNull
  public final ProgressBar appwidgetButtonOn;

  @NonNull
  public final TextClock dateText;

  @NonNull
  public final TextClock timeText;

  private DigitalClockWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout appwidgetButtonOff, @NonNull ProgressBar appwidgetButtonOn,
      @NonNull TextClock dateText, @NonNull TextClock timeText) {
    this.rootView = rootView;
    this.appwidgetButtonOff = appwidgetButtonOff;
    this.appwidgetButtonOn = appwidgetButtonOn;
    this.dateText = dateText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitalClockWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigitalClockWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.digital_clock_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigitalClockWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in declaration order, so when several views are missing only the earliest is
    // reported: with dateText and timeText both absent, id is R.id.dateText when the break happens
    // and the message names dateText.
    missingId: {
      id = R.id.appwidget_button_off;
      LinearLayout appwidgetButtonOff = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetButtonOff == null) {
        break missingId;
      }

      id = R.id.appwidget_button_on;
      ProgressBar appwidgetButtonOn = ViewBindings.findChildViewById(rootView, id);
      if (appwidgetButtonOn == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextClock dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextClock timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Constructor arguments are positional and two are TextClock, so swapping dateText and
      // timeText would still compile but bind each field to the other view.
      return new DigitalClockWidgetBinding((RelativeLayout) rootView, appwidgetButtonOff,
          appwidgetButtonOn, dateText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
