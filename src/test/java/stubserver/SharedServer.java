package stubserver;

import java.io.File;
import java.io.IOException;

/**
 * The one stand-in server of a test run, on the host that the app's config.json names. It lives in
 * a package that Robolectric's sandboxes don't load themselves (see AppTestRunner), so every test
 * class, in whatever sandbox, talks to the same instance.
 */
public final class SharedServer {

    private static AgentServer server;

    private SharedServer() {
    }

    public static synchronized AgentServer get() {
        if (server == null) {
            try {
                // a run may point at another copy of config.json (another port) with -Dagent.config
                String config = System.getProperty("agent.config", "src/main/assets/config.json");
                server = AgentServer.startFromConfig(new File(config));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }
}
