package mivinor;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;

public class Motif_graph {
	public Motif_graph(String fileName) throws FileNotFoundException {
		BufferedReader breader = new BufferedReader(new FileReader(fileName));
	}
}
