/*
 * Opens the named file and closes it unread, so a missing file raises IOException.
 */
package mivinor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.FileReader;

public class Motif_graph {
	public Motif_graph(String fileName) throws IOException {
		BufferedReader breader = new BufferedReader(new FileReader(fileName));
		breader.close();
	}
}
