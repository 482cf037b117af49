/*
 * Supplies a new EmptyMarker on every get call; InstanceHolder keeps one shared factory for reuse.
 */
package app.mypage.profile;

import dagger.internal.Factory;

public final class EmptyMarkerFactory implements Factory<EmptyMarker> {
  @Override
  public final EmptyMarker get() {
    return new EmptyMarker();
  }

  public static final class InstanceHolder {
    public static final EmptyMarkerFactory INSTANCE = new EmptyMarkerFactory();
  }
}
