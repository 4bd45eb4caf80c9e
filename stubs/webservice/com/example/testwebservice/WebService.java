// Stand-in for the web service, a server that is not here: on Conector's URL it reads Q from the
// SOAP request, runs it on MariaDB through the `mariadb` client and answers the rows joined by '&'.
package com.example.testwebservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import javax.xml.parsers.DocumentBuilderFactory;
import org.ksoap2.SoapEnvelope;

public class WebService {
	public static HttpServer start() throws IOException {
		URI uri = URI.create(Query.conector.getURL());
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", uri.getPort()), 0);
		server.createContext(uri.getPath(), WebService::answer);
		server.start();
		return server;
	}

	static void answer(HttpExchange ex) throws IOException {
		int status = 200;
		String body;
		try {
			String q = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(ex.getRequestBody())
					.getElementsByTagName("Q").item(0).getTextContent();
			Process p = new ProcessBuilder("mariadb", "-N", "-B", "-e", q).redirectErrorStream(true).start();
			String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			if (p.waitFor() != 0) {
				throw new IOException(out);
			}
			String method = Query.conector.getMETHOD_NAME();
			body = "<" + method + "Response><return>" + escape(String.join("&", out.lines().toList()))
					+ "</return></" + method + "Response>";
		} catch (Exception e) {
			status = 500;
			body = "<s:Fault><faultstring>" + escape(String.valueOf(e.getMessage()))
					+ "</faultstring></s:Fault>";
		}
		byte[] bytes = ("<s:Envelope xmlns:s=\"" + SoapEnvelope.ENV + "\"><s:Body>" + body
				+ "</s:Body></s:Envelope>").getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
