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
      GameCanvas.spriteSheet.setGlyphs(GameCanvas.iconFrames);
      int y = this.canvas.getCanvasHeight() - Game.iconFontHeight - 2;
      if (Game.leftSoftKey != -1) {
         GameCanvas.spriteSheet.drawString(graphics, GameCanvas.messageFrames.get(Game.leftSoftKey), 2, y, Graphics.TOP | Graphics.LEFT);
      }

      if (Game.rightSoftKey != -1) {
         GameCanvas.spriteSheet.drawString(graphics, GameCanvas.messageFrames.get(Game.rightSoftKey), this.canvas.getCanvasWidth() - 2, y, Graphics.TOP | Graphics.RIGHT);
      }

   }
}
