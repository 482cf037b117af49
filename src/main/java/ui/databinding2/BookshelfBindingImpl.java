/*
 * Binds the read-comics screen to a ReadComicsViewModel. Three LiveData flags drive the refresh
 * spinner, whether pull-to-refresh is enabled, and whether the included empty view is hidden. Each
 * LiveData change, a new model and a full invalidation set their own dirtyFlags bit, and
 * executeBindings re-reads only the values tied to the dirty bits. This binding is also the
 * callback given to BookshelfAdapter and BookshelfRefreshListener, and it forwards invoke and
 * onRefresh to the model's dispatch.
 */
package ui.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galritec.R;

import app.bookshelf.read.ReadComicsViewModel;
import app.sylevex.SyleVexState;

import app.view.ViewExtensionsKt;

import databinding.progress.StringBindingBase;

import ui.pagination.LoadMoreHelper;

import callback.BookshelfAdapter;
import callback.BookshelfRefreshListener;

public final class BookshelfBindingImpl extends BookshelfBinding
      implements BookshelfAdapter.ItemClickListener, BookshelfRefreshListener.RefreshCallback {
   public static final ViewDataBinding.IncludedLayouts sIncludes;

   static {
      // Four binding slots: slot 1, the FrameLayout, hosts the view_empty include, and the
      // include's binding lands in slot 3.
      sIncludes = new ViewDataBinding.IncludedLayouts(4);
      String[] includes = {"view_empty"};
      sIncludes.setIncludes(1, includes, new int[] {3}, new int[] {R.layout.view_empty});
   }

   public final StringBindingBase emptyStateBinding;

   @NonNull
   public final FrameLayout emptyContainer;

   public final BookshelfAdapter bookshelfAdapter;

   public final BookshelfRefreshListener refreshListener;

   /**
    * Bits: 0x1 refreshing, 0x2 editing and 0x4 empty are set by onFieldChange for LiveData slots 0
    * to 2. 0x8 is a new model. 0x10 is a full invalidation, which also runs the one-time setup.
    */
   public long dirtyFlags = -1L;

   public BookshelfBindingImpl(DataBindingComponent component, @NonNull View root) {
      this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, null));
   }

   private BookshelfBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[0]);

      this.emptyContainer = (FrameLayout) bindings[1];
      this.emptyContainer.setTag(null);
      this.emptyStateBinding = (StringBindingBase) bindings[3];
      // Makes the include's rebind requests go through this binding's pass.
      setContainedBinding(emptyStateBinding);
      this.recyclerView.setTag(null);
      this.swipeRefresh.setTag(null);

      root.setTag(R.id.dataBinding, this);

      // Both helpers receive this binding as their callback.
      bookshelfAdapter = new BookshelfAdapter(this);
      refreshListener = new BookshelfRefreshListener(this);

      invalidateAll();
   }

   @Override
   public void setLifecycleOwner(LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      // The include gets the same owner, so any LiveData it binds follows the same lifecycle.
      emptyStateBinding.setLifecycleOwner(owner);
   }

   /**
    * Map field ids to their observed flag bit on this binding instance.
    */
   @Override
   protected boolean onFieldChange(int fieldIndex, Object fieldReference, int fieldId) {
      switch (fieldIndex) {
         case 0: {
            LiveData<Boolean> local = (LiveData<Boolean>) fieldReference;
            // LiveData changes arrive with fieldId 0. Any other id returns false, so no rebind is
            // requested.
            if (fieldId == 0) {
               synchronized (this) {
                  dirtyFlags |= 1L;
               }
               return true;
            }
            return false;
         }

         case 1: {
            LiveData<Boolean> local = (LiveData<Boolean>) fieldReference;
            if (fieldId == 0) {
               synchronized (this) {
                  dirtyFlags |= 2L;
               }
               return true;
            }
            return false;
         }

         case 2: {
            LiveData<Boolean> local = (LiveData<Boolean>) fieldReference;
            if (fieldId == 0) {
               synchronized (this) {
                  dirtyFlags |= 4L;
               }
               return true;
            }
            return false;
         }

         default: {
            return false;
         }
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // 37 is the id setViewModel notifies.
      if (37 == variableId) {
         setViewModel((ReadComicsViewModel) variable);
         return true;
      }
      return false;
   }

   /** Load more (the list reached its end): the next page. */
   @Override
   public void invoke() {
      ReadComicsViewModel localViewModel = viewModel;
      // With no model set, the event is dropped.
      if (localViewModel != null) {
         localViewModel.dispatch(SyleVexState.SyleVexSuccess.INSTANCE);
      }
   }

   /** Pull to refresh: the list from its start. */
   @Override
   public void onRefresh() {
      ReadComicsViewModel localViewModel = viewModel;
      if (localViewModel != null) {
         localViewModel.dispatch(SyleVexState.SyleVexEmpty.INSTANCE);
      }
   }

   @Override
   public void setViewModel(ReadComicsViewModel viewModel) {
      this.viewModel = viewModel;

      synchronized (this) {
         // Bit 0x8 re-reads all three LiveData and registers the new model's instances, but skips
         // the one-time setup.
         dirtyFlags |= 8;
      }

      notifyPropertyChanged(37);

      super.requestRebind();
   }

   /**
    * Pushes the current view model values into the views whose dirty bits are set.
    */
   @Override
   public void executeBindings() {
      long localDirtyFlags;
      synchronized (this) {
         localDirtyFlags = dirtyFlags;
         dirtyFlags = 0L;
      }

      ReadComicsViewModel localViewModel = viewModel;

      // Extracts bit 0x10: flags 0x18 give 1, flags 0x08 give 0.
      long localDirty = (localDirtyFlags >> 4) % 2;
      // colorPrimary is only needed on a full pass, because the setup block that uses accent runs
      // only then.
      int accent = localDirty != 0 ? R.attr.colorPrimary : (0);

      boolean editMode;
      boolean hideEmpty;
      boolean refreshing_;

      // Dirty Flags

      if ((localDirtyFlags & 0x1fL) != 0) {
         // 0x19 is the refreshing bit, a new model or a full pass. The next two tests pair bits
         // 0x2 and 0x4 with the same two bits.
         if ((localDirtyFlags & 0x19L) != 0) {
            LiveData<Boolean> localRefreshing = localViewModel != null ? localViewModel.getRefreshing() : null;
            // Replaces whatever LiveData slot 0 observed before, so a previous model's LiveData
            // stops triggering rebinds.
            updateLiveDataRegistration(0, localRefreshing);
            // A null LiveData or a null value unboxes to false.
            refreshing_ = ViewDataBinding.safeUnbox(localRefreshing != null ? localRefreshing.getValue() : null);
         } else {
            refreshing_ = false;
         }

         if ((localDirtyFlags & 0x1aL) != 0) {
            LiveData<Boolean> localIsEditing = localViewModel != null ? localViewModel.isEditing() : null;
            updateLiveDataRegistration(1, localIsEditing);
            boolean local = ViewDataBinding.safeUnbox(localIsEditing != null ? localIsEditing.getValue() : null);
            // editMode is true when not editing and enables pull-to-refresh, so refreshing is off
            // while the list is being edited.
            editMode = ViewDataBinding.safeUnbox(!local);
         } else {
            editMode = false;
         }

         if ((localDirtyFlags & 0x1cL) != 0) {
            LiveData<Boolean> localIsEmpty = localViewModel != null ? localViewModel.isEmpty() : null;
            updateLiveDataRegistration(2, localIsEmpty);
            boolean local = ViewDataBinding.safeUnbox(localIsEmpty != null ? localIsEmpty.getValue() : null);
            // hideEmpty is true when the list is not empty. A missing value counts as not empty,
            // so the empty view is then hidden.
            hideEmpty = ViewDataBinding.safeUnbox(!local);
         } else {
            hideEmpty = false;
         }
      } else {
         editMode = false;
         hideEmpty = false;
         refreshing_ = false;
      }

      // Binding Calls

      if (localDirty != 0) {
         // One-time setup, run only after invalidateAll: empty message, fixed-size list, load-more
         // hookup, colours and refresh listener.
         emptyStateBinding.setText(getRoot().getResources()
               .getString(R.string.bookshelf_read_empty_message));
         recyclerView.setHasFixedSize(true);
         LoadMoreHelper.attachLoadMore(recyclerView, bookshelfAdapter);
         ViewExtensionsKt.applyColorScheme(swipeRefresh, accent);
         swipeRefresh.setOnRefreshListener(refreshListener);
      }

      if ((localDirtyFlags & 0x1cL) != 0) {
         ViewExtensionsKt.setInvisible(emptyStateBinding.getRoot(), hideEmpty);
      }
      if ((localDirtyFlags & 0x1aL) != 0) {
         swipeRefresh.setEnabled(editMode);
      }
      if ((localDirtyFlags & 0x19L) != 0) {
         swipeRefresh.setRefreshing(refreshing_);
      }
      // Runs the include's pending bindings now, so the message set above shows in the same pass.
      executeBindingsOn(emptyStateBinding);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (dirtyFlags != 0) {
            return true;
         }
      }

      if (emptyStateBinding.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Assigning drops pending field bits, but 0x10 passes every mask, so all three values are
         // re-read anyway.
         dirtyFlags = 0x10L;
      }

      emptyStateBinding.invalidateAll();
      requestRebind();
   }
}
