// A stand-in for androidx.viewbinding.ViewBinding used by this app's generated-style bindings.
package androidx.viewbinding;

import android.view.View;

/** A typed holder of one inflated layout; getRoot is that layout's top view. */
public interface ViewBinding {
    View getRoot();
}
