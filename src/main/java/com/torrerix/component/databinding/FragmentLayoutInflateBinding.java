// The view binding for res/layout/fragment_layout_inflate.xml, in the form the view-binding
// generator gives it (no Android Gradle plugin builds here).
package com.torrerix.component.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.torrerix.component.R;

public final class FragmentLayoutInflateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentLayoutInflateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayoutInflateBinding inflate(@NonNull LayoutInflater inflater) {
    return new FragmentLayoutInflateBinding(
        (LinearLayout) inflater.inflate(R.layout.fragment_layout_inflate, null, false));
  }
}
