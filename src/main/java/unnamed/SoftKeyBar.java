/*
 * Records for each slot an image and its column and row counts, plus the active slot, its frame
 * and an enabled flag; subclasses paint from this state, and a slot counts as visible only when
 * enabled and active.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Slots of key images, each cut into frames; one slot at a time is shown.
 */
public abstract class SoftKeyBar {
   protected Image[] images;
   protected byte[] columns;
   protected byte[] rows;
   // -1: none shown
   protected int activeKey = -1;
   protected byte frame;
   protected boolean enabled;

   public SoftKeyBar(byte slots) {
      this.images = new Image[slots];
      this.columns = new byte[slots];
      this.rows = new byte[slots];
   }

   public void setKey(byte slot, int imageId, byte columns, byte rows) {
      // Images go through the Resources cache, so slots sharing an id share one image.
      this.images[slot] = Resources.getImage(imageId);
      this.columns[slot] = columns;
      this.rows[slot] = rows;
   }

   public boolean hasKey(int slot) {
      return this.images[slot] != null;
   }

   public void showKey(byte slot, byte frame) {
      this.activeKey = slot;
      this.frame = frame;
   }

   public void setActiveKey(int slot) {
      this.activeKey = slot;
   }

   public boolean isKeyVisible(int slot) {
      return this.enabled && this.activeKey == slot;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public abstract void paint(Graphics graphics);
}
