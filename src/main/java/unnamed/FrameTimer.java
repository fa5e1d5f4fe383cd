package unnamed;

/**
 * Fires every interval ms while enabled, and measures the time since the frame start.
 */
public class FrameTimer {
   public boolean enabled;
   public boolean repeating;
   public long interval;
   private long lastFired;
   private long frameStart;

   // True once interval ms have passed since it last fired; a timer that does not repeat then
   // turns itself off.
   public boolean isDue() {
      long now = System.currentTimeMillis();
      if (!this.enabled || now - this.lastFired < this.interval) {
         return false;
      }

      this.lastFired = now;
      if (!this.repeating) {
         this.enabled = false;
      }

      return true;
   }

   public void startFrame() {
      this.frameStart = System.currentTimeMillis();
   }

   // ms since startFrame()
   public int getFrameTime() {
      return (int)(System.currentTimeMillis() - this.frameStart);
   }
}
