import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Starts testJar through its own main and, on a line from standard input, closes its window as a
 * window manager's close button does.
 */
public class CloseOnInput {

  public static void main(String[] args) throws Exception {
    testJar.main(args);
    new BufferedReader(new InputStreamReader(System.in)).readLine();
    for (Frame f : Frame.getFrames()) {
      Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
    }
  }
}
