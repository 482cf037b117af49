/*
 * Declares a screen layout's toolbar and an Activity variable that a subclass uses for navigation
 * clicks. The static inflate creates the binding from activity_mypage_announce with no parent and
 * without attaching it.
 */
package mypagebinding;

import android.app.Activity;
import android.view.View;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
public static final int includeId = 0;
public ToolbarBaseBinding(
final Object bindingComponent, final View root_, 
final MaterialToolbar toolbar
) {

  super(bindingComponent, root_, 0);
  this.toolbar = toolbar
  ;
}
@NonNull public final MaterialToolbar toolbar;
/**
 * May be null; navigation clicks then do nothing.
 */
public Activity activity;
public abstract void setActivity(final Activity activity);
@NonNull
public static ToolbarBaseBinding inflate(@NonNull LayoutInflater inflater) {
  return DataBindingUtil.inflate(inflater, com.galritec.R.layout.activity_mypage_announce, null, false);
}
}
