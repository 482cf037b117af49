/*
 * Holds one AdCallbackTarget; the int constructor ignores its argument and leaves it null.
 */
package ads.core;

public final class AdSlot {
   public AdCallbackTarget adCallback;

   public AdSlot() {}

   public AdSlot(int i) {
      adCallback = null;
   }
}
