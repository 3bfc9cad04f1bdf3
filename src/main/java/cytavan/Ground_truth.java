package cytavan;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

// ground-truth communities, one a line
public class Ground_truth {
	public ArrayList<ArrayList<Integer>> gt;
	public ArrayList<Integer> nodes; // distinct ids other than -1
	public ArrayList<Integer> sc; // nodes sharing a community with the last query node, itself included

	private Integer scOf = null; // the node sc was built for

	public Ground_truth(String path, String sp) throws IOException {
		gt = new ArrayList<ArrayList<Integer>>();
		nodes = new ArrayList<Integer>();
		HashSet<Integer> seen = new HashSet<Integer>();
		BufferedReader reader = new BufferedReader(new FileReader(path));
		String line = reader.readLine();
		while (line != null) {
			if (!line.trim().isEmpty()) {
				ArrayList<Integer> c = new ArrayList<Integer>();
				String[] tem = line.split(sp);
				for (int i = 0; i < tem.length; i++) {
					if (tem[i].isEmpty())
						continue;
					int id = Integer.parseInt(tem[i]);
					c.add(id);
					if (id != -1 && seen.add(id))
						nodes.add(id);
				}
				gt.add(c);
			}
			line = reader.readLine();
		}
		reader.close();
	}

	// sets sc for s (null when s is in no community); whether a shares a community with s
	public boolean runEach(int a, int s) {
		community(s);
		return sc != null && a != s && sc.contains(a);
	}

	// {precision, recall} of knn against the communities of s, s left out of both counts
	public double[] run(ArrayList<Integer> knn, int s) {
		community(s);
		double hits = 0, total = 0;
		for (int i = 0; i < knn.size(); i++) {
			int a = knn.get(i);
			if (a == s)
				continue;
			total++;
			if (sc != null && sc.contains(a))
				hits++;
		}
		double[] res = new double[2];
		if (total > 0)
			res[0] = hits / total;
		if (sc != null && sc.size() > 1)
			res[1] = hits / (sc.size() - 1);
		return res;
	}

	// sc = the distinct nodes of the communities holding s, kept while s stays the same
	private void community(int s) {
		if (scOf != null && scOf == s)
			return;
		scOf = s;
		sc = null;
		for (int i = 0; i < gt.size(); i++) {
			ArrayList<Integer> c = gt.get(i);
			if (!c.contains(s))
				continue;
			if (sc == null)
				sc = new ArrayList<Integer>();
			for (int j = 0; j < c.size(); j++) {
				int id = c.get(j);
				if (id != -1 && !sc.contains(id))
					sc.add(id);
			}
		}
	}
}
