import java.applet.Applet;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This applet attempts to display some system properties like java version string, path separators etc.
 */
public class testJar extends Applet {

  int pos = 9;
  final int totalOpen = 9;
  final int totalProtected = 3;
  /**
   * Array sizes come from totalOpen and totalProtected, and init fills exactly those slots. Adding
   * a key needs the constant raised too, or init throws ArrayIndexOutOfBoundsException.
   */
  String[] openKeys = new String[totalOpen];
  String[] protectedKeys = new String[totalProtected];

  // called only once to initialize the members of the applet class
  public void init() {
    openKeys[0] = new String("java.class.version");
    openKeys[1] = new String("java.vendor");
    openKeys[2] = new String("java.vendor.url");
    openKeys[3] = new String("os.name");
    openKeys[4] = new String("os.arch");
    openKeys[5] = new String("os.version");
    openKeys[6] = new String("file.separator");
    openKeys[7] = new String("path.separator");
    openKeys[8] = new String("line.separator");
    
    protectedKeys[0] = new String("user.name");
    protectedKeys[1] = new String("user.home");
    protectedKeys[2] = new String("user.dir");
  }

  public static void main(String[] args) {
    Frame f = new Frame("testJar");
    f.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        // Closing the window ends the whole JVM.
        System.exit(0);
      }
    });

    // The frame is shown once so that its insets are known, then hidden while it is sized and
    // filled. For example, left and right insets of 4 give a width of 508.
    f.show();
    f.setVisible(false);
    f.setSize(f.getInsets().left + f.getInsets().right  + 500,
      f.getInsets().top  + f.getInsets().bottom + 500);

    testJar mt = new testJar();
    f.add ("Center", mt);
    // Run as an application, no applet viewer calls init and start, so main calls them itself
    // before the second show.
    mt.init();
    mt.start();
    f.show();
  }

  // draws the values of the open and protected system properties, one line each
  public void paint(Graphics g) {
    int y = 10; // x-axis=10; y-axis = y + additional 10

    // Every line moves y down 10 before it is drawn, so the first header lands at y=20. Fourteen
    // lines end at y=150, inside the 500-pixel frame.
    y += 10;
    g.drawString("Attempting to access open system properties", 10, y);
    System.out.println("Attempting to access open system properties");

    // attempt to access and display the system properties white-listed in the JDK
    for (int i = 0; i < totalOpen; i++) {
      try {
        // An unset property gives null, which prints as 'null'.
        String temp = System.getProperty(openKeys[i]); // temp will contain the property-value fetched from the system
        String s = openKeys[i] + ":= '" + temp + "'";
        y += 10;
        g.drawString(s, 10, y);

        System.out.println(s);
      } catch (SecurityException e) { // to catch and display the security exceptions encountered
        String s = "System.getProperty(" + openKeys[i] + "): caught security exception";
        y += 10;
        g.drawString(s, 10, y);

        System.out.println(s);
      } catch (Exception e) { // catches and display other undefined exceptions encountered
        String s = "System.getProperty(" + openKeys[i] + "): caught exception" + e;
        y += 10;
        g.drawString(s, 10, y);

        System.out.println(s);
      }
    }

    y += 10;
    g.drawString("Attempting to access protected system properties", 10, y);
    System.out.println("Attempting to access protected system properties");

    // attempts to access and display the protected system properties
    for (int i = 0; i < totalProtected; i++) {
      try {
        String temp = System.getProperty(protectedKeys[i]);
        String s = protectedKeys[i] + ":= '" + temp + "'";
        y += 10;
        g.drawString(s, 10, y);

        System.out.println(s);       
      }
      catch (SecurityException e) { // catches and displays security exceptions encountered
        String s = "System.getProperty(" + protectedKeys[i] + "): caught security exception";
        y += 10;
        g.drawString(s, 10, y);
        
        System.out.println(s);
      }
      catch (Exception e) { // catches and displays other undefined exceptions encountered
        String s = "System.getProperty(" + protectedKeys[i] + "): caught exception" + e;
        y += 10;
        g.drawString(s, 10, y);
        
        System.out.println(s);
      }
    }
  }
}
