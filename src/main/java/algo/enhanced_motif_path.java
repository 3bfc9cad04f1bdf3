package algo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import tool.Datasets;
import tool.graphReady;
import tool.motif;

/**
 * Motif-path search with injected edges: each injected edge is an extra edge instance
 * (code 30) of the nodes it touches, whatever motifs the query asks for.
 */
public class enhanced_motif_path extends motif_path {

	// nodes on the instances of the path found
	public boolean[] path_sig;
	ArrayList<Integer>[] injected;

	/**
	 * injected edges found by EdMot: n1<TAB>n2 a line, graph ids
	 */
	public void readInjectedEdgesEdmot(Datasets dts) throws IOException {
		init(dts.g);
		BufferedReader reader = new BufferedReader(new FileReader(dts.d.dataPath + "-edmot-new.rwdata"));
		String line = reader.readLine();
		while (line != null && !line.equals("")) {
			String[] tem = line.split("\t");
			inject(Integer.parseInt(tem[0]), Integer.parseInt(tem[1]));
			line = reader.readLine();
		}
		reader.close();
	}

	/**
	 * injects the graph edges whose ends lie in different triangle components (Main's command 10)
	 */
	public void readInjectedEdges(Datasets dts) throws IOException {
		graphReady g = dts.g;
		init(g);
		BufferedReader reader = new BufferedReader(new FileReader(dts.d.dataPath + "-5.betclo"));
		String[] tem = reader.readLine().split("\t")[1].split(",");
		reader.close();
		int[] comps = new int[g.nodeNum + 1];
		for (int i = 1; i <= tem.length; i++)
			comps[i] = Integer.parseInt(tem[i - 1]);
		for (int i = 1; i <= g.nodeNum; i++)
			for (int j = 0; j < g.graph[i].size(); j++) {
				int nei = g.graph[i].get(j);
				if (i < nei && comps[i] != comps[nei])
					inject(i, nei);
			}
	}

	void init(graphReady g) {
		injected = new ArrayList[g.nodeNum + 1];
		for (int i = 0; i < injected.length; i++)
			injected[i] = new ArrayList<Integer>();
	}

	void inject(int n1, int n2) {
		injected[n1].add(n2);
		injected[n2].add(n1);
	}

	/**
	 * t = Integer.MAX_VALUE: single source from s; else stops at t and marks the path in path_sig
	 */
	public void motif_path_enhanced(graphReady g, int[] pset, String link, int s, int t) {
		if (t == Integer.MAX_VALUE) {
			start(g, pset, link, s, t, Integer.MAX_VALUE);
			while (step())
				;
			return;
		}
		search(g, pset, link, s, t);
		path_sig = new boolean[g.nodeNum + 1];
		for (motif m = touched[t]; m != null; m = m.last)
			for (int i = 0; i < m.nodes.size(); i++)
				path_sig[m.nodes.get(i)] = true;
	}

	ArrayList<ArrayList<Integer>> instances(int v, motif cr) {
		ArrayList<ArrayList<Integer>> sols = super.instances(v, cr);
		if (injected == null)
			return sols;
		for (int i = 0; i < injected[v].size(); i++) {
			int u = injected[v].get(i);
			ArrayList<Integer> inst = new ArrayList<Integer>();
			inst.add(v);
			inst.add(u);
			if (!excluded[u] && (cr == null || excluded == motif_sig || gen.linked(cr.nodes, inst, delta, noe))) {
				sols.add(inst);
				gen.solMotifTypes.add(30);
			}
		}
		return sols;
	}
}
