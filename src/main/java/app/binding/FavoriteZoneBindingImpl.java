/*
 * Fills the favorite-zone layout from five variables by forwarding them to the nested ticket-frame
 * binding, then runs both nested bindings after its own pass. Each setter stores its value, sets
 * one bit in dirtyFlags under the instance lock and requests a rebind. executeBindings later takes
 * and clears the bits, then updates only what they mark. Bit 128 is the full-refresh bit that
 * every mask includes; bits 1 and 2 record changes that the two nested bindings report through
 * onFieldChange. invalidateAll also reaches the nested bindings, and hasPendingBindings reports
 * pending work in either of them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.galritec.R;

import databinding.TicketBindingBase;

public final class FavoriteZoneBindingImpl extends FavoriteZoneBinding  {



    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots: 0 is the root, 1 and 2 receive the two included layouts' bindings, and 3 to
        // 8 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        final String[] _includes0 = {"viewer_ticket_frame", "next_title_information_frame"};
        sIncludes.setIncludes(0, _includes0, new int[] {1, 2}, new int[] {R.layout.viewer_ticket_frame, R.layout.next_title_information_frame});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vertical_guide_line1, 3);
        sViewsWithIds.put(R.id.vertical_guide_line2, 4);
        sViewsWithIds.put(R.id.horizontal_guide_line1, 5);
        sViewsWithIds.put(R.id.horizontal_guide_line2, 6);
        sViewsWithIds.put(R.id.fav_button, 7);
        sViewsWithIds.put(R.id.ticket_recovery_title, 8);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with the single
     * full-refresh bit 128.
     */
    public long dirtyFlags = -1L;

    public FavoriteZoneBindingImpl(androidx.databinding.DataBindingComponent componentBinding, @NonNull View v) {
        this(componentBinding, v, mapBindings(componentBinding, v, 9, sIncludes, sViewsWithIds));
    }

    private FavoriteZoneBindingImpl(androidx.databinding.DataBindingComponent componentBinding, View v, Object[] _binds) {
        // Slot 1 is the ticket frame (viewer_ticket_frame) and slot 2 is
        // next_title_information_frame, as the include order above lays out.
        super(componentBinding, v, (ImageButton) _binds[7], (ConstraintLayout) _binds[0], (PageItemBindingBase) _binds[2], (TicketBindingBase) _binds[1], (TextView) _binds[8]);
        Guideline horizontalGuideLine1 = (Guideline) _binds[5];
        Guideline horizontalGuideLine2 = (Guideline) _binds[6];
        Guideline verticalGuideLine1 = (Guideline) _binds[3];
        Guideline verticalGuideLine2 = (Guideline) _binds[4];
        // Removes the root's layout tag now that mapBindings has resolved it into slot 0.
        this.rootLayout.setTag(null);
        // setContainedBinding makes each nested binding forward its rebind requests to this
        // binding, so their updates happen in this binding's pass.
        if (this.ticketFrame != null) {
            setContainedBinding(this.ticketFrame);
        }
        if (this.nextTitleFrame != null) {
            setContainedBinding(this.nextTitleFrame);
        }

        // Tagging the root with this binding lets DataBindingUtil.getBinding find it from the
        // view.
        v.setTag(R.id.dataBinding, this);

        // Schedules the first pass, which pushes the initial null variable values into the ticket
        // frame.
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock. A setter running during the pass sets its bit on the
        // cleared field, so the next pass picks up its change instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String descriptionText = this.descriptionText;
        Boolean visible = this.visible;
        String titleText = this.titleText;
        Integer ticketCount = this.ticketCount;
        Boolean enabled = this.enabled;
        // Mask 136 is the visible bit 8 plus the full-refresh bit 128. A true visible value gives
        // 8 (View.GONE) for the ticket frame's root, while false or null, through safeUnbox,
        // leaves 0 (View.VISIBLE). Example: after setVisible(true) the flags hold 8, and 8 & 136 =
        // 8, so the frame is hidden.
        long visibleDirty = (dirtyFlags & 136);
        int ticketFrameVisibility = 0;
        if (visibleDirty != 0) {
            boolean visibleValue = safeUnbox(visible);
            if (visibleDirty != 0) {
                if (visibleValue) {
                    dirtyFlags |= 512;
                }
                else {
                    dirtyFlags |= 256;
                }
            }
            if (visibleValue) {
                ticketFrameVisibility = 8;
            }
        }
        // Each remaining mask pairs one setter bit with 128: title 16 (144), ticket count 32
        // (160), enabled 64 (192) and, below, description 4 (132). Example: after setTitleText
        // alone the flags are 16, so only 16 & 144 is non-zero and only setTitle runs.
        long titleDirty = (dirtyFlags & 144);
        long ticketCountDirty = (dirtyFlags & 160);
        long enabledDirty = (dirtyFlags & 192);
        if ((dirtyFlags & 136) != 0) {
            ticketFrame.getRoot().setVisibility(ticketFrameVisibility);
        }
        if (enabledDirty != 0) {
            // enabled is forwarded to the ticket frame's visible variable, not to this layout's
            // own views.
            ticketFrame.setVisible(enabled);
        }
        if ((dirtyFlags & 132) != 0) {
            ticketFrame.setCaption(descriptionText);
        }
        if (ticketCountDirty != 0) {
            // The ticket count is passed to the frame as its image resource id.
            ticketFrame.setImageResId(ticketCount);
        }
        if (titleDirty != 0) {
            ticketFrame.setTitle(titleText);
        }
        // Runs the pending bindings of both nested layouts after their variables were set above,
        // so they show the new values in this same pass.
        executeBindingsOn(nextTitleFrame);
        executeBindingsOn(ticketFrame);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Own bits are checked first; otherwise, work pending in either nested binding also
        // counts, since executeBindings runs theirs.
        if (nextTitleFrame.hasPendingBindings()) {
            return true;
        }
        if (ticketFrame.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: any single bits already set are covered by 128, which every
            // mask in executeBindings includes.
            dirtyFlags = 128L;
        }
        // The nested bindings are invalidated too, because their own flags decide what
        // executeBindingsOn refreshes.
        nextTitleFrame.invalidateAll();
        ticketFrame.invalidateAll();
        requestRebind();
    }


    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 and 1 are the two observed nested bindings, and fieldId 0 means the
        // whole object changed. Returning true makes ViewDataBinding schedule a rebind; any other
        // field id is ignored.
        switch(localFieldId) {
            case 0:
                    return onChangeTicketFrame((PageItemBindingBase) object, fieldId);
            case 1:
                    return onChangeNextTitleFrame((TicketBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTicketFrame(PageItemBindingBase ticketFrame, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeNextTitleFrame(TicketBindingBase nextTitleFrame, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public final void setEnabled(Boolean enabled) {
        this.enabled = enabled;
        synchronized(this) {
            dirtyFlags |= 64;
        }
        // Uses the same id that setVariable maps to this setter (12), so observers of this binding
        // as an Observable see the change.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public final void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized(this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public final void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
        synchronized(this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public final void setTicketCount(Integer ticketCount) {
        this.ticketCount = ticketCount;
        synchronized(this) {
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public final void setTitleText(String titleText) {
        this.titleText = titleText;
        synchronized(this) {
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Generic entry point keyed by BR ids. Each known id casts the value and forwards it to
        // its typed setter, then returns true. An unknown id returns false and changes nothing,
        // and a value of the wrong type throws ClassCastException.
        if (12 == variableId) {
            setEnabled((Boolean) variable);
        } else if (16 == variableId) {
            setVisible((Boolean) variable);
        } else if (27 == variableId) {
            setDescriptionText((String) variable);
        } else if (29 == variableId) {
            setTicketCount((Integer) variable);
        } else if (30 == variableId) {
            setTitleText((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
