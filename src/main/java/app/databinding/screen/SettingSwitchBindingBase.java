/*
 * Holds the label, switch container and switch of a settings row together with the current
 * NoticeUiModel. setItem is implemented by SettingSwitchBinding, which stores the item and
 * schedules the rebind that writes it to these views.
 */
package app.databinding.screen;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.notice.ui.NoticeUiModel;

public abstract class SettingSwitchBindingBase extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final TextView labelText;
    @androidx.annotation.NonNull
    public final FrameLayout switchContainer;
    @androidx.annotation.NonNull
    public final Switch toggleSwitch;
    /**
     * May be null; executeBindings then shows an empty, unchecked row.
     */
    public NoticeUiModel mItem;
    public SettingSwitchBindingBase(Object bindingComponent, View root_
        , TextView labelText, FrameLayout switchContainer, Switch toggleSwitch) {
        super(bindingComponent, root_, 0);
        this.labelText = labelText;
        this.switchContainer = switchContainer;
        this.toggleSwitch = toggleSwitch;
    }
    public abstract void setItem(@androidx.annotation.Nullable NoticeUiModel item);

}
