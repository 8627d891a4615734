/*
 * Runs the program in a child JVM on target/classes and target/test-classes, sends its stdout to a
 * temp file, and checks the lines it prints. The field process is set by start and destroyed by
 * kill after each test. One test starts CloseOnInput, checks the open and protected property
 * lines, then writes a newline to its stdin and expects exit code 0. The other starts testJar
 * under the default security manager and expects the three user keys refused while os.arch still
 * prints.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;

/** Starts the program in its own JVM from the built classes and reads the lines paint prints. */
public class testJarTest {

  Process process;

  @After
  public void kill() {
    if (process != null) {
      // The child is killed even when an assertion fails, so a hung JVM does not outlive the test.
      process.destroyForcibly();
    }
  }

  /** Starts mainClass with the given JVM options; returns stdout once user.dir is painted, or the process ends, or 20 s pass. */
  String start(String mainClass, String... jvmOptions) throws Exception {
    List<String> command = new ArrayList<>();
    command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
    command.addAll(Arrays.asList(jvmOptions));
    command.addAll(Arrays.asList("-cp", "target/classes" + File.pathSeparator + "target/test-classes", mainClass));
    File out = File.createTempFile("testJar", ".out");
    out.deleteOnExit();
    process = new ProcessBuilder(command).redirectOutput(out).redirectError(ProcessBuilder.Redirect.INHERIT).start();
    long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
    String text = "";
    // Polls every 100 ms and stops only once the text ends with a newline, so a half-written
    // user.dir line is not returned.
    while (System.nanoTime() < deadline && process.isAlive() && !(text.contains("user.dir") && text.endsWith("\n"))) {
      Thread.sleep(100);
      text = new String(Files.readAllBytes(out.toPath()));
    }
    // Reads the file once more, because the last read in the loop may predate the process ending
    // or the deadline.
    return new String(Files.readAllBytes(out.toPath()));
  }

  @Test
  public void windowShowsPropertiesAndClosingEndsProgram() throws Exception {
    String text = start("CloseOnInput");
    assertTrue(text, text.contains("Attempting to access open system properties\n"));
    assertTrue(text, text.contains("Attempting to access protected system properties\n"));
    assertTrue(text, text.contains("os.name:= '" + System.getProperty("os.name") + "'\n"));
    assertTrue(text, text.contains("user.home:= '" + System.getProperty("user.home") + "'\n"));

    process.getOutputStream().write('\n');
    process.getOutputStream().flush();
    // waitFor returns false if 10 seconds pass without the process ending.
    assertTrue("still running after the window was closed", process.waitFor(10, TimeUnit.SECONDS));
    assertEquals(0, process.exitValue());
  }

  @Test
  public void sandboxRefusesProtectedKeysOnly() throws Exception {
    String text = start("testJar", "-Djava.security.manager");
    for (String key : new String[] {"user.name", "user.home", "user.dir"}) {
      assertTrue(text, text.contains("System.getProperty(" + key + "): caught security exception\n"));
    }
    assertTrue(text, text.contains("os.arch:= '" + System.getProperty("os.arch") + "'\n"));
  }
}
