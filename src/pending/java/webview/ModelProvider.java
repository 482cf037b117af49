/*
 * get builds a new DataHolder on every call; SingletonHolder keeps one shared provider.
 */
package webview;

public final class ModelProvider implements qh.c_2 {

    @Override
    public final Object get() {
        return new DataHolder();
    }

    public static final class SingletonHolder {
        public static final ModelProvider instance = new ModelProvider();
    }
}
