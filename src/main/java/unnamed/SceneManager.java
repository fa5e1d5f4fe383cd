/*
 * Stores scenes and optional timers by index; each paint either hands over to the loader's spinner
 * or updates the current scene when unpaused and its timer is due, then paints it and the HUD.
 * Keys reach the scene only while unpaused.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Holds the scenes and their timers, and passes frames and keys to the current one.
 */
public class SceneManager {
   private Scene[] scenes;
   private FrameTimer[] timers;
   private byte current;
   private boolean paused;

   public void init(byte count, Game game) {
      this.scenes = new Scene[count];
      this.timers = new FrameTimer[count];
   }

   // A scene without a timer is updated every frame.
   public void addScene(byte index, Scene scene, FrameTimer timer) {
      this.scenes[index] = scene;
      this.timers[index] = timer;
   }

   /**
    * With start false only the index changes, and the scene's start() is not run.
    */
   public void setScene(byte index, boolean start) {
      this.current = index;
      if (start) {
         GameCanvas.gameLoader.start(this.scenes[index]);
      }

   }

   public int getSceneIndex() {
      return this.current;
   }

   public void paint(Graphics graphics) {
      // While loading, the scene is neither updated nor painted, as its start() may still be
      // running on the loader thread.
      if (GameCanvas.gameLoader.isBusy()) {
         GameCanvas.gameLoader.paint(graphics);
      } else {
         Scene scene = this.scenes[this.current];
         FrameTimer timer = this.timers[this.current];
         if (!this.paused && (timer == null || timer.isDue())) {
            scene.update();
         }

         scene.paint(graphics);
         GameCanvas.instance.hudRenderer.paint(graphics);
      }
   }

   public void onKeyPressed(int code) {
      if (!this.paused) {
         this.scenes[this.current].keyPressed(code);
      }

   }

   public void onKeyReleased(int code) {
      if (!this.paused) {
         this.scenes[this.current].keyReleased(code);
      }

   }

   public void pause() {
      this.paused = true;
   }

   public void resume() {
      this.paused = false;
   }
}
