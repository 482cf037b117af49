/*
 * Declares the list, the swipe-refresh layout and the ReadComicsViewModel variable for the
 * read-comics screen; the generated subclass wires them. bind casts ViewDataBinding's result for
 * fragment_read_comics, so the view must come from that layout.
 */
package ui.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bookshelf.read.ReadComicsViewModel;

public abstract class BookshelfBinding extends ViewDataBinding     {
   public static final int NO_VIEWS = 0;

   public ReadComicsViewModel viewModel;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final SwipeRefreshLayout swipeRefresh;

   public BookshelfBinding(Object component, View view, RecyclerView recyclerView,
         SwipeRefreshLayout swipeRefresh) {
      // 3 is the number of observed fields: the implementation registers refreshing, editing and
      // empty LiveData in slots 0 to 2.
      super(component, view, 3);

      this.recyclerView = recyclerView;
      this.swipeRefresh = swipeRefresh;
   }

   public abstract void setViewModel(ReadComicsViewModel viewModel);

   @NonNull
   public static BookshelfBinding bind(@NonNull View view) {
      return (BookshelfBinding) bind(DataBindingUtil.getDefaultComponent(), view,
            com.galritec.R.layout.fragment_read_comics);
   }
}
