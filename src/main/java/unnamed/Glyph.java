/*
 * Refers to a shared image and one cell's x offset; draw copies that cell, taken from the image's
 * top edge, to the given point as its top-left corner.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * One square cell of a strip image.
 */
public class Glyph {
   public int width;
   public int height;
   private Image image;
   private int sourceX;

   public Glyph(Image image, int sourceX, int size) {
      this.image = image;
      this.sourceX = sourceX;
      this.width = size;
      this.height = size;
   }

   public void draw(Graphics graphics, int x, int y) {
      graphics.drawRegion(this.image, this.sourceX, 0, this.width, this.height, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
   }
}
