/*
 * Declares the abstract binding a tagged-titles fragment holds: the list, the included
 * network-state binding, and the view model slot. A subclass has to supply setVm, and bind turns
 * an already inflated view into this type.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galritec.R;
import com.galritec.ui.comic.tags.ComicTagsViewModel;

import databinding.progress.ProgressBindingBase;

/**
 * Binding of fragment_comic_tags: the tagged titles and the included network state, which follows
 * the view model's load state.
 */
public abstract class FragmentComicTagsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBindingBase networkState;

  /**
   * Only setVm is declared to write it, and this class gives no way to read it back.
   */
  @Nullable
  protected ComicTagsViewModel mVm;

  protected FragmentComicTagsBinding(Object bindingComponent, View root, int localFieldCount,
      RecyclerView list, ProgressBindingBase networkState) {
    super(bindingComponent, root, localFieldCount);
    this.list = list;
    this.networkState = networkState;
  }

  public abstract void setVm(@Nullable ComicTagsViewModel vm);

  @NonNull
  public static FragmentComicTagsBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from fragment_comic_tags. getDefaultComponent
    // supplies the app-wide binding component, which stays null unless one was set.
    return (FragmentComicTagsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_comic_tags);
  }
}
