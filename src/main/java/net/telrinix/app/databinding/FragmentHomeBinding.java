/*
 * Binds the views of the home screen layout, whose root is a SwipeRefreshLayout, into public
 * fields that HomeFragment drives. These are the banner pager and its container, three app lists
 * with their titles, a progress bar, and an error text with a retry button. inflate builds
 * R.layout.fragment_home and passes the root to bind. bind finds eleven children by id in a fixed
 * order and throws a NullPointerException naming the first one absent. getRoot and swipeRefresh
 * return the same view.
 */
package net.telrinix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import net.telrinix.app.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ViewPager2 bannerPager;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvFeatured;

  @NonNull
  public final RecyclerView rvNew;

  @NonNull
  public final RecyclerView rvUpdates;

  /**
   * Not found by id: it is the root view, so it refers to the same object as rootView and getRoot.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvMyUpdatesTitle;

  @NonNull
  public final TextView tvNewTitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull ViewPager2 bannerPager,
      @NonNull MaterialButton btnRetry, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvFeatured, @NonNull RecyclerView rvNew,
      @NonNull RecyclerView rvUpdates, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvError, @NonNull TextView tvMyUpdatesTitle, @NonNull TextView tvNewTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bannerPager = bannerPager;
    this.btnRetry = btnRetry;
    this.progressBar = progressBar;
    this.rvFeatured = rvFeatured;
    this.rvNew = rvNew;
    this.rvUpdates = rvUpdates;
    this.swipeRefresh = swipeRefresh;
    this.tvError = tvError;
    this.tvMyUpdatesTitle = tvMyUpdatesTitle;
    this.tvNewTitle = tvNewTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; adding the root to it is done
    // separately below when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the throw below, with
    // id still set to the id of the view that was not found; lookups run in the order listed, so
    // an earlier missing view hides any later ones.
    missingId: {
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bannerPager;
      ViewPager2 bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvFeatured;
      RecyclerView rvFeatured = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatured == null) {
        break missingId;
      }

      id = R.id.rvNew;
      RecyclerView rvNew = ViewBindings.findChildViewById(rootView, id);
      if (rvNew == null) {
        break missingId;
      }

      id = R.id.rvUpdates;
      RecyclerView rvUpdates = ViewBindings.findChildViewById(rootView, id);
      if (rvUpdates == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvMyUpdatesTitle;
      TextView tvMyUpdatesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyUpdatesTitle == null) {
        break missingId;
      }

      id = R.id.tvNewTitle;
      TextView tvNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to SwipeRefreshLayout and passed twice, once as rootView and once as
      // swipeRefresh; a root of another type throws ClassCastException here.
      return new FragmentHomeBinding((SwipeRefreshLayout) rootView, bannerContainer, bannerPager,
          btnRetry, progressBar, rvFeatured, rvNew, rvUpdates, (SwipeRefreshLayout) rootView,
          tvError, tvMyUpdatesTitle, tvNewTitle, tvTitle);
    }
    // getResourceName turns the integer id into its resource name, so the message shows the
    // readable package:type/entry form rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
