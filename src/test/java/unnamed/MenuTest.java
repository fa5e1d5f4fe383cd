package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuTest {
   @Test
   public void splashTouchMenuKeysHintAndSoftKeys() {
      GameCanvas canvas = GameRun.start();
      // A touch on the splash in state 3 brings the menu, with the key hint at selection 0.
      GameRun.toMenu();
      assertTrue(canvas.softKeyBar.isKeyVisible(0));
      GameRun.press(-2);
      assertEquals(1, MenuScene.selection);
      assertEquals(1, GameCanvas.selectedItem);
      assertFalse(canvas.softKeyBar.isKeyVisible(0));
      GameRun.press(-1);
      assertEquals(0, MenuScene.selection);
      assertTrue(canvas.softKeyBar.isKeyVisible(0));
      // The bottom-left corner sends 27 on press (the menu opens Play) and on release.
      GameRun.touch(10, 310);
      GameRun.awaitScene(2);
      assertEquals(27, PlayScene.lastReleased);
      Game.softKeysSwapped = true;
      GameRun.touch(10, 310);
      assertEquals(29, PlayScene.lastReleased);
   }
}
