package unnamed;

import java.util.Random;

/**
 * Game state shared by the canvas and the scenes.
 */
public class Game {
   public static byte loadStep;
   public static short screen;
   public static short inputMode;
   public static short menuType;
   public static short screenWidth;
   public static short screenHeight;
   public static byte bannerFontHeight;
   public static byte iconFontHeight;
   // Text index of each soft key's label; -1 for none.
   public static byte leftSoftKey = -1;
   public static byte rightSoftKey = -1;
   public static boolean softKeysSwapped;
   public static Sound sound = new Sound();
   public static FrameTimer timer = new FrameTimer();
   private static Random rng = new Random();

   // Both ends included.
   public static byte random(byte min, byte max) {
      return (byte)(min + rng.nextInt(max - min + 1));
   }

   public void load() {
      GameCanvas.texts = new TextTable("/text.txt");
   }
}
