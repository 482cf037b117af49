/*
 * Binds the viewer screen's views to a view model's LiveData values and routes button and toolbar
 * clicks back to the view model or the activity. Each observed LiveData, the included ticket frame
 * and each of the two variables own one bit of mDirtyFlags; a change sets its bit and requests a
 * rebind. executeBindings later takes and clears the whole mask under the lock, re-reads only the
 * LiveData whose masks hit and re-registers their observers. It then pushes the values into the
 * views and ends with the included binding. Bit 0x2000, set by invalidateAll, is in every mask,
 * and the view-model bit 0x1000 is in every LiveData mask, so either one refreshes everything.
 */
package databinding.viewer;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.galritec.R;
import com.galritec.data.entity.ComicEpisode;
import com.galritec.data.entity.ComicEpisodeDetail;
import com.galritec.ui.comic.viewer.ZenteTixViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listener.ClickListener;
import app.view.ViewExtensionsKt;
import databinding.TicketBindingBase;

public final class ZenteTixBindingImpl extends ZenteTixBinding implements ClickListener.Callback {
    /**
     * Thirteen binding slots. setIncludes below records that slot 3 contains an included layout
     * whose binding lands in slot 9.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Each ClickListener carries a source id that it reports back to onItemClick: 3 for next, 2
     * for previous and 1 for toolbar navigation.
     */
    public final ClickListener nextClickListener;
    public final ClickListener prevClickListener;
    public final ClickListener navigationClickListener;
    /**
     * Bit set of pending changes, read and written only under synchronized(this). Bits 0x1 to
     * 0x400 map to local field ids 0 to 10, 0x800 to the activity, 0x1000 to the view model and
     * 0x2000 to a full rebind. Higher bits are added only inside executeBindings, to choose
     * branches.
     */
    public long mDirtyFlags;
    @NonNull
    public final FrameLayout mboundView11;

    static {
        String[] layouts = {"viewer_ticket_frame"};
        // Slot 3, the rootLayout, contains the viewer_ticket_frame layout, and its binding is
        // stored in slot 9.
        sIncludes.setIncludes(3, new String[]{"viewer_ticket_frame"}, new int[]{9}, new int[]{R.layout.viewer_ticket_frame});
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Views with ids but no expressions take indices 10 to 12, matching the casts for
        // selreMexTitle, seekBarParent and pageBalloonLayout.
        viewsWithIds.put(R.id.ticket_recovery_title, 10);
        viewsWithIds.put(R.id.seek_bar_parent, 11);
        viewsWithIds.put(R.id.page_balloon_layout, 12);
    }

    public ZenteTixBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a 13-entry array by tag, include and id.
        // The private constructor then casts each entry to its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ZenteTixBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast assumes its slot number matches the tag, include or id mapped in the static
        // block.
        super(bindingComponent, root
                , (MaterialButton) bindings[7]
                , (LinearLayout) bindings[12]
                , (AppCompatSeekBar) bindings[4]
                , (TextView) bindings[5]
                , (MaterialButton) bindings[6]
                , (TicketBindingBase) bindings[9]
                , (FrameLayout) bindings[11]
                , (TextView) bindings[10]
                , (MaterialToolbar) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (ViewPager2) bindings[1]
        );
        // Marks every bit. invalidateAll at the end of the constructor then replaces the mask with
        // the single full-rebind bit 0x2000.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[8];
        this.mboundView11 = frameLayout;
        frameLayout.setTag(null);
        this.nextButton.setTag(null);
        this.seekBar.setTag(null);
        this.pageLabel.setTag(null);
        this.prevButton.setTag(null);
        // Makes this binding the container of the included ticket frame binding.
        setContainedBinding(this.viewerTicketFrame);
        this.toolbar.setTag(null);
        this.rootLayout.setTag(null);
        this.pager.setTag(null);
        // Lets the data binding library find this object again from the root view.
        root.setTag(R.id.dataBinding, this);
        // The source ids given here are the case labels in onItemClick.
        this.nextClickListener = new ClickListener(this, 3);
        this.prevClickListener = new ClickListener(this, 2);
        this.navigationClickListener = new ClickListener(this, 1);
        // Schedules the first full bind; the views show no bound values until executeBindings
        // runs.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.viewerTicketFrame.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Because 0x2000 is in every mask executeBindings tests, this forces a complete
            // refresh. The included binding is invalidated as well.
            this.mDirtyFlags = 8192;
        }
        viewerTicketFrame.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPageText((LiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelNextEnabled((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelNavigationEnabled((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelFooterVisible((LiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelPageCount((LiveData<Integer>) object, fieldId);
            case 5:
                return onChangeViewModelCurrentPage((LiveData<Integer>) object, fieldId);
            case 6:
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeViewModelEpisodeDetailLiveData((LiveData<ComicEpisodeDetail>) object, fieldId);
            case 8:
                return onChangeViewModelToolbarVisible((LiveData<Boolean>) object, fieldId);
            case 9:
                return onChangeViewerTicketFrame((TicketBindingBase) object, fieldId);
            case 10:
                return onChangeViewModelPrevEnabled((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewerTicketFrame(TicketBindingBase viewerTicketFrame, int fieldId) {
        // Only fieldId 0 marks the bit. Returning true tells the base class that a rebind is
        // needed, and every other fieldId is reported as unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 512 lies outside every view mask in executeBindings, so a change here only
                // leads to executeBindingsOn for the included layout.
                this.mDirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPageText(LiveData<String> viewModelPageText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNextEnabled(LiveData<Boolean> viewModelNextEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNavigationEnabled(LiveData<Boolean> viewModelNavigationEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFooterVisible(LiveData<Boolean> viewModelFooterVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPageCount(LiveData<Integer> viewModelPageCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCurrentPage(LiveData<Integer> viewModelCurrentPage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoading(LiveData<Boolean> viewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEpisodeDetailLiveData(LiveData<ComicEpisodeDetail> viewModelEpisodeDetailLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelToolbarVisible(LiveData<Boolean> viewModelToolbarVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPrevEnabled(LiveData<Boolean> viewModelPrevEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1024 is part of masks 0x3406 and 0x3404, so it re-reads navigationEnabled
                // and recomputes only the previous button's enabled state.
                this.mDirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner, so its observers follow the same
        // lifecycle.
        this.viewerTicketFrame.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids are the ones the setters notify: 1 activity, 37 viewModel.
        if (1 == variableId) {
            setActivity((Activity) variable);
        } else if (37 == variableId) {
            setViewModel((ZenteTixViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setActivity(Activity activity) {
        super.activity = activity;
        synchronized (this) {
            // Bit 0x800 is in none of executeBindings' masks, so a new activity changes no view.
            // The field is read only when a navigation click arrives.
            this.mDirtyFlags |= 2048;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ZenteTixViewModel viewModel) {
        super.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1000 is in every LiveData mask, so the next executeBindings reads each
            // LiveData from the new model and moves every observer registration to it.
            this.mDirtyFlags |= 4096;
        }
        this.notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the mask under the lock means changes that arrive during this
            // bind set fresh bits for the next pass instead of being cleared unseen.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ZenteTixViewModel viewModel = this.viewModel;
        String viewModelPageTextValue;
        boolean viewModelNavigationEnabledValue;
        boolean footerInvisible;
        int seekBarMax;
        int viewModelCurrentPageValue;
        boolean loadingInvisible;
        String viewModelEpisodeTitle;
        int prevButtonVisibility;
        boolean toolbarInvisible;
        int nextButtonVisibility;
        ViewPager2.OnPageChangeCallback viewModelPageChangeCallback;

        // 0x35ff covers bits 0x1 to 0x100, 0x400, 0x1000 and 0x2000. A pass whose only bits are
        // the ticket frame (0x200) or the activity (0x800) skips this block and leaves every value
        // at its fallback.
        if ((dirtyFlags & 0x35ffL) != 0) {
            if ((dirtyFlags & 0x3001L) != 0) {
                LiveData viewModelPageText = null;
                if (viewModel != null) {
                    viewModelPageText = viewModel.getPageText();
                }
                // Moves the slot-0 observer to this LiveData, or drops it when the value is null,
                // so later changes reach onChangeViewModelPageText.
                this.updateLiveDataRegistration(0, viewModelPageText);
                if (viewModelPageText != null) {
                    viewModelPageTextValue = (String) viewModelPageText.getValue();
                } else {
                    viewModelPageTextValue = null;
                }
            } else {
                viewModelPageTextValue = null;
            }
            // The page change callback is fetched only when the model changed or on a full rebind,
            // because no LiveData stands behind it.
            if ((dirtyFlags & 0x3000L) != 0 && viewModel != null) {
                viewModelPageChangeCallback = viewModel.getPageChangeCallback();
            } else {
                viewModelPageChangeCallback = null;
            }
            // navigationEnabled feeds both buttons, so it is read when the next bit (0x2), its own
            // bit (0x4) or the previous bit (0x400) is set.
            if ((dirtyFlags & 0x3406L) != 0) {
                LiveData viewModelNavigationEnabled = null;
                if (viewModel != null) {
                    viewModelNavigationEnabled = viewModel.getNavigationEnabled();
                }
                this.updateLiveDataRegistration(2, viewModelNavigationEnabled);
                viewModelNavigationEnabledValue = ViewDataBinding.safeUnbox(viewModelNavigationEnabled != null
                        ? (Boolean) viewModelNavigationEnabled.getValue() : null);
                // High bits record the branch for the next button: 0x8000 when navigation is
                // enabled, and 0x4000 when the nextEnabled LiveData must be consulted.
                if ((dirtyFlags & 0x3006L) != 0) {
                    if (viewModelNavigationEnabledValue) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // The same split applies to the previous button: 0x200000 when navigation is
                // enabled, and 0x100000 when prevEnabled must be read.
                if ((dirtyFlags & 0x3404L) != 0) {
                    if (viewModelNavigationEnabledValue) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                viewModelNavigationEnabledValue = false;
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                LiveData viewModelFooterVisible = null;
                if (viewModel != null) {
                    viewModelFooterVisible = viewModel.getFooterVisible();
                }
                this.updateLiveDataRegistration(3, viewModelFooterVisible);
                // The inner safeUnbox turns null into false before the negation. footerInvisible
                // is therefore true when footerVisible holds false or null; for example, a null
                // value hides the footer.
                footerInvisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelFooterVisible != null
                        ? (Boolean) viewModelFooterVisible.getValue() : null));
            } else {
                footerInvisible = false;
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                LiveData viewModelPageCount = null;
                if (viewModel != null) {
                    viewModelPageCount = viewModel.getPageCount();
                }
                this.updateLiveDataRegistration(4, viewModelPageCount);
                Integer viewModelPageCountValue = null;
                if (viewModelPageCount != null) {
                    viewModelPageCountValue = (Integer) viewModelPageCount.getValue();
                }
                // The seek bar's maximum index is the page count minus one: 12 pages give 11, and
                // a null count gives -1.
                seekBarMax = (viewModelPageCountValue == null ? 0 : viewModelPageCountValue) - 1;
            } else {
                seekBarMax = 0;
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                LiveData viewModelCurrentPage = null;
                if (viewModel != null) {
                    viewModelCurrentPage = viewModel.getCurrentPage();
                }
                this.updateLiveDataRegistration(5, viewModelCurrentPage);
                Integer currentPageInteger = null;
                if (viewModelCurrentPage != null) {
                    currentPageInteger = (Integer) viewModelCurrentPage.getValue();
                }
                if (currentPageInteger != null) {
                    viewModelCurrentPageValue = currentPageInteger;
                } else {
                    // A null current page falls back to 0.
                    viewModelCurrentPageValue = 0;
                }
            } else {
                viewModelCurrentPageValue = 0;
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                LiveData viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }
                this.updateLiveDataRegistration(6, viewModelLoading);
                // loadingInvisible is true unless loading holds true, so the slot-8 frame shows
                // only while loading is true.
                loadingInvisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelLoading != null
                        ? (Boolean) viewModelLoading.getValue() : null));
            } else {
                loadingInvisible = false;
            }
            long episodeDetailFlags = dirtyFlags & 0x3080L;
            // The episode detail drives the toolbar title and decides whether each neighbour
            // button is visible.
            if (episodeDetailFlags != 0) {
                LiveData viewModelEpisodeDetailLiveData = null;
                if (viewModel != null) {
                    viewModelEpisodeDetailLiveData = viewModel.getEpisodeDetailLiveData();
                }
                this.updateLiveDataRegistration(7, viewModelEpisodeDetailLiveData);
                ComicEpisodeDetail episodeDetail = null;
                if (viewModelEpisodeDetailLiveData != null) {
                    episodeDetail = (ComicEpisodeDetail) viewModelEpisodeDetailLiveData.getValue();
                }
                ComicEpisode prevEpisode = null;
                ComicEpisode nextEpisode = null;
                viewModelEpisodeTitle = null;
                if (episodeDetail != null) {
                    prevEpisode = episodeDetail.getPrevEpisode();
                    nextEpisode = episodeDetail.getNextEpisode();
                    viewModelEpisodeTitle = episodeDetail.getTitle();
                }
                boolean hasPrevEpisode = prevEpisode != null;
                boolean hasNextEpisode = nextEpisode != null;
                if (episodeDetailFlags != 0) {
                    if (hasPrevEpisode) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0x3080L) != 0) {
                    if (hasNextEpisode) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // A missing neighbour episode makes its button INVISIBLE rather than GONE, so the
                // button keeps its layout space.
                prevButtonVisibility = hasPrevEpisode ? View.VISIBLE : View.INVISIBLE;
                nextButtonVisibility = hasNextEpisode ? View.VISIBLE : View.INVISIBLE;
            } else {
                viewModelEpisodeTitle = null;
                // These fallbacks are applied only when 0x3080 hits, and that cannot happen on
                // this branch.
                prevButtonVisibility = 0;
                nextButtonVisibility = 0;
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                LiveData viewModelToolbarVisible = null;
                if (viewModel != null) {
                    viewModelToolbarVisible = viewModel.getToolbarVisible();
                }
                this.updateLiveDataRegistration(8, viewModelToolbarVisible);
                // As with the footer, a null or false toolbarVisible makes toolbarInvisible true.
                toolbarInvisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelToolbarVisible != null
                        ? (Boolean) viewModelToolbarVisible.getValue() : null));
            } else {
                toolbarInvisible = false;
            }
        } else {
            // Fallbacks for a pass with no LiveData bit set. Every view update below is guarded by
            // a mask contained in 0x35ff, so none of these values reaches a view.
            viewModelEpisodeTitle = null;
            viewModelPageTextValue = null;
            viewModelPageChangeCallback = null;
            toolbarInvisible = false;
            viewModelCurrentPageValue = 0;
            seekBarMax = 0;
            loadingInvisible = false;
            prevButtonVisibility = 0;
            viewModelNavigationEnabledValue = false;
            footerInvisible = false;
            nextButtonVisibility = 0;
        }

        boolean nextEnabled;
        // The nextEnabled LiveData is read, and its slot-1 registration refreshed, only when
        // navigation was found disabled.
        if ((dirtyFlags & 0x4000L) != 0) {
            LiveData viewModelNextEnabled = null;
            if (viewModel != null) {
                viewModelNextEnabled = viewModel.getNextEnabled();
            }
            this.updateLiveDataRegistration(1, viewModelNextEnabled);
            nextEnabled = ViewDataBinding.safeUnbox(viewModelNextEnabled != null ? (Boolean) viewModelNextEnabled.getValue() : null);
        } else {
            nextEnabled = false;
        }
        boolean prevEnabled;
        if ((dirtyFlags & 0x100000L) != 0) {
            LiveData viewModelPrevEnabled = null;
            if (viewModel != null) {
                viewModelPrevEnabled = viewModel.getPrevEnabled();
            }
            this.updateLiveDataRegistration(10, viewModelPrevEnabled);
            prevEnabled = ViewDataBinding.safeUnbox(viewModelPrevEnabled != null ? (Boolean) viewModelPrevEnabled.getValue() : null);
        } else {
            prevEnabled = false;
        }
        // The next button's enabled state is navigationEnabled OR nextEnabled. With navigation on
        // and nextEnabled false it is enabled; with both false it is disabled.
        long nextEnabledFlags = dirtyFlags & 0x3006L;
        if (nextEnabledFlags != 0) {
            if (viewModelNavigationEnabledValue) {
                nextEnabled = true;
            }
        } else {
            nextEnabled = false;
        }
        // Same rule for the previous button: navigationEnabled OR prevEnabled.
        long prevEnabledFlags = dirtyFlags & 0x3404L;
        if (prevEnabledFlags != 0) {
            if (viewModelNavigationEnabledValue) {
                prevEnabled = true;
            }
        } else {
            prevEnabled = false;
        }

        if ((dirtyFlags & 0x3040L) != 0) {
            ViewExtensionsKt.setInvisible(this.mboundView11, loadingInvisible);
        }
        if (nextEnabledFlags != 0) {
            this.nextButton.setEnabled(nextEnabled);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            this.nextButton.setVisibility(nextButtonVisibility);
            this.prevButton.setVisibility(prevButtonVisibility);
            this.toolbar.setTitle(viewModelEpisodeTitle);
        }
        // Listeners and elevation are set only on a full rebind. The listeners read the activity
        // and the view model at click time, so later variable changes need no re-attach.
        if ((dirtyFlags & 0x2000L) != 0) {
            ViewExtensionsKt.setClickListener(this.nextButton, this.nextClickListener);
            ViewExtensionsKt.setClickListener(this.prevButton, this.prevClickListener);
            this.toolbar.setNavigationOnClickListener(this.navigationClickListener);
            ConstraintLayout constraintLayoutRootLayout = this.rootLayout;
            // getDimension returns the viewer_footer_elevation value in pixels, and that value is
            // applied to the footer layout.
            ViewExtensionsKt.applyElevation(constraintLayoutRootLayout,
                    constraintLayoutRootLayout.getResources().getDimension(R.dimen.viewer_footer_elevation));
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            this.seekBar.setMax(seekBarMax);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            ProgressBar progressBar = this.seekBar;
            // Writing progress only when it differs skips a redundant setProgress when the seek
            // bar already shows that page.
            if (viewModelCurrentPageValue != progressBar.getProgress()) {
                progressBar.setProgress(viewModelCurrentPageValue);
            }
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            TextViewBindingAdapter.setText(this.pageLabel, viewModelPageTextValue);
        }
        if (prevEnabledFlags != 0) {
            this.prevButton.setEnabled(prevEnabled);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            ViewExtensionsKt.setInvisible(this.toolbar, toolbarInvisible);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            ViewExtensionsKt.setInvisible(this.rootLayout, footerInvisible);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            // Runs whenever the model changes or on a full rebind, and hands the pager the
            // callback fetched above.
            this.pager.registerOnPageChangeCallback(viewModelPageChangeCallback);
        }

        // The included ticket frame binds last, after this layout's own views.
        executeBindingsOn(this.viewerTicketFrame);
    }

    @Override
    public void onItemClick(int sourceId) {
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                ZenteTixViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    LiveData episodeDetailLiveData = viewModel.getEpisodeDetailLiveData();
                    if (episodeDetailLiveData != null) {
                        ComicEpisodeDetail episodeDetail = (ComicEpisodeDetail) episodeDetailLiveData.getValue();
                        if (episodeDetail != null) {
                            viewModel.loadEpisode(episodeDetail.getPrevEpisode());
                        }
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                ZenteTixViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    LiveData episodeDetailLiveData = viewModel.getEpisodeDetailLiveData();
                    if (episodeDetailLiveData != null) {
                        ComicEpisodeDetail episodeDetail = (ComicEpisodeDetail) episodeDetailLiveData.getValue();
                        if (episodeDetail != null) {
                            viewModel.loadEpisode(episodeDetail.getNextEpisode());
                        }
                    }
                }
                break;
            }
            case 1: {
                // The navigation click finishes the stored activity; if no activity has been set,
                // it does nothing.
                Activity activity = this.activity;
                if (activity != null) {
                    activity.finish();
                }
                break;
            }
        }
    }
}
