package unnamed;

import org.junit.Test;
import org.microemu.MIDletBridge;

import main.BodyguardMIDlet;

public class ExitTest {
   @Test
   public void touchingTheExitRowEndsTheMidlet() {
      GameCanvas canvas = GameRun.start();
      GameRun.toMenu();
      // The press opens the row; the frame thread then ends and never takes the release.
      canvas.pointerPressed(120, 170);
      GameRun.await(() -> MIDletBridge.getCurrentMIDlet() != BodyguardMIDlet.getInstance());
   }
}
