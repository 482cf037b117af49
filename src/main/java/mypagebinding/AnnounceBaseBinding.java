/*
 * Declares the announcement screen's list and pull-to-refresh views plus its view model variable,
 * for a subclass that observes the view model and wires up the views. The static inflate creates
 * the binding from the fragment_mypage_announce layout through DataBindingUtil.
 */
package mypagebinding;

import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galritec.ui.mypage.announce.MyPageAnnounceViewModel;

public abstract class AnnounceBaseBinding extends ViewDataBinding {
public static final int includeId = 0;
public AnnounceBaseBinding(
final Object bindingComponent, final View root_, 
final RecyclerView recyclerView, 
final SwipeRefreshLayout refreshLayout
) {

  // Reserves two local field slots, which the subclass uses for the two LiveData values it
  // watches, ids 0 and 1.
  super(bindingComponent, root_, 2);
  this.recyclerView = recyclerView
  ;
  this.refreshLayout = refreshLayout
  ;
}
@NonNull public final RecyclerView recyclerView;
@NonNull public final SwipeRefreshLayout refreshLayout;
public MyPageAnnounceViewModel viewModel;
public abstract void setViewModel(final MyPageAnnounceViewModel viewModel);
@NonNull
public static AnnounceBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
  return DataBindingUtil.inflate(inflater, com.galritec.R.layout.fragment_mypage_announce, root, attachToRoot);
}
}
