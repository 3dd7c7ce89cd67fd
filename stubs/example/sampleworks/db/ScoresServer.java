package example.sampleworks.db;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game's scores server, which can't be had here: a small HTTP server on
 * 127.0.0.1 that holds the names and scores it is given and answers each POST with them ranked
 * best first, as a JSON array of objects with rank, score and name. It keeps the last form posted.
 */
public class ScoresServer {
	private final HttpServer mServer;
	private final List<JSONObject> mScores = new ArrayList<JSONObject>();
	private volatile String mLastPost;

	/** Listens on the given port, or on a free one when it is 0. */
	public ScoresServer(int port) throws IOException {
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.createContext("/", exchange -> {
			mLastPost = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
			byte[] body;
			try {
				body = ranked().getBytes(StandardCharsets.UTF_8);
			} catch (JSONException e) {
				throw new IOException(e);
			}
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
	}

	public synchronized void addScore(String name, long score) throws JSONException {
		mScores.add(new JSONObject().put("name", name).put("score", score));
	}

	private synchronized String ranked() throws JSONException {
		mScores.sort((a, b) -> Long.compare(b.optLong("score"), a.optLong("score")));
		for (int i = 0; i < mScores.size(); i++) {
			mScores.get(i).put("rank", i + 1);
		}
		return new JSONArray(mScores).toString();
	}

	/** Starts serving and gives the port. */
	public int start() {
		mServer.start();
		return mServer.getAddress().getPort();
	}

	public void stop() {
		mServer.stop(0);
	}

	/** The body of the last POST, e.g. name=ann. */
	public String lastPost() {
		return mLastPost;
	}
}
