package data_prepare;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import tool.BFS;
import tool.Datasets;
import tool.graphReady;

public class QueryGen {

	// link prediction queries "negS,negT,posS,posT": negatives are drawn at the hop distance of their positive
	public void LinkPreQWrite_sameDistribution(int queryNum, int did, String mainDir) throws IOException {
		Datasets dts = new Datasets(mainDir, true);
		dts.Initialize(did);
		graphReady g = dts.g;
		BFS bfs = new BFS();
		int maxDeg = 0;
		for (int i = 1; i <= g.nodeNum; i++) {
			if (g.graph[i].size() > maxDeg)
				maxDeg = g.graph[i].size();
		}
		BufferedWriter bw = new BufferedWriter(new FileWriter(dts.d.dataPath + ".linkp"));
		int count = 0;
		while (count < queryNum) {
			// positive: a uniformly random edge (node, then neighbour slot up to maxDeg)
			int posS = (int) (Math.random() * g.nodeNum) + 1;
			int j = (int) (Math.random() * maxDeg);
			if (j >= g.graph[posS].size())
				continue;
			int posT = g.graph[posS].get(j);
			// its hop distance with the edge taken out
			g.removeEdge(posS, posT);
			int h = bfs.search(posS, posT, g.graph);
			g.restoreEdge(posS, posT);
			if (h == Integer.MAX_VALUE)
				continue;
			// negative: a random source and a node exactly h hops away (h >= 2, so not adjacent)
			int negS = (int) (Math.random() * g.nodeNum) + 1;
			bfs.search(negS, Integer.MAX_VALUE, g.graph);
			ArrayList<Integer> cans = new ArrayList<Integer>();
			for (int i = 1; i <= g.nodeNum; i++) {
				if (bfs.jump[i] == h)
					cans.add(i);
			}
			if (cans.size() == 0)
				continue;
			int negT = cans.get((int) (Math.random() * cans.size()));
			bw.write(negS + "," + negT + "," + posS + "," + posT + "\n");
			count++;
		}
		bw.flush();
		bw.close();
		System.out.println(count + " queries written to " + dts.d.dataPath + ".linkp");
	}
}
