/*
 * Produces a new TutorialDialogFragmentFactory on every get() call, built from the stored
 * component's self field.
 */
package app.di;

public final class IxriVioModuleProvider implements javax.inject.Provider<Object> {
    public final AppComponent2 component;

    public IxriVioModuleProvider(AppComponent2 component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new TutorialDialogFragmentFactory(component.self);
    }
}
