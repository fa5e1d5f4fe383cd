package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Stand-in for the game's play screens and its other menus, which are not in this code. It steps
 * through each menu type and screen that GameCanvas maps touches for, with their targets in place,
 * and shows the key codes that arrive. Key 29 (Next) goes to the next step.
 */
public class PlayScene extends Scene {
   public static int[] buttonX;
   public static int[] buttonY;
   public static Glyph[] buttonImages;
   public static boolean altLayout;
   public static int mode;
   public static int highlighted;
   // Input mode and menu type (mode 1) or screen (mode 2) of each step.
   public static short[] steps = new short[]{1, 1, 1, 2, 1, 3, 1, 5, 1, 7, 1, 8, 1, 10, 1, 11, 1, 14, 2, 2, 2, 4, 2, 5, 2, 7, 2, 8, 2, 9, 2, 15, 2, 16, 2, 22, 2, 27, 2, 28, 2, 29};
   public static int step;
   public static int lastPressed;
   public static int lastReleased;
   private int ticks;

   public static void highlightButton(int index) {
      highlighted = index;
   }

   public void start() {
      buttonImages = Resources.loadGlyphs(9216);
      // Buttons 2 to 4, and GameCanvas's arrow buttons, each in a place of its own.
      buttonX = new int[]{0, 0, 30, 102, 174};
      buttonY = new int[]{0, 0, 200, 200, 200};
      GameCanvas.buttonX[GameCanvas.btnUp] = 20;
      GameCanvas.buttonY[GameCanvas.btnUp] = 130;
      GameCanvas.buttonX[GameCanvas.btnDown] = 20;
      GameCanvas.buttonY[GameCanvas.btnDown] = 210;
      GameCanvas.buttonX[GameCanvas.btnLeft] = 95;
      GameCanvas.buttonY[GameCanvas.btnLeft] = 130;
      GameCanvas.buttonX[GameCanvas.btnRight] = 95;
      GameCanvas.buttonY[GameCanvas.btnRight] = 210;
      GameCanvas.itemYs = new int[]{40, 70, 100};
      mode = 2;
      // Next
      Game.leftSoftKey = -1;
      Game.rightSoftKey = 3;
      GameCanvas.instance.hideSoftKeys();
      step = 0;
      this.enterStep();
   }

   private void enterStep() {
      this.ticks = 0;
      highlighted = 0;
      Game.inputMode = steps[step << 1];
      Game.screen = 0;
      if (Game.inputMode == 1) {
         Game.menuType = steps[(step << 1) + 1];
      } else {
         Game.screen = steps[(step << 1) + 1];
      }

   }

   // Screen 16 drops touches and keys, so it moves on by itself.
   public void update() {
      if (Game.screen == 16 && ++this.ticks > 20) {
         this.next();
      }

   }

   private void next() {
      ++step;
      if (step << 1 == steps.length) {
         Game.screen = 0;
         GameCanvas.instance.sceneManager.setScene((byte)1, true);
      } else {
         this.enterStep();
      }

   }

   public void paint(Graphics graphics) {
      graphics.setColor(0);
      graphics.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
      graphics.setColor(0xffffff);
      graphics.setFont(Font.getDefaultFont());
      int line = Font.getDefaultFont().getHeight();
      TextTable text = GameCanvas.texts;
      graphics.drawString((Game.inputMode == 1 ? text.get(4) + " " + Game.menuType : text.get(5) + " " + Game.screen) + "  (" + (step + 1) + "/" + (steps.length >> 1) + ")", 2, 2, Graphics.TOP | Graphics.LEFT);
      graphics.drawString(text.get(6) + " " + lastPressed, 2, 2 + line, Graphics.TOP | Graphics.LEFT);
      graphics.drawString(text.get(7) + " " + lastReleased, 2, 2 + line * 2, Graphics.TOP | Graphics.LEFT);
      if (Game.inputMode == 2 && (Game.screen == 4 || Game.screen == 8 || Game.screen == 9 || Game.screen == 28)) {
         for(int i = 2; i <= 4; ++i) {
            buttonImages[i].draw(graphics, buttonX[i] + 3, buttonY[i] + 3);
            if (i == highlighted) {
               graphics.setColor(0xffff00);
               graphics.drawRect(buttonX[i], buttonY[i], buttonImages[10].width + 6, buttonImages[10].height + 6);
            }
         }
      }

   }

   public void keyPressed(int code) {
      lastPressed = code;
      if (code == 29) {
         this.next();
      }

   }

   public void keyReleased(int code) {
      lastReleased = code;
   }
}
