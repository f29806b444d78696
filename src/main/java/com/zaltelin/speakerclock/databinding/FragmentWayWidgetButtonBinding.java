/*
 * Binds the fragment_way_widget_button layout: a ScrollView root holding the buttonAddWidget
 * Button. Inflation always ends in bind, which returns a binding with both views set or throws
 * naming the missing ID.
 */
package com.zaltelin.speakerclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelin.speakerclock.R;

public final class FragmentWayWidgetButtonBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Resolved within this layout's root only, so sharing the ID with
   * FragmentDigitalClockWidgetBinding causes no conflict.
   */
  @NonNull
  public final Button buttonAddWidget;

  private FragmentWayWidgetButtonBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonAddWidget) {
    this.rootView = rootView;
    this.buttonAddWidget = buttonAddWidget;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWayWidgetButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWayWidgetButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout params; the explicit addView below does
    // the attaching when asked.
    View root = inflater.inflate(R.layout.fragment_way_widget_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWayWidgetButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonAddWidget;
      // Searches the children of rootView and their descendants, never rootView itself, so the
      // button must sit below the ScrollView.
      Button buttonAddWidget = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddWidget == null) {
        break missingId;
      }

      return new FragmentWayWidgetButtonBinding((ScrollView) rootView, buttonAddWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: without the button, the message ends with the package name followed by
    // id/buttonAddWidget.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
