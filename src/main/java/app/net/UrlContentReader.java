/*
 * Downloads the body behind a URL as one string: fetchContent opens and connects, readStream joins
 * the lines, and any exception is printed and leaves the result empty.
 */
package app.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class UrlContentReader {

	public static String fetchContent(String urlString) {
		String returnString = "";
		try {
			URL url = new URL(urlString);
			URLConnection urlConn = url.openConnection();
			if (urlConn != null) {
				urlConn.connect();
				InputStream in = urlConn.getInputStream();
				if (in != null) {
					try {
						returnString = readStream(in);
					} finally {
						in.close();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnString;
	}

	private static String readStream(InputStream in) throws IOException {
		String re = "";
		BufferedReader br = new BufferedReader(new InputStreamReader(in));
		String line = null;
		// Lines are concatenated with no separator, so line breaks are lost; bytes are decoded
		// with the platform default charset.
		while ((line = br.readLine()) != null) {
			re += line;
		}

		return re.trim();
	}

}
