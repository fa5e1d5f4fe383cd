/*
 * Creates the game canvas on the first startApp and turns every later lifecycle call into a
 * numbered state sent to it; the constructor publishes the MIDlet through a static accessor.
 */
package main;

import javax.microedition.midlet.MIDlet;

import unnamed.GameCanvas;

/**
 * Starts the game canvas and passes the lifecycle on to it: 1 pause, 2 resume, 3 destroy.
 */
public class BodyguardMIDlet extends MIDlet {
   private static BodyguardMIDlet instance;
   private GameCanvas canvas;

   public BodyguardMIDlet() {
      instance = this;
   }

   public static BodyguardMIDlet getInstance() {
      return instance;
   }

   protected void startApp() {
      // A later startApp resumes the existing canvas instead of building another.
      if (this.canvas == null) {
         this.canvas = new GameCanvas(this);
      } else {
         this.canvas.onStateChange(2);
      }

   }

   protected void pauseApp() {
      this.canvas.onStateChange(1);
   }

   public void destroyApp(boolean unconditional) {
      this.canvas.onStateChange(3);
      this.notifyDestroyed();
   }
}
