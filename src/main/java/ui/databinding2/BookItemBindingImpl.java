/*
 * Binds one read-history row to a ReadComicUiModel. setViewModel and invalidateAll set bits in
 * dirtyFlags and request a rebind. executeBindings then takes and clears those bits, reads the
 * model once, and writes text, image, checkbox state and checkbox visibility. The checkbox is
 * two-way: checkedListener copies user toggles back into the model, and it is attached only after
 * a full invalidation.
 */
package ui.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.galritec.R;

import app.bookshelf.read.ReadComicUiModel;

import app.common.ViewUtilsKtKt;

import app.glide.ImageBindingAdapter;

import app.view.ViewExtensionsKt;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class BookItemBindingImpl extends BookItemBinding     {
   /**
    * Maps the two views that have ids to their slots in the 11-entry bindings array; mapBindings
    * finds the other views by their binding tags.
    */
   public static final SparseIntArray sViewsWithIds;

   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.divider, 10);
      sViewsWithIds.put(R.id.ticket_label, 9);
   }

   /**
    * Runs when the checkbox state changes. It stores the new state in the model and does nothing
    * when no model is set.
    */
   public InverseBindingListener checkedListener = new InverseBindingListener() {
      @Override
      public void onChange() {
         boolean checked = checkBox.isChecked();
         ReadComicUiModel model = viewModel;
         if (model != null) {
            model.setChecked(checked);
         }
      }
   };

   /**
    * Bit 0x1 means the model was replaced. Bit 0x2 means a full refresh that also reattaches the
    * checkbox listener. Every read and write is done under synchronized(this).
    */
   public long dirtyFlags = -1L;

   public BookItemBindingImpl(DataBindingComponent component, @NonNull View root) {
      this(component, root, ViewDataBinding.mapBindings(component, root, 11, null, sViewsWithIds));
   }

   private BookItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
      // Slot numbers must agree with sViewsWithIds and the layout: slot 10 is the divider and slot
      // 9 the ticket label. A cast fails if the layout puts another view type in a slot.
      super(component, root, (TextView) bindings[5], (ImageView) bindings[2], (CheckBox) bindings[1],
            (View) bindings[10], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[4],
            (TextView) bindings[8], (TextView) bindings[3]);

      // ticket_label is mapped but not bound
      ImageView ticketLabel = (ImageView) bindings[9];

      this.titleView.setTag(null);
      this.thumbnailView.setTag(null);
      this.checkBox.setTag(null);
      this.subtitleView.setTag(null);
      this.pageCountView.setTag(null);

      ((ConstraintLayout) bindings[0]).setTag(null);

      this.dateView.setTag(null);
      this.authorView.setTag(null);
      this.priceView.setTag(null);

      // Lets DataBindingUtil look this binding up from the root view.
      root.setTag(R.id.dataBinding, this);

      // Marks everything dirty, so the first pass fills every view and attaches the checkbox
      // listener.
      invalidateAll();
   }

   /**
    * This binding observes no fields, so nothing is ever marked dirty here.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      // 34 is the id setViewModel notifies.
      if (34 == variableId) {
         setViewModel((ReadComicUiModel) variable);
         return true;
      }
      return false;
   }

   @Override
   protected boolean onFieldChange(int fieldIndex, Object fieldReference, int fieldId) {
      switch (fieldIndex) {

         default: {
            return false;
         }
      }
   }

   @Override
   public void setViewModel(ReadComicUiModel viewModel) {
      this.viewModel = viewModel;

      synchronized (this) {
         // Bit 0x1 refreshes every view on the next pass but does not touch the checkbox listener.
         dirtyFlags |= 1L;
      }

      notifyPropertyChanged(34);

      super.requestRebind();
   }

   /**
    * Pushes the current view model values into the views whose dirty bits are set.
    */
   @Override
   public void executeBindings() {
      // Taking and zeroing the flags under the lock means a setViewModel that arrives during this
      // pass sets fresh bits and gets its own pass.
      long localDirtyFlags;
      synchronized (this) {
         localDirtyFlags = dirtyFlags;
         dirtyFlags = 0L;
      }

      String viewModelAuthor = null;
      String viewModelRecoversAtText = null;
      boolean viewModelIsChecked = false;

      String viewModelImageUrl = null;
      String viewModelLikeCountText = null;
      ReadComicUiModel localViewModel = viewModel;

      String viewModelPublisher = null;

      int viewModelLikeCount = (0);
      String viewModelTitle = null;

      int viewModelFavoriteCount = (0);
      String viewModelFavoriteCountText = null;
      boolean viewModelIsEditing = false;
      boolean hideCheckBox = false;

      // Dirty Flags

      if ((localDirtyFlags & 0x3L) != 0) {
         // With a null model the defaults stand: texts and image URL are null and both counts are
         // 0. isEditing stays false, so the checkbox ends up unchecked and hidden.
         if (localViewModel != null) {
            viewModelLikeCount = localViewModel.getLikeCount();
            viewModelImageUrl = localViewModel.getImageUrl();
            viewModelFavoriteCount = localViewModel.getFavoriteCount();
            viewModelTitle = localViewModel.getTitle();
            viewModelPublisher = localViewModel.getPublisher();
            viewModelIsEditing = localViewModel.isEditing();
            viewModelAuthor = localViewModel.getAuthor();
            viewModelRecoversAtText = localViewModel.getRecoversAtText();
            viewModelIsChecked = localViewModel.isChecked();
         }

         viewModelLikeCountText = ViewUtilsKtKt.formatCompact(viewModelLikeCount);
         viewModelFavoriteCountText = ViewUtilsKtKt.formatCompact(viewModelFavoriteCount);
         // The checkbox shows only while editing: isEditing true gives hideCheckBox false.
         hideCheckBox = !viewModelIsEditing;
      }

      // Binding Calls

      if ((localDirtyFlags & 0x3L) != 0) {
         TextViewBindingAdapter.setText(titleView, viewModelAuthor);
         ImageBindingAdapter.loadImage(thumbnailView, viewModelImageUrl, (0), (0), false, 84, 128);
         CompoundButton button = checkBox;
         // setChecked runs only when the state differs. A real change fires checkedListener, which
         // writes the same value back into the model.
         if (button.isChecked() != viewModelIsChecked) {
            button.setChecked(viewModelIsChecked);
         }
         ViewExtensionsKt.setInvisible(checkBox, hideCheckBox);
         TextViewBindingAdapter.setText(subtitleView, viewModelFavoriteCountText);
         TextViewBindingAdapter.setText(pageCountView, viewModelLikeCountText);
         TextViewBindingAdapter.setText(dateView, viewModelPublisher);
         TextViewBindingAdapter.setText(authorView, viewModelRecoversAtText);
         TextViewBindingAdapter.setText(priceView, viewModelTitle);
      }

      // Only invalidateAll sets 0x2, so the listener is attached on the first pass after
      // construction and not again on each model change.
      if ((localDirtyFlags & 0x2L) != 0) {
         CompoundButton button = checkBox;
         InverseBindingListener listener = checkedListener;
         if (listener == null) {
            button.setOnCheckedChangeListener(null);
         } else {
            CompoundButtonBindingAdapter.setListeners(button, null, listener);
         }
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (dirtyFlags != 0) {
            return true;
         }
      }
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Assigning instead of or-ing drops a pending 0x1, but 0x2 alone passes the 0x3 test, so
         // every view is still refreshed.
         dirtyFlags = 0x2L;
      }

      requestRebind();
   }
}
