package app.di;

/**
 * Provides a new read-check dialog factory per request.
 */
public final class ReadCheckBottomSheetDialogFragmentFactoryProvider implements yi.a_2<Object> {
  public final AppComponent2 component;

  public ReadCheckBottomSheetDialogFragmentFactoryProvider(AppComponent2 component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new ReadCheckBottomSheetDialogFragmentFactory(component.appComponent);
  }
}
