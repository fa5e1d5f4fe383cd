/*
 * Paints the left and right soft key labels looked up in the text table, each 2 pixels in from its
 * side, skipping a key whose index is -1.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Draws the soft key labels in the bottom corners.
 */
public class Hud {
   private GameCanvas canvas;

   public Hud(GameCanvas canvas) {
      this.canvas = canvas;
   }

   public void paint(Graphics graphics) {
      // Leaves the shared font on icon glyphs, so later text must set its own glyph set.
      GameCanvas.bitmapFont.setGlyphs(GameCanvas.iconGlyphs);
      int y = this.canvas.getCanvasHeight() - Game.iconFontHeight - 2;
      if (Game.leftSoftKey != -1) {
         GameCanvas.bitmapFont.drawString(graphics, GameCanvas.texts.get(Game.leftSoftKey), 2, y, Graphics.TOP | Graphics.LEFT);
      }

      if (Game.rightSoftKey != -1) {
         GameCanvas.bitmapFont.drawString(graphics, GameCanvas.texts.get(Game.rightSoftKey), this.canvas.getCanvasWidth() - 2, y, Graphics.TOP | Graphics.RIGHT);
      }

   }
}
