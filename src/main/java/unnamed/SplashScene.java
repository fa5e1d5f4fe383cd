package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The splash: reaches state 3 on its timer's ticks and waits there for key 21 or 8, which give
 * state 10; the next update starts the menu.
 */
public class SplashScene extends Scene {
   public static byte state;

   public void start() {
      state = 0;
   }

   public void update() {
      if (state < 3) {
         ++state;
         if (state == 3) {
            GameCanvas.menuVisible = true;
            GameCanvas.instance.showKeyHint((byte)0);
         }
      } else if (state == 10) {
         GameCanvas.instance.sceneManager.setScene((byte)1, true);
      }

   }

   public void paint(Graphics graphics) {
      graphics.drawImage(GameCanvas.splashImage, 0, 0, Graphics.TOP | Graphics.LEFT);
   }

   public void keyPressed(int code) {
      if (state == 3 && (code == 21 || code == 8)) {
         state = 10;
      }

   }

   public void keyReleased(int code) {
   }
}
