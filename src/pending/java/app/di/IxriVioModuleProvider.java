package app.di;

/**
 * Supplies a new TutorialDialogFragmentFactory on every get(), built from the component's self
 * reference.
 */
public final class IxriVioModuleProvider implements yi.a_2<Object> {
    public final AppComponent component;

    public IxriVioModuleProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new TutorialDialogFragmentFactory(component.self);
    }
}
