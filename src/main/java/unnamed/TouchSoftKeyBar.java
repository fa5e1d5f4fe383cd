/*
 * Registers itself with the canvas when built; paint cuts the active slot's image into a grid of
 * equal cells and draws the cell for the current frame.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Draws the active key's frame in the middle of the canvas's bottom bar while enabled.
 */
public class TouchSoftKeyBar extends SoftKeyBar {
   private GameCanvas canvas;

   public TouchSoftKeyBar(GameCanvas canvas, byte slots) {
      super(slots);
      this.canvas = canvas;
      canvas.softKeyBar = this;
   }

   public void paint(Graphics graphics) {
      if (this.enabled && this.activeKey != -1) {
         Image image = this.images[this.activeKey];
         int width = image.getWidth() / this.columns[this.activeKey];
         int height = image.getHeight() / this.rows[this.activeKey];
         // Frames run along rows: with 3 columns, frame 4 is column 1 of row 1.
         int x = this.frame % this.columns[this.activeKey] * width;
         int y = this.frame / this.columns[this.activeKey] * height;
         // Centred across the canvas and within the bottom bar's height.
         graphics.drawRegion(image, x, y, width, height, Sprite.TRANS_NONE, this.canvas.getCanvasWidth() - width >> 1, this.canvas.getCanvasHeight() - (GameCanvas.bottomBarHeight + height >> 1), Graphics.TOP | Graphics.LEFT);
      }
   }
}
