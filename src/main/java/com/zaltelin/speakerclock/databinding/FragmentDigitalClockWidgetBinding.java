/*
 * Binds the fragment_digital_clock_widget layout, whose root is a ScrollView holding the
 * buttonAddWidget Button. Either inflate overload produces the view and hands it to bind, which
 * returns a binding with both views set or throws naming the missing ID.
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

public final class FragmentDigitalClockWidgetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The same ID is also bound by FragmentWayWidgetButtonBinding; each class resolves it only
   * inside its own root, so the two never clash.
   */
  @NonNull
  public final Button buttonAddWidget;

  private FragmentDigitalClockWidgetBinding(@NonNull ScrollView rootView,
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
  public static FragmentDigitalClockWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalClockWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attach set to false, the inflater uses the parent only to build layout
    // params; attaching happens in the addView call when requested.
    View root = inflater.inflate(R.layout.fragment_digital_clock_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalClockWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonAddWidget;
      Button buttonAddWidget = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddWidget == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; another root type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentDigitalClockWidgetBinding((ScrollView) rootView, buttonAddWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
