/*
 * Posts ConfigValue's SmId, Zid and innerID as a form to ConfigValue.WwwPath and returns the reply
 * body, trimmed. getInstance makes one shared instance on first use. HttpByPost reads ConfigValue
 * on each call, so those fields must be set first. A failure to connect, write or read goes to the
 * caller, and the connection is closed either way.
 */
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Asks the publisher's server at ConfigValue.WwwPath about this application.
 */
public class HTTPPost {

	private static HTTPPost instance;

	public static HTTPPost getInstance() {
		if (instance == null)
			instance = new HTTPPost();
		return instance;
	}

	/**
	 * Posts the application's ids and returns the text of the reply.
	 */
	public String HttpByPost() throws Exception {
		HttpConnection connection = (HttpConnection) Connector.open(ConfigValue.WwwPath);
		try {
			byte[] body = ("smid=" + ConfigValue.SmId + "&zid=" + ConfigValue.Zid + "&appid=" + ConfigValue.innerID).getBytes();
			connection.setRequestMethod(HttpConnection.POST);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.openOutputStream();
			out.write(body);
			out.close();
			InputStream in = connection.openInputStream();
			StringBuffer reply = new StringBuffer();
			int c;
			// Each byte read becomes one char, until read returns -1 at the end of the stream.
			while ((c = in.read()) != -1)
				reply.append((char) c);
			in.close();
			// trim drops surrounding whitespace, so a reply of "Yes" followed by a line end
			// compares equal to "Yes".
			return reply.toString().trim();
		} finally {
			connection.close();
		}
	}
}
