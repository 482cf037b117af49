/*
 * A binding that holds the ad list's toolbar and RecyclerView plus one variable, a list of
 * ComicAdTitle. setAdTitles, or setVariable with id 39, marks it dirty and asks for a rebind;
 * executeBindings then gives the RecyclerView a new AdTitlesAdapter over the current list. Each
 * row is a ListAdItemBinding filled from one title and bound at once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galritec.R;
import com.galritec.data.entity.ComicAdTitle;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.Collections;
import java.util.List;

/**
 * Binding of fragment_ad_list: slots 0 root, 1 the top app bar, 2 the list of ad titles, one
 * list_ad_item row per title.
 */
public class FragmentAdListBinding extends ViewDataBinding {
  @NonNull public final MaterialToolbar topAppBar;
  @NonNull public final RecyclerView list;

  @Nullable
  private List<ComicAdTitle> mAdTitles;

  // bit 0: adTitles, bit 1: full rebind
  private long mDirtyFlags = -1;

  public FragmentAdListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // With a null id table, mapBindings alone places the views in the 3 slots; the constructor
    // reads slot 1 as the toolbar and slot 2 as the list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private FragmentAdListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    topAppBar = (MaterialToolbar) bindings[1];
    list = (RecyclerView) bindings[2];
    // Every slot must hold a View, because each one, root included, is cast and has its tag
    // cleared before setRootTag records the binding.
    for (Object view : bindings) {
      ((View) view).setTag(null);
    }
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static FragmentAdListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates through ViewDataBinding with the app's default DataBindingComponent; with
    // attachToRoot true the new root is added to root's children.
    return ViewDataBinding.<FragmentAdListBinding>inflateInternal(inflater, R.layout.fragment_ad_list, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public void setAdTitles(@Nullable List<ComicAdTitle> adTitles) {
    // The list is stored as given, not copied; changing it later notifies nothing, so call
    // setAdTitles again to rebuild the adapter.
    this.mAdTitles = adTitles;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (39 == variableId) {
      setAdTitles((List<ComicAdTitle>) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    List<ComicAdTitle> adTitles = mAdTitles;
    // Either bit triggers a rebuild. Example: setAdTitles with a two-title list sets bit 0, 1 & 3
    // is non-zero, and the list gets a fresh adapter showing two rows; a null list gives an
    // adapter with zero rows. Each rebuild replaces the previous adapter.
    if ((dirtyFlags & 3L) != 0) {
      list.setAdapter(new AdTitlesAdapter(adTitles == null ? Collections.emptyList() : adTitles));
    }
  }

  /** The list's rows: each ad title in a list_ad_item. */
  static final class AdTitlesAdapter extends RecyclerView.Adapter<AdTitlesAdapter.Holder> {
    /**
     * Shares the list passed in; getItemCount and onBindViewHolder read it directly.
     */
    private final List<ComicAdTitle> adTitles;

    AdTitlesAdapter(List<ComicAdTitle> adTitles) {
      this.adTitles = adTitles;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView adds the row view itself, while parent still
      // supplies its layout params.
      return new Holder(ListAdItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
      holder.binding.setAdTitle(adTitles.get(position));
      // Applies the new title now rather than on the next frame, so a recycled row never shows its
      // previous title when it is laid out.
      holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
      return adTitles.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
      /**
       * Kept so onBindViewHolder can set the title without looking up views again.
       */
      final ListAdItemBinding binding;

      Holder(ListAdItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
      }
    }
  }
}
