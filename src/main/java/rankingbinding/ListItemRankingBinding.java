/*
 * Binds one ranking row from a RankingUiModel. The constructor maps ten tagged views to slots,
 * setUiModel stores the model and sets bit 0, and executeBindings writes every view when either
 * bit is set. Views are found by the layout's binding tags, not by id, because mapBindings gets no
 * id table.
 */
package rankingbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.glide.ImageBindingAdapter;

import com.galritec.R;

import ranking.RankingUiModel;

/**
 * Binding of list_item_ranking, one ranking row: slots 0 root, 1 rank, 2 up/down mark, 3 cover,
 * 4 title, 5 author, 6 like count, 7 favourite count, 8 comic type icon, 9 note.
 */
public class ListItemRankingBinding extends ViewDataBinding {
  @NonNull public final TextView rankText;
  @NonNull public final TextView triangleText;
  @NonNull public final ImageView coverImage;
  @NonNull public final TextView titleText;
  @NonNull public final TextView authorText;
  @NonNull public final TextView likeCountText;
  @NonNull public final TextView favoriteCountText;
  @NonNull public final ImageView typeIcon;
  @NonNull public final TextView noteText;

  @Nullable
  private RankingUiModel mUiModel;

  // bit 0: uiModel, bit 1: full rebind
  private long mDirtyFlags = -1;

  public ListItemRankingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots with no includes and no id table, so every slot comes from a binding tag in the
    // layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
  }

  private ListItemRankingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    rankText = (TextView) bindings[1];
    triangleText = (TextView) bindings[2];
    coverImage = (ImageView) bindings[3];
    titleText = (TextView) bindings[4];
    authorText = (TextView) bindings[5];
    likeCountText = (TextView) bindings[6];
    favoriteCountText = (TextView) bindings[7];
    typeIcon = (ImageView) bindings[8];
    noteText = (TextView) bindings[9];
    // Clears those tags after mapping, so the views carry no binding tags later.
    for (Object view : bindings) {
      ((View) view).setTag(null);
    }
    // Tags the root with this binding so that bind can find it when the row is reused.
    setRootTag(root);
    invalidateAll();
  }

  @NonNull
  public static ListItemRankingBinding bind(@NonNull View view) {
    // Checks the view against list_item_ranking and returns the binding already on it, or a new
    // one.
    return (ListItemRankingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.list_item_ranking);
  }

  public void setUiModel(@Nullable RankingUiModel uiModel) {
    this.mUiModel = uiModel;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    // Notifies with id 34, the same id that setVariable accepts for the model.
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A full rebind sets only bit 1, which mask 3 in executeBindings still catches.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (34 == variableId) {
      setUiModel((RankingUiModel) variable);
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
    RankingUiModel uiModel = mUiModel;
    // A null model skips the block, so a recycled row keeps the previous model's text and images
    // until a model is set.
    if ((dirtyFlags & 3L) != 0 && uiModel != null) {
      TextViewBindingAdapter.setText(rankText, uiModel.getCurrentRanking());
      TextViewBindingAdapter.setText(triangleText, uiModel.getUpDownTriangle());
      ImageBindingAdapter.loadImage(coverImage, uiModel.getImageUrl(), 0, 0, false, 0, 0);
      TextViewBindingAdapter.setText(titleText, uiModel.getTitle());
      TextViewBindingAdapter.setText(authorText, uiModel.getAuthorName());
      TextViewBindingAdapter.setText(likeCountText, uiModel.getLikeCount());
      TextViewBindingAdapter.setText(favoriteCountText, uiModel.getFavoriteCount());
      // When isWebtoon is true the row gets the webtoon icon, otherwise the manga icon, resolved
      // through the row's own context.
      typeIcon.setImageDrawable(AppCompatResources.getDrawable(typeIcon.getContext(),
          uiModel.isWebtoon() ? R.drawable.ic_webtoon : R.drawable.ic_manga));
      TextViewBindingAdapter.setText(noteText, uiModel.getNote());
      // A null note collapses the line so the row shrinks, and any non-null note shows it.
      noteText.setVisibility(uiModel.getNote() == null ? View.GONE : View.VISIBLE);
    }
  }
}
