/*
 * Binds the fragment_ways_start_settings layout, exposing its ScrollView root and three
 * LinearLayout children. bind looks the children up in a fixed order, records the ID being tried
 * in id, and throws at the first one absent, so a returned binding always has all three containers
 * set.
 */
package com.zaltelin.speakerclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelin.speakerclock.R;

public final class FragmentWaysStartSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * All three child fields share the LinearLayout type, so the compiler cannot tell them apart;
   * only the ID each is found by decides which is which.
   */
  @NonNull
  public final LinearLayout homeWayButton;

  @NonNull
  public final LinearLayout widgetButton;

  @NonNull
  public final LinearLayout widgetDigitalClockWidget;

  private FragmentWaysStartSettingsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout homeWayButton, @NonNull LinearLayout widgetButton,
      @NonNull LinearLayout widgetDigitalClockWidget) {
    this.rootView = rootView;
    this.homeWayButton = homeWayButton;
    this.widgetButton = widgetButton;
    this.widgetDigitalClockWidget = widgetDigitalClockWidget;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWaysStartSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaysStartSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params; attaching happens through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ways_start_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaysStartSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // With widget_button and widget_digital_clock_widget both missing, id is R.id.widget_button at
    // the break, so only that first one is reported.
    missingId: {
      id = R.id.home_way_button;
      LinearLayout homeWayButton = ViewBindings.findChildViewById(rootView, id);
      if (homeWayButton == null) {
        break missingId;
      }

      id = R.id.widget_button;
      LinearLayout widgetButton = ViewBindings.findChildViewById(rootView, id);
      if (widgetButton == null) {
        break missingId;
      }

      id = R.id.widget_digital_clock_widget;
      LinearLayout widgetDigitalClockWidget = ViewBindings.findChildViewById(rootView, id);
      if (widgetDigitalClockWidget == null) {
        break missingId;
      }

      // The three LinearLayout arguments are positional, so their order must match the
      // constructor's parameters or the fields silently swap views.
      return new FragmentWaysStartSettingsBinding((ScrollView) rootView, homeWayButton,
          widgetButton, widgetDigitalClockWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
