/*
 * Declares an announcement list row with title and content texts and a divider, plus an
 * AnnounceUiModel item variable that a subclass binds. The static bind attaches the binding to an
 * existing view of the list_item_announce layout, using the default component.
 */
package mypagebinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import mypage.announce.AnnounceUiModel;

public abstract class DividerItemBaseBinding extends ViewDataBinding {
public static final int includeId = 0;
public DividerItemBaseBinding(
final Object bindingComponent, final View root_, 
final TextView contentText, 
final View divider, 
final TextView titleText
) {

  super(bindingComponent, root_, 0);
  this.contentText = contentText
  ;
  this.divider = divider
  ;
  this.titleText = titleText
  ;
}
@NonNull public final TextView contentText;
@NonNull public final View divider;
@NonNull public final TextView titleText;
/**
 * May be null; the subclass then clears both texts.
 */
public AnnounceUiModel item;
public abstract void setItem(final AnnounceUiModel item);
@NonNull
public static DividerItemBaseBinding bind(@NonNull View view) {
  return (DividerItemBaseBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.galritec.R.layout.list_item_announce);
}
}
