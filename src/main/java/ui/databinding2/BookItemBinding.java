/*
 * Declares the typed view handles and the ReadComicUiModel variable for one read-history list row;
 * the generated subclass fills the fields from the inflated layout and pushes model values into
 * them. bind casts ViewDataBinding's result for list_item_read_history, so the view passed in must
 * come from that layout.
 */
package ui.databinding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.bookshelf.read.ReadComicUiModel;

public abstract class BookItemBinding extends ViewDataBinding     {
   /**
    * Passed to the superclass as the number of observed fields; a row observes none, so this is 0.
    */
   public static final int NO_VIEWS = 0;

   public ReadComicUiModel viewModel;

   @NonNull
   public final CheckBox checkBox;

   @NonNull
   public final TextView titleView;

   @NonNull
   public final ImageView thumbnailView;

   @NonNull
   public final TextView subtitleView;

   @NonNull
   public final TextView pageCountView;

   @NonNull
   public final TextView dateView;

   @NonNull
   public final TextView authorView;

   @NonNull
   public final TextView priceView;

   @NonNull
   public final View divider;

   /**
    * The subclass passes views in the order it pulls them from its bindings array. Two arguments
    * of the same type swapped would still compile but would wire the wrong view.
    */
   public BookItemBinding(Object component, View view, TextView titleView, ImageView thumbnailView,
         CheckBox checkBox, View divider, TextView subtitleView, TextView pageCountView, TextView dateView,
         TextView authorView, TextView priceView) {
      super(component, view, NO_VIEWS);

      this.titleView = titleView;
      this.thumbnailView = thumbnailView;
      this.checkBox = checkBox;
      this.divider = divider;
      this.subtitleView = subtitleView;
      this.pageCountView = pageCountView;
      this.dateView = dateView;
      this.authorView = authorView;
      this.priceView = priceView;
   }

   public abstract void setViewModel(ReadComicUiModel viewModel);

   @NonNull
   public static BookItemBinding bind(@NonNull View view) {
      return (BookItemBinding) bind(DataBindingUtil.getDefaultComponent(), view,
            com.galritec.R.layout.list_item_read_history);
   }
}
