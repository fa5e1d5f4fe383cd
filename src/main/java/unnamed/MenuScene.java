/*
 * Sets up a two-row menu when started, paints it with the selected row highlighted, and handles
 * keys: moving wraps around and toggles the key hint, and confirming starts scene 2 or ends the
 * game.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The main menu: Play and Exit, one row each, drawn with the bitmap font.
 */
public class MenuScene extends Scene {
   public static int selection;

   public void start() {
      selection = 0;
      GameCanvas.selectedItem = 0;
      // Row tops in pixels; their count sets the wrap and paint range.
      GameCanvas.itemYs = new int[]{130, 160};
      Game.inputMode = 1;
      Game.menuType = 0;
      Game.screen = 0;
      // Select
      Game.leftSoftKey = 2;
      Game.rightSoftKey = -1;
      GameCanvas.instance.showKeyHint((byte)0);
   }

   public void update() {
   }

   public void paint(Graphics graphics) {
      graphics.setColor(0);
      graphics.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
      GameCanvas.bitmapFont.setGlyphs(GameCanvas.bannerGlyphs);
      // Text sits centred in its row: a row height of 30 and a font height of 16 put it 7 pixels
      // below the row top.
      for(int i = 0; i < GameCanvas.itemYs.length; ++i) {
         if (i == selection) {
            graphics.setColor(0x380577);
            graphics.fillRect(GameCanvas.itemOriginX, GameCanvas.itemYs[i], GameCanvas.itemWidth, GameCanvas.itemHeight);
         }

         // Rows 0 and 1 are text lines 0 (Play) and 1 (Exit).
         GameCanvas.bitmapFont.drawString(graphics, GameCanvas.texts.get(i), Game.screenWidth >> 1, GameCanvas.itemYs[i] + (GameCanvas.itemHeight - Game.bannerFontHeight >> 1), Graphics.HCENTER | Graphics.TOP);
      }

   }

   // 1 and 6 move the selection; 27 (after a touched row set selectedItem), 21 or 8 open it.
   public void keyPressed(int code) {
      if (code == 1 || code == 6) {
         // Adding length - 1 steps back without a negative remainder: with 2 rows, 0 goes to (0 +
         // 1) % 2 = 1.
         selection = (selection + (code == 6 ? 1 : GameCanvas.itemYs.length - 1)) % GameCanvas.itemYs.length;
         GameCanvas.selectedItem = selection;
         if (selection == 0) {
            GameCanvas.instance.showKeyHint((byte)0);
         } else {
            GameCanvas.instance.hideSoftKeys();
         }
      } else if (code == 27 || code == 21 || code == 8) {
         // Confirming reads GameCanvas.selectedItem, not the local selection, so a value set there
         // decides which row opens.
         selection = GameCanvas.selectedItem;
         if (selection == 0) {
            GameCanvas.instance.sceneManager.setScene((byte)2, true);
         } else {
            GameCanvas.destroy();
         }
      }

   }

   public void keyReleased(int code) {
   }
}
