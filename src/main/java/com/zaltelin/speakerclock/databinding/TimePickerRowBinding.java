/*
 * Binds the time_picker_row layout to typed view fields. The inflate overloads build the view tree
 * and pass its root to bind. bind looks up the two required text views by id and either returns a
 * binding holding them or throws with the name of the first id it could not find. The root
 * LinearLayout is exposed both as getRoot() and as the timePicker field.
 */
package com.zaltelin.speakerclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zaltelin.speakerclock.R;

public final class TimePickerRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout timePicker;

  @NonNull
  public final MaterialTextView timePickerDescription;

  @NonNull
  public final MaterialTextView timePickerTitle;

  private TimePickerRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout timePicker,
      @NonNull MaterialTextView timePickerDescription, @NonNull MaterialTextView timePickerTitle) {
    this.rootView = rootView;
    this.timePicker = timePicker;
    this.timePickerDescription = timePickerDescription;
    this.timePickerTitle = timePickerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row itself rather than the parent, so bind receives
    // the row's root; attaching is then done by hand.
    View root = inflater.inflate(R.layout.time_picker_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerRowBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required child view is missing.
    int id;
    missingId: {
      // The root itself serves as the timePicker view, so the cast requires the layout's root to
      // be a LinearLayout.
      LinearLayout timePicker = (LinearLayout) rootView;

      id = R.id.timePickerDescription;
      MaterialTextView timePickerDescription = ViewBindings.findChildViewById(rootView, id);
      if (timePickerDescription == null) {
        break missingId;
      }

      id = R.id.timePickerTitle;
      MaterialTextView timePickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (timePickerTitle == null) {
        break missingId;
      }

      return new TimePickerRowBinding((LinearLayout) rootView, timePicker, timePickerDescription,
          timePickerTitle);
    }
    // id still holds the last id looked up, so the message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
