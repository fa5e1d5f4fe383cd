/*
 * Checks startup and two helpers: GameRun.start leaves loading finished at 100% on scene 0 before
 * the splash reaches state 3 with the menu shown, the bitmap font places "AB" by anchor, and
 * Game.random stays inside its inclusive bounds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {
   @Test
   public void loadsInTwentyFiveStepsThenRunsTheSplash() {
      GameCanvas canvas = GameRun.start();
      assertEquals(100, canvas.loadPercent);
      assertEquals(0, Game.loadStep);
      assertEquals(0, canvas.sceneManager.getSceneIndex());
      GameRun.await(() -> SplashScene.state == 3 && GameCanvas.menuVisible);
   }

   @Test
   public void drawStringAnchorsPlaceTheString() {
      GameRun.start();
      GameCanvas.bitmapFont.setGlyphs(GameCanvas.bannerGlyphs);
      // Each glyph is expected to be as wide as the font is high, so HCENTER at 120 gives a left
      // edge of 120 - width / 2.
      int width = 2 * Game.bannerFontHeight;
      int[][] anchors = {{Graphics.HCENTER | Graphics.TOP, 120, 120 - width / 2}, {Graphics.RIGHT | Graphics.TOP, 240, 240 - width}, {Graphics.LEFT | Graphics.TOP, 0, 0}};
      for(int i = 0; i < anchors.length; ++i) {
         Image image = Image.createImage(240, 20);
         GameCanvas.bitmapFont.drawString(image.getGraphics(), "AB", anchors[i][1], 0, anchors[i][0]);
         int[] row = new int[240];
         image.getRGB(row, 0, 240, 0, 0, 240, 1);
         int left = anchors[i][2];
         for(int x = 0; x < 240; ++x) {
            // A column counts as drawn when its top pixel is not white, and it must be drawn
            // exactly within left to left + width.
            assertEquals("anchor " + anchors[i][0] + " x " + x, x >= left && x < left + width, (row[x] & 0xffffff) != 0xffffff);
         }
      }
   }

   @Test
   public void randomGivesBothEndsAndNothingOutside() {
      boolean[] seen = new boolean[6];
      // With 2000 draws, missing either end of 1..4 is very unlikely.
      for(int i = 0; i < 2000; ++i) {
         byte value = Game.random((byte)1, (byte)4);
         assertTrue("value " + value, value >= 1 && value <= 4);
         seen[value] = true;
      }

      assertTrue(seen[1] && seen[4]);
   }
}
