package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Runs a scene's start() on its own thread; the spinner shows until it has ended.
 */
public class GameLoader implements Runnable {
   private GameCanvas canvas;
   private Scene scene;
   private boolean running;
   private boolean busy;

   public GameLoader(GameCanvas canvas) {
      this.canvas = canvas;
   }

   public void start(Scene scene) {
      this.scene = scene;
      this.running = true;
      this.busy = true;
      new Thread(this).start();
   }

   public void run() {
      this.scene.start();
      this.running = false;
   }

   // Busy until a spinner frame is drawn after start() has ended, so the spinner shows at least once.
   public boolean isBusy() {
      return this.busy;
   }

   public void paint(Graphics graphics) {
      this.busy = this.running;
      this.canvas.paintSpinner(graphics);
      this.canvas.lastFrameTime = System.currentTimeMillis();
   }
}
