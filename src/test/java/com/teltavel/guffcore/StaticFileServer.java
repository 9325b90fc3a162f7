package com.teltavel.guffcore;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpServer;

/** Serves the files of a folder on 127.0.0.1, standing in for the download and update hosts. */
public final class StaticFileServer {

	private StaticFileServer() {}

	/** Starts a server on a free port; its root URL is {@code http://127.0.0.1:<port>/}. */
	public static HttpServer serve(File site) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", ex -> {
			File f = new File(site, ex.getRequestURI().getPath());
			byte[] body = f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0];
			ex.sendResponseHeaders(f.isFile() ? 200 : 404, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		http.start();
		return http;
	}
}
