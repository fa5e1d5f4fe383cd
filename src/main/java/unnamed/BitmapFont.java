package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Draws text with a glyph set: character c uses glyph c - 32.
 */
public class BitmapFont {
   private Glyph[] glyphs;

   public void setGlyphs(Glyph[] glyphs) {
      this.glyphs = glyphs;
   }

   public int getHeight() {
      return this.glyphs[0].height;
   }

   // HCENTER and RIGHT move x by the string's width; y is always the top.
   public void drawString(Graphics graphics, String text, int x, int y, int anchor) {
      int width = 0;
      for(int i = 0; i < text.length(); ++i) {
         width += this.glyphs[text.charAt(i) - 32].width;
      }

      if ((anchor & Graphics.HCENTER) != 0) {
         x -= width >> 1;
      } else if ((anchor & Graphics.RIGHT) != 0) {
         x -= width;
      }

      for(int i = 0; i < text.length(); ++i) {
         Glyph glyph = this.glyphs[text.charAt(i) - 32];
         glyph.draw(graphics, x, y);
         x += glyph.width;
      }

   }
}
