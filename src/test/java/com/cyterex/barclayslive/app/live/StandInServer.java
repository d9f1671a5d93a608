package com.cyterex.barclayslive.app.live;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Starts the stand-in back end (stubs/server/LiveStandInServer.java) once per test JVM and points the app at it. */
public final class StandInServer {
    private static String url;

    private StandInServer() {
    }

    public static synchronized String start() throws Exception {
        if (url == null) {
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            Process process = new ProcessBuilder(java, "stubs/server/LiveStandInServer.java", "0", "stubs/server/data")
                    .redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            Matcher port = Pattern.compile("localhost:(\\d+)/").matcher(String.valueOf(out.readLine()));
            if (!port.find()) {
                throw new IllegalStateException("the stand-in server did not start");
            }
            url = "http://localhost:" + port.group(1);
        }
        System.setProperty("live.server.url", url);
        return url;
    }
}
