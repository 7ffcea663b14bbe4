package d.d.a;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small working replacement for the FFmpeg wrapper's entry point (obfuscated d.d.a.c_2): runs the
 * system's {@code ffmpeg} with the given arguments and reports each {@code time=} progress line.
 */
public class c_2 {
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    /** Executes the command, blocking; returns ffmpeg's exit code (-1 if it could not run). */
    public static int a(String[] arguments, e_2 callback, h_2 statistics) {
        ArrayList<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(Arrays.asList(arguments));
        int rc = -1;
        try {
            Process process = new ProcessBuilder(command).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            process.getOutputStream().close();
            InputStream err = process.getErrorStream();
            StringBuilder line = new StringBuilder();
            for (int c; (c = err.read()) != -1; ) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                Matcher m = TIME.matcher(line);
                if (statistics != null && m.find()) {
                    g_2 s = new g_2();
                    s.f = (int) ((Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                            + Double.parseDouble(m.group(3))) * 1000);
                    statistics.a(s);
                }
                line.setLength(0);
            }
            rc = process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.a();
        }
        return rc;
    }
}
