package tool;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Helpers shared by the tests: files in the working directory (target/test-run),
 * small graphs and the output of a program.
 */
public class TestData {

	public interface Job {
		void run() throws Exception;
	}

	public static void write(String path, String text) throws IOException {
		File f = new File(path);
		if (f.getParentFile() != null)
			f.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(f);
		writer.write(text);
		writer.close();
	}

	// what the job printed
	public static String capture(Job job) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Autoflush, so every print reaches bytes before they are read back as UTF-8.
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			job.run();
		} finally {
			// Restored even when the job throws, so later tests print normally.
			System.setOut(old);
		}
		return bytes.toString("UTF-8");
	}

	/**
	 * c communities of n nodes (ids 1..c*n), each a ring with chords i-(i+1) and i-(i+2),
	 * community j joined to j+1 by one bridge; one edge a line, split by sp
	 */
	public static String communities(int c, int n, String sp) {
		StringBuilder sb = new StringBuilder();
		for (int j = 0; j < c; j++) {
			int base = j * n;
			for (int i = 0; i < n; i++) {
				// The modulo closes the ring: with n=8, node 8 links to 1 and 2; community j
				// starts at j*n+1.
				sb.append(base + i + 1).append(sp).append(base + (i + 1) % n + 1).append("\n");
				sb.append(base + i + 1).append(sp).append(base + (i + 2) % n + 1).append("\n");
			}
			if (j + 1 < c)
				sb.append(base + 1).append(sp).append(base + n + n / 2 + 1).append("\n");
		}
		return sb.toString();
	}

	// the communities of communities(c, n, sp), ids split by sp
	public static String communitiesGt(int c, int n, String sp) {
		StringBuilder sb = new StringBuilder();
		for (int j = 0; j < c; j++) {
			for (int i = 1; i <= n; i++)
				sb.append(j * n + i).append(i < n ? sp : "\n");
		}
		return sb.toString();
	}

	// a graph from "1-2 2-3 ..."
	public static graphReady graph(String edges) throws IOException {
		// Spaces split edges and dashes split endpoints: "1-2 2-3" becomes lines "1 2" and "2 3".
		write("graph.tmp", edges.replace(' ', '\n').replace('-', ' ') + "\n");
		graphReady g = new graphReady();
		g.readGraph("graph.tmp", " ", 0, 1, 2, 0, false, false);
		return g;
	}
}
