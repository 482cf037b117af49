/*
 * Shows an episode's lead-link banner image. The view model's episode detail LiveData is observed
 * as local field 0, so a new value marks bit 0x1 through onFieldChange and triggers a rebind.
 * executeBindings then reloads the image with Glide. onClick reads the listener and the view model
 * when the tap happens.
 */
package viewerbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.bumptech.glide.Glide;
import com.galritec.R;
import com.galritec.data.entity.ComicEpisodeDetail;
import com.galritec.data.entity.LeadLink;
import com.galritec.ui.comic.viewer.ZenteTixViewModel;
import com.galritec.ui.comic.viewer.pages.AdLeadLinkListener;

import databinding.viewer.ZenteTixPageBinding;

/**
 * Binding of fragment_comic_viewer_ad: the episode's lead-link banner; a tap hands the episode
 * detail to the lead-link listener. Dirty bits: 0x1 episode detail, 0x2 listener, 0x4 view model,
 * 0x8 full rebind.
 */
public final class ComicViewerAdFragmentBinding extends ZenteTixPageBinding implements View.OnClickListener {
    public long dirtyFlags = -1;

    public ComicViewerAdFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots and no id map: 0 is the root, 1 the page image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ComicViewerAdFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        pageImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 21 leadLinkListener, 37 viewModel.
        if (21 == variableId) {
            setLeadLinkListener((AdLeadLinkListener) variable);
        } else if (37 == variableId) {
            setViewModel((ZenteTixViewModel) variable);
        } else {
            // Unknown ids are declined; a value of the wrong type fails its cast.
            return false;
        }
        return true;
    }

    @Override
    public void setLeadLinkListener(@Nullable AdLeadLinkListener leadLinkListener) {
        this.leadLinkListener = leadLinkListener;
        synchronized (this) {
            // Bit 0x2 is outside the mask executeBindings checks, so a listener change on its own
            // only clears the flags. onClick reads the new listener directly.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ZenteTixViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the detail LiveData registered as field 0 marks a change. Returning true asks for a
        // rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        ZenteTixViewModel viewModel = this.viewModel;
        // Nothing happens until the listener, the view model and a detail value all exist. The
        // detail passed on is the value current at tap time.
        if (leadLinkListener != null && viewModel != null) {
            ComicEpisodeDetail detail = viewModel.getEpisodeDetailLiveData().getValue();
            if (detail != null) {
                leadLinkListener.onLeadLinkClick(detail);
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ZenteTixViewModel viewModel = this.viewModel;
        // The mask 0xd covers bits 0x1, 0x4 and 0x8: a new detail, a new view model or a full
        // rebind. Example: flags of 0x4 pass, since 0x4 & 0xd = 0x4, but flags of 0x2 do not.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<ComicEpisodeDetail> detailLiveData = viewModel != null ? viewModel.getEpisodeDetailLiveData() : null;
            // Swaps the observed LiveData for the current view model's, or stops observing when
            // there is no view model.
            updateLiveDataRegistration(0, detailLiveData);
            ComicEpisodeDetail detail = detailLiveData != null ? detailLiveData.getValue() : null;
            LeadLink leadLink = detail != null ? detail.getLeadLink() : null;
            // With no lead link, the image is left as it was.
            if (leadLink != null) {
                Glide.with(pageImage).load(leadLink.getImageUrl()).into(pageImage);
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener object is this binding itself and never changes, so it is set only on a
            // full rebind.
            pageImage.setOnClickListener(this);
        }
    }
}
