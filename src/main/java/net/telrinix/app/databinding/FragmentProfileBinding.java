/*
 * Binds the profile screen layout, rooted in a ScrollView, into public fields for a logout button,
 * a LinearLayout card and seven TextViews that ProfileFragment fills. inflate builds
 * R.layout.fragment_profile without attaching and then hands the root to bind. bind finds nine
 * children by id in declaration order and stops at the first null. It then throws a
 * NullPointerException whose message names that view's resource.
 */
package net.telrinix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.telrinix.app.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnLogout;

  /**
   * Looked up as a LinearLayout; if the layout gives this id to another view type, the assignment
   * in bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout cardSubscription;

  @NonNull
  public final TextView tvAndroid;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvExpiry;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubDays;

  @NonNull
  public final TextView tvSubStatus;

  private FragmentProfileBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnLogout,
      @NonNull LinearLayout cardSubscription, @NonNull TextView tvAndroid, @NonNull TextView tvCode,
      @NonNull TextView tvDevice, @NonNull TextView tvExpiry, @NonNull TextView tvName,
      @NonNull TextView tvSubDays, @NonNull TextView tvSubStatus) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.cardSubscription = cardSubscription;
    this.tvAndroid = tvAndroid;
    this.tvCode = tvCode;
    this.tvDevice = tvDevice;
    this.tvExpiry = tvExpiry;
    this.tvName = tvName;
    this.tvSubDays = tvSubDays;
    this.tvSubStatus = tvSubStatus;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would return the parent instead of the layout root, so the
    // root is inflated detached and added with addView only when asked.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first; a null result breaks out of this block with that id kept, so
    // the message names the missing view. With tvExpiry absent, for instance, the lookups of
    // tvName, tvSubDays and tvSubStatus never run.
    missingId: {
      id = R.id.btnLogout;
      MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.cardSubscription;
      LinearLayout cardSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cardSubscription == null) {
        break missingId;
      }

      id = R.id.tvAndroid;
      TextView tvAndroid = ViewBindings.findChildViewById(rootView, id);
      if (tvAndroid == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvDevice;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      TextView tvExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSubDays;
      TextView tvSubDays = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDays == null) {
        break missingId;
      }

      id = R.id.tvSubStatus;
      TextView tvSubStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSubStatus == null) {
        break missingId;
      }

      return new FragmentProfileBinding((ScrollView) rootView, btnLogout, cardSubscription,
          tvAndroid, tvCode, tvDevice, tvExpiry, tvName, tvSubDays, tvSubStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
