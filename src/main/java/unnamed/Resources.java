/*
 * Loads PNG resources by numeric id, caching each image statically until releaseCache, and splits
 * an image into a row of square glyphs that share it.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Loads the images /<id>.png through a cache.
 */
public class Resources {
   private static Hashtable cache = new Hashtable();

   public static Image getImage(int id) {
      Integer key = new Integer(id);
      Image image = (Image)cache.get(key);
      if (image == null) {
         try {
            image = Image.createImage("/" + id + ".png");
         } catch (IOException e) {
            // A load failure becomes an unchecked exception naming the id.
            throw new RuntimeException("missing image " + id);
         }

         cache.put(key, image);
      }

      return image;
   }

   public static void releaseCache() {
      cache.clear();
   }

   // Square cells as high as the image, left to right.
   public static Glyph[] loadGlyphs(int id) {
      Image image = getImage(id);
      int size = image.getHeight();
      // Leftover width is dropped: a 100 by 16 image gives 6 glyphs.
      Glyph[] glyphs = new Glyph[image.getWidth() / size];
      for(int i = 0; i < glyphs.length; ++i) {
         glyphs[i] = new Glyph(image, i * size, size);
      }

      return glyphs;
   }
}
