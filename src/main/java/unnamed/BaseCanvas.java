package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * Full screen canvas with its own frame thread. Keys are mapped to the game's codes and queued for
 * the scene manager; touches are queued for TouchInput.
 */
public abstract class BaseCanvas extends Canvas implements Runnable {
   // Set by the bar itself; painted over each frame.
   public SoftKeyBar softKeyBar;
   private boolean running;
   private boolean[] heldKeys = new boolean[32];
   // Pressed codes, and released codes negated, in arrival order.
   Vector keyQueue = new Vector();

   public BaseCanvas(MIDlet midlet) {
      this.setFullScreenMode(true);
      Display.getDisplay(midlet).setCurrent(this);
      this.running = true;
      new Thread(this).start();
   }

   public abstract void paintFrame(Graphics graphics);

   public abstract void checkOrientation();

   // One frame a pass; no paint comes while the canvas is hidden, so then it waits a little.
   public void run() {
      while(this.running) {
         this.checkOrientation();
         this.repaint();
         this.serviceRepaints();
         if (!this.isShown()) {
            try {
               Thread.sleep(50L);
            } catch (InterruptedException e) {
            }
         }
      }

   }

   public void paint(Graphics graphics) {
      Game.timer.startFrame();
      this.paintFrame(graphics);
      if (this.softKeyBar != null) {
         this.softKeyBar.paint(graphics);
      }

   }

   // State 3 ends the frame thread.
   public void onStateChange(int state) {
      if (state == 3) {
         this.running = false;
      }

   }

   public void setRotationState(int state) {
      this.onStateChange(state);
   }

   public int getCanvasWidth() {
      return this.getWidth();
   }

   public int getCanvasHeight() {
      return this.getHeight();
   }

   public boolean isKeyPressed(byte code) {
      return this.heldKeys[code];
   }

   // Hands the queued keys to the scene manager and lets TouchInput take its next event.
   public void updateInput() {
      while(!this.keyQueue.isEmpty()) {
         int code = ((Integer)this.keyQueue.elementAt(0)).intValue();
         this.keyQueue.removeElementAt(0);
         if (code > 0) {
            GameCanvas.instance.sceneManager.onKeyPressed(code);
         } else {
            GameCanvas.instance.sceneManager.onKeyReleased(-code);
         }
      }

      TouchInput.next();
   }

   public void resetInput() {
      for(int i = 0; i < this.heldKeys.length; ++i) {
         this.heldKeys[i] = false;
      }

   }

   public void clearInput() {
      this.resetInput();
      this.keyQueue.removeAllElements();
      TouchInput.clear();
   }

   public static void fillRoundRect(Graphics graphics, int x, int y, int width, int height, int arcWidth, int arcHeight) {
      graphics.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
   }

   // Digits give 16 + d, the soft keys 27 and 29, other keys their game action (0: none).
   private int toCode(int keyCode) {
      if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
         return 16 + keyCode - KEY_NUM0;
      } else if (keyCode == -6) {
         return 27;
      } else if (keyCode == -7) {
         return 29;
      }

      return this.getGameAction(keyCode);
   }

   protected void keyPressed(int keyCode) {
      int code = this.toCode(keyCode);
      if (code != 0) {
         this.heldKeys[code] = true;
         this.keyQueue.addElement(new Integer(code));
      }

   }

   protected void keyReleased(int keyCode) {
      int code = this.toCode(keyCode);
      if (code != 0) {
         this.heldKeys[code] = false;
         this.keyQueue.addElement(new Integer(-code));
      }

   }

   protected void pointerPressed(int x, int y) {
      TouchInput.queue(1, x, y);
   }

   protected void pointerDragged(int x, int y) {
      TouchInput.queue(2, x, y);
   }

   protected void pointerReleased(int x, int y) {
      TouchInput.queue(3, x, y);
   }

   protected void hideNotify() {
      this.onStateChange(4);
   }

   protected void showNotify() {
      this.onStateChange(5);
   }
}
