/*
 * Reads the resource as UTF-8 character by character, splitting at each newline and dropping every
 * carriage return, so CRLF and LF files give the same lines, indexed from zero.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * The lines of a UTF-8 text resource, one string a line.
 */
public class TextTable {
   private Vector lines = new Vector();

   public TextTable(String name) {
      StringBuffer line = new StringBuffer();
      try {
         InputStreamReader reader = new InputStreamReader(this.getClass().getResourceAsStream(name), "UTF-8");
         int c;
         while((c = reader.read()) != -1) {
            if (c == '\n') {
               this.lines.addElement(line.toString());
               line.setLength(0);
            } else if (c != '\r') {
               line.append((char)c);
            }
         }

         reader.close();
      } catch (IOException e) {
         throw new RuntimeException("missing text " + name);
      }

      // Keeps a last line that lacks a newline; a file ending in a newline gets no empty last
      // entry.
      if (line.length() > 0) {
         this.lines.addElement(line.toString());
      }

   }

   public String get(int index) {
      return (String)this.lines.elementAt(index);
   }
}
