// Stand-in for androidx.viewbinding (Maven Central does not serve it): the type that the
// binding classes in databinding/ implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
