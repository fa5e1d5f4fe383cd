package unnamed;

import java.util.Vector;

/**
 * Queue of pointer events (actions 1 press, 2 drag, 3 release); the canvas reads one a frame.
 */
public class TouchInput {
   private static boolean enabled;
   private static boolean multiTouch;
   private static boolean touchDown;
   static Vector events = new Vector();
   // action, x, y of the current event; null for none
   private static int[] current;

   public static void setEnabled(boolean on) {
      enabled = on;
   }

   // Off: a press while a touch is down is dropped.
   public static void setMultiTouch(boolean on) {
      multiTouch = on;
   }

   static void queue(int action, int x, int y) {
      if (enabled) {
         if (action == 1) {
            if (touchDown && !multiTouch) {
               return;
            }

            touchDown = true;
         } else if (action == 3) {
            touchDown = false;
         }

         events.addElement(new int[]{action, x, y});
      }
   }

   static void next() {
      current = null;
      if (!events.isEmpty()) {
         current = (int[])events.elementAt(0);
         events.removeElementAt(0);
      }

   }

   static void clear() {
      events.removeAllElements();
      current = null;
   }

   public static boolean hasEvent() {
      return current != null;
   }

   // The pointer.
   public static byte getType() {
      return 0;
   }

   public static int getAction() {
      return current[0];
   }

   public static int getX() {
      return current[1];
   }

   public static int getY() {
      return current[2];
   }
}
