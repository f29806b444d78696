/*
 * Binds the fragment_way_home_button layout, exposing its LinearLayout root plus a Button, a
 * CheckBox and a TextView. bind finds the three children in a fixed order, keeping the ID being
 * tried in id, and throws a NullPointerException naming the first absent one; otherwise it returns
 * a binding whose fields are all set.
 */
package com.zaltelin.speakerclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelin.speakerclock.R;

public final class FragmentWayHomeButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonGoDigitalAssistants;

  /**
   * Typed as CheckBox, so the layout element under this ID must be a CheckBox or subclass or the
   * lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final CheckBox checkBoxPermissions;

  @NonNull
  public final TextView tempText;

  private FragmentWayHomeButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonGoDigitalAssistants, @NonNull CheckBox checkBoxPermissions,
      @NonNull TextView tempText) {
    this.rootView = rootView;
    this.buttonGoDigitalAssistants = buttonGoDigitalAssistants;
    this.checkBoxPermissions = checkBoxPermissions;
    this.tempText = tempText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWayHomeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given it only sets the root's layout params; the root joins the parent only
   * through addView, so attachToParent true with a null parent fails there.
   */
  @NonNull
  public static FragmentWayHomeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_way_home_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWayHomeButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Order matters for the message only: with checkBoxPermissions and tempText both missing, the
    // break happens at the CheckBox check and the error names checkBoxPermissions.
    missingId: {
      id = R.id.buttonGoDigitalAssistants;
      Button buttonGoDigitalAssistants = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoDigitalAssistants == null) {
        break missingId;
      }

      id = R.id.checkBoxPermissions;
      CheckBox checkBoxPermissions = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPermissions == null) {
        break missingId;
      }

      id = R.id.tempText;
      TextView tempText = ViewBindings.findChildViewById(rootView, id);
      if (tempText == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout; another root type throws
      // ClassCastException.
      return new FragmentWayHomeButtonBinding((LinearLayout) rootView, buttonGoDigitalAssistants,
          checkBoxPermissions, tempText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
