package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

public class PauseTest {
   // As the emulator's Resize button does.
   private static void resize(int width, int height) {
      ((DeviceDisplayImpl)DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, width, height));
      MIDletBridge.getMIDletAccess().getDisplayAccess().sizeChanged();
   }

   @Test
   public void pauseMessageHoldsTheMenuUntilTouchedWithFiveHeld() throws Exception {
      GameCanvas canvas = GameRun.start();
      GameRun.toMenu();
      // Turning the screen away pauses and hides the bar; turning it back shows the message.
      resize(320, 240);
      GameRun.await(() -> GameCanvas.rotatedAway);
      assertFalse(canvas.softKeyBar.isKeyVisible(0));
      assertFalse(canvas.softKeyBar.enabled);
      resize(240, 320);
      GameRun.await(() -> !GameCanvas.rotatedAway);
      assertTrue(GameCanvas.dialogShown);
      canvas.showNotify();
      assertTrue(canvas.softKeyBar.enabled);
      // No key reaches the paused scene, and a touch alone leaves the message up.
      GameRun.press(-2);
      GameRun.touch(120, 100);
      assertEquals(0, MenuScene.selection);
      assertTrue(GameCanvas.dialogShown);
      canvas.keyPressed(Canvas.KEY_NUM5);
      GameRun.touch(120, 100);
      canvas.keyReleased(Canvas.KEY_NUM5);
      assertFalse(GameCanvas.dialogShown);
      assertTrue(canvas.softKeyBar.isKeyVisible(0));
      GameRun.press(-2);
      assertEquals(1, MenuScene.selection);
      // In scene 2 pauseApp pauses with no message, and startApp resumes.
      GameRun.touch(120, 140);
      GameRun.awaitScene(2);
      MIDletBridge.getMIDletAccess().pauseApp();
      GameRun.press(-1);
      assertFalse(GameCanvas.dialogShown);
      assertEquals(0, PlayScene.lastPressed);
      MIDletBridge.getMIDletAccess().startApp();
      GameRun.press(-1);
      assertEquals(1, PlayScene.lastPressed);
   }
}
