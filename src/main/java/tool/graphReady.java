package tool;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

// an undirected graph read from an edge list: nodes 1..nodeNum, graph[0] unused and empty
public class graphReady {
	public ArrayList<Integer>[] graph;
	public ArrayList<Double>[] w; // edge weights, parallel to graph
	public String[] match; // id -> name as written in the file
	public HashMap<String, Integer> map; // name -> id
	public int nodeNum, edgeNum;
	public int[] compSig; // component of each node, 0 for nodes left out
	public int components;
	public int no; // a node of the largest component

	private HashMap<Long, double[]> removed = new HashMap<Long, double[]>(); // edge -> {position in graph[min], position in graph[max], weight}

	// node names, numbered 1..n in order of first appearance
	public void normalize(String path, String sp, int n1, int n2, int wl, int startLine, boolean weighted)
			throws IOException {
		read(path, sp, n1, n2, wl, startLine, Integer.MAX_VALUE, 0, weighted, false, false);
	}

	// node names, at most edgeNum edge lines
	public void normalize(String path, String sp, int n1, int n2, int wl, int startLine, int edgeNum, int nodeNum,
			boolean weighted) throws IOException {
		read(path, sp, n1, n2, wl, startLine, edgeNum, nodeNum, weighted, false, false);
	}

	// node ids given in the file (0-based when ifAdd1), nodeNum = the largest id
	public void readGraph(String path, String sp, int n1, int n2, int wl, int startLine, boolean weighted,
			boolean ifAdd1) throws IOException {
		read(path, sp, n1, n2, wl, startLine, Integer.MAX_VALUE, 0, weighted, true, ifAdd1);
	}

	public void readGraph(String path, String sp, int n1, int n2, int startLine, boolean weighted) throws IOException {
		readGraph(path, sp, n1, n2, 2, startLine, weighted, false);
	}

	// node ids given in the file, counts given
	public void readGraph_root(String path, String sp, int n1, int n2, int wl, int startLine, int edgeNum, int nodeNum,
			boolean weighted, boolean ifAdd1) throws IOException {
		read(path, sp, n1, n2, wl, startLine, edgeNum, nodeNum, weighted, true, ifAdd1);
	}

	// the one reader: skips startLine lines and blank lines, reads at most maxLines edge lines,
	// drops self-loops and repeated edges; nodeNum is at least n
	private void read(String path, String sp, int n1, int n2, int wl, int startLine, int maxLines, int n,
			boolean weighted, boolean ids, boolean ifAdd1) throws IOException {
		map = new HashMap<String, Integer>();
		nodeNum = n;
		ArrayList<Integer> from = new ArrayList<Integer>();
		ArrayList<Integer> to = new ArrayList<Integer>();
		ArrayList<Double> ws = new ArrayList<Double>();
		HashSet<Long> seen = new HashSet<Long>();

		BufferedReader reader = new BufferedReader(new FileReader(path));
		for (int i = 0; i < startLine; i++)
			reader.readLine();
		int lines = 0;
		String line = reader.readLine();
		while (line != null && lines < maxLines) {
			if (!line.trim().isEmpty()) {
				lines++;
				String[] tem = line.split(sp);
				int a = id(tem[n1], ids, ifAdd1);
				int b = id(tem[n2], ids, ifAdd1);
				if (a != b && seen.add(key(a, b))) {
					from.add(a);
					to.add(b);
					ws.add(weighted && tem.length > wl ? Double.parseDouble(tem[wl]) : 1.0);
				}
			}
			line = reader.readLine();
		}
		reader.close();

		graph = new ArrayList[nodeNum + 1];
		w = new ArrayList[nodeNum + 1];
		match = new String[nodeNum + 1];
		for (int i = 0; i <= nodeNum; i++) {
			graph[i] = new ArrayList<Integer>();
			w[i] = new ArrayList<Double>();
		}
		for (String name : map.keySet())
			match[map.get(name)] = name;
		for (int i = 0; i < from.size(); i++) {
			int a = from.get(i), b = to.get(i);
			graph[a].add(b);
			w[a].add(ws.get(i));
			graph[b].add(a);
			w[b].add(ws.get(i));
		}
		edgeNum = from.size();
	}

	// id of a node as written in the file; new names get the next id unless the file holds ids
	private int id(String name, boolean ids, boolean ifAdd1) {
		Integer i = map.get(name);
		if (i == null) {
			i = ids ? Integer.parseInt(name) + (ifAdd1 ? 1 : 0) : map.size() + 1;
			map.put(name, i);
			nodeNum = Math.max(nodeNum, i);
		}
		return i;
	}

	private static long key(int a, int b) {
		return (long) Math.min(a, b) << 32 | Math.max(a, b);
	}

	public int diameterAprox() {
		boolean[] sig = new boolean[nodeNum + 1];
		for (int i = 1; i <= nodeNum; i++)
			sig[i] = true;
		return diameterAprox(sig);
	}

	// components among the nodes with sig true; returns the approximate diameter of the largest one
	public int diameterAprox(boolean[] sig) {
		compSig = new int[nodeNum + 1];
		components = 0;
		no = 0;
		int largest = 0;
		for (int i = 1; i <= nodeNum; i++) {
			if (sig[i] && compSig[i] == 0) {
				components++;
				int size = sweep(i, sig, compSig, components)[2];
				if (size > largest) {
					largest = size;
					no = i;
				}
			}
		}
		// double sweep: the node farthest from no, then the distance to the node farthest from it
		int[] mark = new int[nodeNum + 1];
		int far = sweep(no, sig, mark, 1)[0];
		return sweep(far, sig, mark, 2)[1];
	}

	// BFS from s over nodes with sig true, setting mark to label; returns {last node reached, its hops, nodes reached}
	private int[] sweep(int s, boolean[] sig, int[] mark, int label) {
		ArrayList<Integer> q = new ArrayList<Integer>();
		ArrayList<Integer> hops = new ArrayList<Integer>();
		q.add(s);
		hops.add(0);
		mark[s] = label;
		for (int i = 0; i < q.size(); i++) {
			int c = q.get(i);
			for (int j = 0; j < graph[c].size(); j++) {
				int nei = graph[c].get(j);
				if (sig[nei] && mark[nei] != label) {
					mark[nei] = label;
					q.add(nei);
					hops.add(hops.get(i) + 1);
				}
			}
		}
		int last = q.size() - 1;
		return new int[] { q.get(last), hops.get(last), q.size() };
	}

	public double getDegree() {
		return 2.0 * edgeNum / nodeNum;
	}

	// writes "nodeNum edgeNum" and each edge once to path, and the ground truth at gtDir as ids to path + "_gt"
	public void writeGraph(String path, String gtDir, String gtSp, boolean weighted) throws IOException {
		BufferedWriter writer = new BufferedWriter(new FileWriter(path));
		writer.write(nodeNum + "\t" + edgeNum + "\n");
		for (int i = 1; i <= nodeNum; i++) {
			for (int j = 0; j < graph[i].size(); j++) {
				int nei = graph[i].get(j);
				if (nei > i)
					writer.write(i + "\t" + nei + (weighted ? "\t" + w[i].get(j) : "") + "\n");
			}
		}
		writer.close();

		BufferedReader reader = new BufferedReader(new FileReader(gtDir));
		writer = new BufferedWriter(new FileWriter(path + "_gt"));
		String line = reader.readLine();
		while (line != null) {
			if (!line.trim().isEmpty()) {
				String[] tem = line.split(gtSp);
				int counter = 0;
				for (int i = 0; i < tem.length; i++) {
					if (tem[i].isEmpty())
						continue;
					Integer id = map.get(tem[i]); // -1 for a name not in the graph
					writer.write((counter++ > 0 ? "\t" : "") + (id == null ? -1 : id));
				}
				writer.write("\n");
			}
			line = reader.readLine();
		}
		reader.close();
		writer.close();
	}

	// takes the edge s-t out of graph and w, remembering its positions and weight
	public void removeEdge(int s, int t) {
		int a = Math.min(s, t), b = Math.max(s, t);
		int i = graph[a].indexOf(b), j = graph[b].indexOf(a);
		removed.put(key(a, b), new double[] { i, j, w[a].get(i) });
		graph[a].remove(i);
		w[a].remove(i);
		graph[b].remove(j);
		w[b].remove(j);
		edgeNum--;
	}

	// puts the edge s-t back at the positions removeEdge took it from
	public void restoreEdge(int s, int t) {
		int a = Math.min(s, t), b = Math.max(s, t);
		double[] r = removed.remove(key(a, b));
		graph[a].add((int) r[0], b);
		w[a].add((int) r[0], r[2]);
		graph[b].add((int) r[1], a);
		w[b].add((int) r[1], r[2]);
		edgeNum++;
	}
}
