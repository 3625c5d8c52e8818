/*
 * Runs ExtensionFilter inside an embedded Jetty server and checks over HTTP which requests it
 * answers with 404. Each test calls start, which binds a fresh server to a free local port, and
 * stop shuts that server down after every test. Two tests load the example web application with
 * different descriptors; the third builds a context in code with a counting servlet, so it can
 * prove a blocked request never reached the servlet.
 */
package jp.dalladex.fw.web.thin.patch;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicInteger;

import javax.servlet.DispatcherType;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Jetty上でのExtensionFilterのテスト。
 */
class ExtensionFilterTest {

    private Server server;

    @AfterEach
    void stop() throws Exception {
        // Every test calls start, so server is set by the time this runs.
        server.stop();
    }

    /**
     * ハンドラをlocalhostの空きポートで起動し、ベースURLを返す。
     */
    private String start(Handler handler) throws Exception {
        server = new Server();
        ServerConnector connector = new ServerConnector(server);
        // No port is set, so the connector binds a free one, and getLocalPort reads it after the
        // server has started.
        connector.setHost("127.0.0.1");
        server.addConnector(connector);
        server.setHandler(handler);
        server.start();
        return "http://127.0.0.1:" + connector.getLocalPort();
    }

    /**
     * 例のWebアプリケーションを指定のweb.xmlで起動する。
     */
    private String startExample(String descriptor) throws Exception {
        // The descriptor path is relative to src/example, while the content comes from
        // src/example/webapp.
        WebAppContext context = new WebAppContext("src/example/webapp", "/");
        context.setDescriptor("src/example/" + descriptor);
        return start(context);
    }

    /**
     * ステータスコードと本文を"コード 本文"の形で返す。
     */
    private static String get(String url) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        int status = con.getResponseCode();
        // Error bodies are dropped, so a 404 shows as "404 " with a trailing space.
        InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream();
        String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        return status + " " + (status < 400 ? body.trim() : "");
    }

    @Test
    void exampleAppHidesProhibitedExtensions() throws Exception {
        String base = startExample("webapp/WEB-INF/web.xml");
        assertEquals("200 hello from the example application", get(base + "/hello.txt"));
        assertEquals("404 ", get(base + "/settings.inc"));
        assertEquals("404 ", get(base + "/index.jsp"));
        // The same .inc extension is served under /public, so blocking depends on the path as well
        // as the extension.
        assertEquals("200 shared fragment", get(base + "/public/shared.inc"));
    }

    @Test
    void exampleAppWithNothingConfiguredPassesEverything() throws Exception {
        String base = startExample("web-nothing-configured.xml");
        assertEquals("200 db.password=secret", get(base + "/settings.inc"));
    }

    @Test
    void prohibitedPathInfoNeverReachesTheServlet() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(new ServletHolder(new HttpServlet() {
            @Override
            protected void doGet(HttpServletRequest req, HttpServletResponse res) {
                calls.incrementAndGet();
            }
        }), "/do/*");
        FilterHolder filter = new FilterHolder(ExtensionFilter.class);
        // Padding spaces, CRLF line ends, blank lines and a leading dot are all expected to be
        // tolerated: both jsp and inc must end up blocked.
        filter.setInitParameter("access.control.prohibited.extension", " jsp \r\n\r\n.inc\n");
        // The "/do" entry does not exempt /do/list.jsp, which is still expected to give 404 below.
        filter.setInitParameter("restrictionEscape", "/do/open.jsp\n/do");
        context.addFilter(filter, "/*", EnumSet.of(DispatcherType.REQUEST));
        String base = start(context);

        assertEquals("404 ", get(base + "/do/list.jsp"));
        // The dot in the directory name "a.b" is not what matters; the final ".inc" is.
        assertEquals("404 ", get(base + "/do/a.b/x.inc"));
        // Upper-case "JSP" passes, so the extension match is case-sensitive.
        assertEquals("200 ", get(base + "/do/list.JSP"));
        // Only the upper-case request reached the servlet; the two blocked ones never did.
        assertEquals(1, calls.get());
        assertEquals("200 ", get(base + "/do/open.jsp"));
        // The escaped path reaches the servlet even though it ends in .jsp.
        assertEquals(2, calls.get());
    }
}
