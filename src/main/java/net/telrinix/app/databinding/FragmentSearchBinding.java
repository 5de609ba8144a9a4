/*
 * Binds the search screen layout, rooted in a LinearLayout, to fields for a TextInputEditText and
 * a TextInputLayout, a results list and a TextView. inflate builds R.layout.fragment_search,
 * attaches it to the parent only when asked, and calls bind. bind resolves the four children by id
 * in order and throws a NullPointerException naming the first one not found.
 */
package net.telrinix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.telrinix.app.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the Material TextInputEditText, so a plain EditText under this id would fail the
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final RecyclerView rvSearchResults;

  @NonNull
  public final TextInputLayout tilSearch;

  @NonNull
  public final TextView tvEmpty;

  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText etSearch,
      @NonNull RecyclerView rvSearchResults, @NonNull TextInputLayout tilSearch,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rvSearchResults = rvSearchResults;
    this.tilSearch = tilSearch;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rvSearchResults;
      RecyclerView rvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResults == null) {
        break missingId;
      }

      id = R.id.tilSearch;
      TextInputLayout tilSearch = ViewBindings.findChildViewById(rootView, id);
      if (tilSearch == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Only reached when all four lookups succeed; the root must be a LinearLayout for this cast
      // to pass.
      return new FragmentSearchBinding((LinearLayout) rootView, etSearch, rvSearchResults,
          tilSearch, tvEmpty);
    }
    // Resolves the id of the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
