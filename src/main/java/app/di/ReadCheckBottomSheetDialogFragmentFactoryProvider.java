/*
 * Each get returns a new ReadCheckBottomSheetDialogFragmentFactory built from the component's
 * appComponent field.
 */
package app.di;

public final class ReadCheckBottomSheetDialogFragmentFactoryProvider implements javax.inject.Provider<Object> {
  public final AppComponent2 component;

  public ReadCheckBottomSheetDialogFragmentFactoryProvider(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new ReadCheckBottomSheetDialogFragmentFactory(component.appComponent);
  }
}
