package unnamed;

import java.util.Vector;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Holds the game's MMAPI players so that they can all be stopped.
 */
public class Sound {
   private Vector players = new Vector();

   public void init() {
      this.players.removeAllElements();
   }

   public void stopAll() {
      for(int i = 0; i < this.players.size(); ++i) {
         try {
            ((Player)this.players.elementAt(i)).stop();
         } catch (MediaException e) {
         }
      }

   }
}
