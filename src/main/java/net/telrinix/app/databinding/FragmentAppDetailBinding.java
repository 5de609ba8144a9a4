/*
 * Binds the app detail layout, whose root is a ScrollView, to thirteen typed child fields: back
 * and download controls, the icon, two LinearLayout containers, a progress bar and seven text
 * views. Callers obtain a binding only through inflate or bind. bind looks up each child in a
 * fixed order and reports the first absent one. When all are present, it passes them to the
 * private constructor in that same order. getRoot returns the ScrollView the tree was built from.
 */
package net.telrinix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.telrinix.app.R;

public final class FragmentAppDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llTutorials;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescriptionLabel;

  @NonNull
  public final TextView tvDownloads;

  @NonNull
  public final TextView tvTutorialsLabel;

  @NonNull
  public final TextView tvVersion;

  /**
   * Parameter order matches the order in which bind finds the views. Swapping two arguments of the
   * same type, such as two TextViews, would still compile but bind the wrong views to the fields.
   */
  private FragmentAppDetailBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnDownload, @NonNull ImageView ivAppIcon,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llTutorials,
      @NonNull ProgressBar progressBar, @NonNull TextView tvAppName, @NonNull TextView tvCategory,
      @NonNull TextView tvDescription, @NonNull TextView tvDescriptionLabel,
      @NonNull TextView tvDownloads, @NonNull TextView tvTutorialsLabel,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDownload = btnDownload;
    this.ivAppIcon = ivAppIcon;
    this.llInfo = llInfo;
    this.llTutorials = llTutorials;
    this.progressBar = progressBar;
    this.tvAppName = tvAppName;
    this.tvCategory = tvCategory;
    this.tvDescription = tvDescription;
    this.tvDescriptionLabel = tvDescriptionLabel;
    this.tvDownloads = tvDownloads;
    this.tvTutorialsLabel = tvTutorialsLabel;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the root is added to parent below only if
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_app_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Thirteen lookups follow, and each stores its id in id before searching. When the block is
    // left by break, id therefore belongs to the missing view, and the code after the block uses
    // it in the error.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById is generic, so the expected type comes from this local. A view of
      // another class under that id fails with ClassCastException here instead of yielding null.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      MaterialButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llTutorials;
      LinearLayout llTutorials = ViewBindings.findChildViewById(rootView, id);
      if (llTutorials == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDescriptionLabel;
      TextView tvDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.tvDownloads;
      TextView tvDownloads = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloads == null) {
        break missingId;
      }

      id = R.id.tvTutorialsLabel;
      TextView tvTutorialsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialsLabel == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Only reached when all thirteen lookups succeeded. The root is cast rather than searched
      // and must be a ScrollView.
      return new FragmentAppDetailBinding((ScrollView) rootView, btnBack, btnDownload, ivAppIcon,
          llInfo, llTutorials, progressBar, tvAppName, tvCategory, tvDescription,
          tvDescriptionLabel, tvDownloads, tvTutorialsLabel, tvVersion);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
