package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * One screen of the game, driven by the scene manager.
 */
public abstract class Scene {
   // Runs on the loader's thread while the spinner shows.
   public abstract void start();

   public abstract void update();

   public abstract void paint(Graphics graphics);

   public abstract void keyPressed(int code);

   public abstract void keyReleased(int code);
}
