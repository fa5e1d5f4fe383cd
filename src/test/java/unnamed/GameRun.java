package unnamed;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.microemu.app.Headless;

/**
 * Starts the MIDlet headless in this JVM, then touches and presses keys as the phone would.
 */
class GameRun {
   static GameCanvas canvas;

   // Once a JVM; returns when loading has ended.
   static GameCanvas start() {
      if (canvas != null) {
         return canvas;
      }

      Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "--resizableDevice", "240", "320", "main.BodyguardMIDlet"});
      await(() -> GameCanvas.instance != null && GameCanvas.instance.sceneManager != null && !GameCanvas.instance.loading);
      canvas = GameCanvas.instance;
      return canvas;
   }

   // From the splash to the menu with a touch.
   static void toMenu() {
      await(() -> SplashScene.state == 3);
      touch(120, 160);
      awaitScene(1);
   }

   // Until the scene is current and has started.
   static void awaitScene(int index) {
      await(() -> canvas.sceneManager.getSceneIndex() == index && !GameCanvas.gameLoader.isBusy());
   }

   static void await(BooleanSupplier condition) {
      long end = System.currentTimeMillis() + 5000L;
      while(!condition.getAsBoolean()) {
         assertTrue("timed out", System.currentTimeMillis() < end);
         sleep(10L);
      }
   }

   static void sleep(long ms) {
      try {
         Thread.sleep(ms);
      } catch (InterruptedException e) {
         throw new RuntimeException(e);
      }
   }

   // Waits until the frame thread has taken the queued keys and touches, and a frame more.
   static void settle() {
      await(() -> canvas.keyQueue.isEmpty() && TouchInput.events.isEmpty());
      sleep(150L);
   }

   static void touch(int x, int y) {
      canvas.pointerPressed(x, y);
      canvas.pointerReleased(x, y);
      settle();
   }

   // The emulator's key codes: -1 up, -2 down, -7 right soft key.
   static void press(int keyCode) {
      canvas.keyPressed(keyCode);
      canvas.keyReleased(keyCode);
      settle();
   }
}
