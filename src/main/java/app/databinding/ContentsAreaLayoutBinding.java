/*
 * Binds the detail screen's title block: the constructor maps the layout's views into fixed slots
 * and casts each one to its field. One variable, isManga, drives a dirty-flag cycle: the setter or
 * invalidateAll marks bits, requestRebind schedules a pass, and executeBindings reads and clears
 * the bits under the lock and then sets the type icon.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galritec.R;

/**
 * Binding of contents_area_layout (the detail screen's title block and episodes): isManga picks
 * the comic type icon.
 */
public final class ContentsAreaLayoutBinding extends ViewDataBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root
   * container, which has no id entry.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.comic_type_icon, 1);
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.favorite_info_open_button, 3);
    sViewsWithIds.put(R.id.tag_recycler_view, 4);
    sViewsWithIds.put(R.id.like_button, 5);
    sViewsWithIds.put(R.id.favorite_button, 6);
    sViewsWithIds.put(R.id.favorite_info_open_button_in_bottom, 7);
    sViewsWithIds.put(R.id.ticket_image, 8);
    sViewsWithIds.put(R.id.free_status_text, 9);
    sViewsWithIds.put(R.id.remaining_time_text, 10);
    sViewsWithIds.put(R.id.free_progress_bar, 11);
    sViewsWithIds.put(R.id.episode_thumbnail, 12);
    sViewsWithIds.put(R.id.episodes_recycler_view, 13);
    sViewsWithIds.put(R.id.show_all_chapters_text, 14);
  }

  @NonNull public final ConstraintLayout container;
  @NonNull public final ImageView comicTypeIcon;
  @NonNull public final TextView titleText;
  @NonNull public final ImageButton favoriteInfoOpenButton;
  @NonNull public final RecyclerView tagRecyclerView;
  @NonNull public final Button likeButton;
  @NonNull public final Button favoriteButton;
  @NonNull public final TextView favoriteInfoOpenButtonInBottom;
  @NonNull public final ImageView ticketImage;
  @NonNull public final TextView freeStatusText;
  @NonNull public final TextView remainingTimeText;
  @NonNull public final ProgressBar freeProgressBar;
  @NonNull public final ImageView episodeThumbnail;
  @NonNull public final RecyclerView episodesRecyclerView;
  @NonNull public final TextView showAllChaptersText;

  /**
   * Null reads as false when bound, which picks the webtoon icon.
   */
  @Nullable public Boolean mIsManga;
  /**
   * Bit 0x1 marks an isManga change and bit 0x2 a full invalidation; the constructor's
   * invalidateAll leaves 0x2 set.
   */
  public long mDirtyFlags = -1L;

  public ContentsAreaLayoutBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Fifteen slots: the root plus the fourteen ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }

  private ContentsAreaLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields, because nothing here is an observable the binding listens to; hence
    // onFieldChange always returns false.
    super(bindingComponent, root, 0);
    this.container = (ConstraintLayout) bindings[0];
    this.comicTypeIcon = (ImageView) bindings[1];
    this.titleText = (TextView) bindings[2];
    this.favoriteInfoOpenButton = (ImageButton) bindings[3];
    this.tagRecyclerView = (RecyclerView) bindings[4];
    this.likeButton = (Button) bindings[5];
    this.favoriteButton = (Button) bindings[6];
    this.favoriteInfoOpenButtonInBottom = (TextView) bindings[7];
    this.ticketImage = (ImageView) bindings[8];
    this.freeStatusText = (TextView) bindings[9];
    this.remainingTimeText = (TextView) bindings[10];
    this.freeProgressBar = (ProgressBar) bindings[11];
    this.episodeThumbnail = (ImageView) bindings[12];
    this.episodesRecyclerView = (RecyclerView) bindings[13];
    this.showAllChaptersText = (TextView) bindings[14];
    // Drops the layout's marker tag from the root, and the root view is then tagged with this
    // binding so the binding can be found from the view.
    this.container.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  public void setIsManga(@Nullable Boolean isManga) {
    this.mIsManga = isManga;
    synchronized (this) {
      // Marked under the lock because executeBindings reads and resets the same flags.
      mDirtyFlags |= 0x1L;
    }
    // 18 is the same id that setVariable routes to this setter, so observers of that property are
    // told.
    notifyPropertyChanged(18);
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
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
    // Only id 18 is accepted; any other id returns false, so the caller knows the variable is not
    // here.
    if (18 == variableId) {
      setIsManga((Boolean) variable);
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
    // 0x3 covers both bits, so either a new isManga or invalidateAll reapplies the icon. Example:
    // setIsManga(true) leaves 0x1, 0x1 & 0x3 is nonzero, and ic_manga is set.
    if ((dirtyFlags & 0x3L) != 0) {
      boolean isManga = ViewDataBinding.safeUnbox(mIsManga);
      this.comicTypeIcon.setImageDrawable(AppCompatResources.getDrawable(comicTypeIcon.getContext(),
          isManga ? R.drawable.ic_manga : R.drawable.ic_webtoon));
    }
  }
}
