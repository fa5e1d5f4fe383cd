package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayTest {
   // Next (key 29) until the screen comes.
   private static void nextUntil(int screen) {
      for(int i = 0; Game.screen != screen; ++i) {
         assertTrue(i < 30);
         GameRun.press(-7);
      }
   }

   @Test
   public void keypadItemFourAndScreenSixteen() {
      GameCanvas canvas = GameRun.start();
      GameRun.toMenu();
      GameRun.touch(120, 140);
      GameRun.awaitScene(2);
      nextUntil(15);
      // Buttons 6 to 16 of the screen-15 keypad and the codes they send.
      int[] codes = {17, 18, 19, 20, 21, 22, 23, 24, 25, 16, 3};
      for(int i = 0; i < codes.length; ++i) {
         GameRun.touch(GameCanvas.buttonX[GameCanvas.btnDigit1 + i] + 25, GameCanvas.buttonY[GameCanvas.btnDigit1 + i] + 25);
         assertEquals(codes[i], PlayScene.lastPressed);
      }

      // Screen 16 drops touches and moves on by itself after 21 frames of about 100 ms.
      nextUntil(16);
      long start = System.currentTimeMillis();
      GameRun.touch(120, 100);
      assertEquals(29, PlayScene.lastPressed);
      GameRun.await(() -> Game.screen == 22);
      assertTrue(System.currentTimeMillis() - start > 1500L);
      // Item 4 on screen 28 sends the code rolled at press time on release too.
      nextUntil(28);
      GameRun.touch(PlayScene.buttonX[4] + 10, PlayScene.buttonY[4] + 10);
      int code = PlayScene.lastPressed;
      assertTrue("code " + code, code == 17 || code == 19 || code == 23 || code == 25);
      assertEquals(code, PlayScene.lastReleased);
   }
}
