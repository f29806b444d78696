/*
 * Binds the content_main layout, giving typed access to its ConstraintLayout root and the
 * FragmentContainerView that hosts fragments. Callers inflate through either overload or bind an
 * existing view; bind does the single lookup and throws with the resource name when the container
 * is absent, so a returned binding always holds both views.
 */
package com.zaltelin.speakerclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltelin.speakerclock.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a FragmentContainerView in the layout; another view class under this ID makes the
   * assignment from findChildViewById throw ClassCastException.
   */
  @NonNull
  public final FragmentContainerView navHostFragmentContentMain;

  private ContentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragmentContentMain) {
    this.rootView = rootView;
    this.navHostFragmentContentMain = navHostFragmentContentMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here; the view joins it solely through
    // the addView call below.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Only one required view, so the block either returns a binding or falls through with id set
    // to the container's ID.
    missingId: {
      id = R.id.nav_host_fragment_content_main;
      FragmentContainerView navHostFragmentContentMain = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentContentMain == null) {
        break missingId;
      }

      return new ContentMainBinding((ConstraintLayout) rootView, navHostFragmentContentMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with the container missing, the message reads Missing required view with ID:
    // followed by the package name and id/nav_host_fragment_content_main.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
