package mivinor;

import algo.networkGen;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

import tool.BFS;
import tool.Datasets;
import tool.motif;

public class Motif_graph_gen {

	/**
	 * Writers for levels 1 to 4, indexed by level-1. mAddNode needs at least four.
	 */
	public BufferedWriter bs[];
	
	public Motif_graph_gen(Datasets dts, int pset[], String Link_type) {
		int n = dts.g.nodeNum; // number of nodes
		networkGen gen = new networkGen(dts.g);
		boolean motif_sig[] = new boolean[dts.g.nodeNum + 1];
		ArrayList<ArrayList<Integer>> sols = new ArrayList<ArrayList<Integer>>(); // instances
		int pset1[] = new int[pset.length];
		// Converts into pset1, so the caller's array stays unchanged.
		for (int i = 0; i < pset.length; i++) { // motif_counts_st() utilizes binary number
			pset1[i] = 31 - pset[i];
		}
	}
	
	/**
	 * Expands motifs outward from s, breadth-first over motif nodes. Lines are written as "id,
	 * nodes, motif code". The writer is closed on every exit.
	 */
	public void Motif_graph_gen2 (Datasets dts, int pset[], int s, String link_type, BufferedWriter writer) throws IOException {
		// generating motif graph automatically searching

		int n = dts.g.nodeNum; // number of nodes
		networkGen gen = new networkGen(dts.g);
		boolean motif_sig[] = new boolean[dts.g.nodeNum + 1];
		ArrayList<ArrayList<Integer>> sols = new ArrayList<ArrayList<Integer>>(); // instances
		// to find s/t motif-path
		
		// convert pset code to binary number
		for (int i = 0; i < pset.length; i++) { // motif_counts_st() utilizes binary number
			// Converts in place, so the caller's pset holds 31-code afterwards.
			pset[i] = 31 - pset[i];
		}
		
		// Expects "delta,noe", for example "2,1". Fewer fields throw
		// ArrayIndexOutOfBoundsException, and non-integers throw NumberFormatException.
		String link[] = link_type.split(",");
		int delta = Integer.parseInt(link[0]);
		int noe = Integer.parseInt(link[1]);
		// 1. noe-th node共享超过delta个motif

		System.out.println("");
		sols = gen.motifInstances(pset, s, motif_sig, Integer.MAX_VALUE);
		
		// transform solutions into motif and save to motif nodes set
		Queue<motif> q = new LinkedList<motif>();
		Queue<Integer> types = new LinkedList<Integer>();
		int counter = 1;
		int marked = 0;
		for (int i = 0; i < sols.size(); i++) {
			ArrayList<Integer> cans = sols.get(i);
			motif newMotif = new motif(cans, gen.solMotifTypes.get(i));
			newMotif.id = counter; // starting from 1
			counter ++; 
			
			// 31 minus the type turns the binary form back into the motif number.
			writer.write(newMotif.id + "\t" + newMotif.nodes.toString() + "\t" + (31 - gen.solMotifTypes.get(i)) + "\n");
			
			q.add(newMotif);
			types.add(gen.solMotifTypes.get(i));
		}
		
		// s is marked after its own search so it is never expanded again.
		motif_sig[s] = true;
		marked ++ ;
		
		while(!q.isEmpty()) {
			motif current = q.poll(); // remove leaf node
			int lastType = types.poll(); // lastType is leaf node's type (not being utilized here)
			for (int ii = 0; ii < current.nodes.size(); ii++) { // find expanding leaf motif's neighbours
				int nei0 = current.nodes.get(ii);
				// find common neighbours cn of nei0, current and s
				if (!motif_sig[nei0]) {
					System.out.println(marked + ", now for node : " + nei0);
					sols = gen.motifInstances(pset, nei0, current.nodes, delta, noe, motif_sig, Integer.MAX_VALUE);
					// transform solutions into motif and save to motif nodes set
					for (int i = 0; i < sols.size(); i++) { // could create new motifs using motif nodes set
						ArrayList<Integer> cans = sols.get(i);
						motif nextMotif = new motif(cans, gen.solMotifTypes.get(i));
						nextMotif.id = counter;
						counter ++; 		
						writer.write(nextMotif.id + "\t" + nextMotif.nodes.toString() + "\t" + (31 - gen.solMotifTypes.get(i)) + "\n");
						nextMotif.last = current;
						
						q.add(nextMotif);
						types.add(gen.solMotifTypes.get(i));
					}
					
					// Stops at the first signal. Motifs already queued are not expanded.
					if (gen.FindTSig || gen.overflowSig) {
						// find the sth and terminate calculation
						if (gen.FindTSig) System.out.println("Motif-path found with length = 0");
						if (gen.overflowSig) System.out.println("Motif-path overflow");
						writer.flush();
						writer.close();
						return;
					}
					// sign visited node nei0
					motif_sig[nei0] = true;
					marked ++;
				}
			}
		}

		// close the writer
		writer.flush();
		writer.close(); 
	}
	
	public Motif_graph_gen(Datasets dts, int pset[], int s, String link_type, BufferedWriter writer) throws IOException {
		// generating motif graph for all nodes

		int n = dts.g.nodeNum; // number of nodes
		networkGen gen = new networkGen(dts.g);
		boolean motif_sig[] = new boolean[dts.g.nodeNum + 1];
		ArrayList<ArrayList<Integer>> sols = new ArrayList<ArrayList<Integer>>(); // instances
		
		// convert pset code to binary number
		for (int i = 0; i < pset.length; i++) { // motif_counts_st() utilizes binary number
			pset[i] = 31 - pset[i];
		}
		
		String link[] = link_type.split(",");
		int delta = Integer.parseInt(link[0]);
		int noe = Integer.parseInt(link[1]);
		// 1. noe-th node共享超过delta个motif

		
		// get ordered jump distance from s
		BFS bfs = new BFS();
		// jump is indexed by node from 1, and index 0 is unused.
		bfs.search(s, Integer.MAX_VALUE, dts.g.graph);
		// order jump distace
		int arr[] = new int[bfs.jump.length];
		for (int i = 1; i < bfs.jump.length; i++) {
			arr[i] = i;
		}
		// Swap sort that moves jump and arr together, so arr[i] is the node with the i-th smallest
		// jump. For example, jumps {2,0,1} for nodes 1..3 give arr {2,3,1}. After this, jump is no
		// longer indexed by node.
		for (int i = 1; i < bfs.jump.length-1; i++) {
			for (int j = i+1; j < bfs.jump.length; j++) {
				if (bfs.jump[i] > bfs.jump[j]) {
					int tem = bfs.jump[i];
					bfs.jump[i] = bfs.jump[j];
					bfs.jump[j] = tem;
					tem = arr[i];
					arr[i] = arr[j];
					arr[j] = tem;
				}
			}
		}

		int counter = 1;
		
		for (int i = 1; i <= n; i++) { // 先找jump距离近的点的motif
			int cn = arr[i];

			System.out.println("Now for " + i + "-th node : "  + cn);
			// find motif instances
			sols = gen.motifInstances(pset, cn, motif_sig, Integer.MAX_VALUE);
			for (int j = 0; j < sols.size(); j++) {
				ArrayList<Integer> cans = sols.get(j);
				writer.write(counter + "\t" + output(cans) + "\t" + (31 - gen.solMotifTypes.get(j)) + "\n");
				counter++;
			}
			// remove current node's motif
			motif_sig[cn] = true;
		}
		
		// close the writer
		writer.flush();
		writer.close(); 
	}
	
	public Motif_graph_gen(Datasets dts, int pset[], int s, String link_type, BufferedWriter writer, int hops) throws IOException {
		// generating motif graph for all nodes

		int n = dts.g.nodeNum; // number of nodes
		networkGen gen = new networkGen(dts.g);
		boolean motif_sig[] = new boolean[dts.g.nodeNum + 1];
		ArrayList<ArrayList<Integer>> sols = new ArrayList<ArrayList<Integer>>(); // instances
		
		// convert pset code to binary number
		for (int i = 0; i < pset.length; i++) { // motif_counts_st() utilizes binary number
			pset[i] = 31 - pset[i];
		}
		
		String link[] = link_type.split(",");
		int delta = Integer.parseInt(link[0]);
		int noe = Integer.parseInt(link[1]);
		// 1. noe-th node共享超过delta个motif

		
		// get ordered jump distance from s
		BFS bfs = new BFS();
		bfs.search(s, Integer.MAX_VALUE, dts.g.graph);

		// set a hops' limit
		for (int i = 1; i <= n; i++) {
			if (bfs.jump[i] > hops) {
				motif_sig[i] = true;
			}
		}
		
		// order jump distace
		int arr[] = new int[bfs.jump.length];
		for (int i = 1; i < bfs.jump.length; i++) {
			arr[i] = i;
		}
		for (int i = 1; i < bfs.jump.length-1; i++) {
			for (int j = i+1; j < bfs.jump.length; j++) {
				if (bfs.jump[i] > bfs.jump[j]) {
					int tem = bfs.jump[i];
					bfs.jump[i] = bfs.jump[j];
					bfs.jump[j] = tem;
					tem = arr[i];
					arr[i] = arr[j];
					arr[j] = tem;
				}
			}
		}

		int counter = 1;
		
		for (int i = 1; i <= n; i++) { // 先找jump距离近的点的motif

			int cn = arr[i];
			// progress output every tenth of the nodes
			if (n >= 10 && i%(n/10) == 0) System.out.print(i*10/n + "->");
			// find motif instances
			sols = gen.motifInstances(pset, cn, motif_sig, Integer.MAX_VALUE);
			for (int j = 0; j < sols.size(); j++) {
				ArrayList<Integer> cans = sols.get(j);
				writer.write(counter + "\t" + output(cans) + "\t" + (31 - gen.solMotifTypes.get(j)) + "\n");
				counter++;
			}
			// remove current node's motif
			motif_sig[cn] = true;
		}
		
		// close the writer
		writer.flush();
		writer.close(); 
	}
	
	/**
	 * Every node gets a trailing comma: [3,5,7] gives "3,5,7,", and an empty list gives "".
	 */
	private String output (ArrayList<Integer> cans) {
		String s = "";
		for (int i = 0; i < cans.size(); i++) {
			s += cans.get(i) + ",";
		}
		return s;
	}
	
	/**
	 * Appends the nodes of every list in ms to fms once each, keeping first-seen order.
	 */
	private void mstadd (ArrayList<Integer> fms, ArrayList<ArrayList<Integer>> ms) {
		for (int i = 0; i < ms.size(); i++) {
			ArrayList<Integer> cms = ms.get(i);
			for (int j = 0; j < cms.size(); j++) {
				if (!fms.contains(cms.get(j))) {
					fms.add(cms.get(j));
				}
			}
		}
	}
	
	/**
	 * True when any pair (cs, ct) appears in either one's nm list. Empty lists give false.
	 */
	private boolean isLink (ArrayList<Integer> fms, int fmsid, ArrayList<Integer> fmt, int fmtid, ArrayList<Integer> nm[]) {
		for (int i = 0; i < fms.size(); i++) {
			int cs = fms.get(i);
			for (int j = 0; j < fmt.size(); j++) {
				int ct = fmt.get(j);
				if (nm[cs].contains(ct) || nm[ct].contains(cs)) {
					return true;
				}
			}
		}
		return false;
	}
	
	// related graph
	private void  mAddNode (ArrayList<Integer> fms, int fmsid, ArrayList<Integer> nm[], int cl) throws IOException { 
		// write edges between motif fmsid and the motifs sharing a node with it, for levels cl to 4
		// nm[nodeid] = ids of the motifs containing that node
		for (int j = 0; j < fms.size(); j++) {
			int nodeid = fms.get(j);
			for (int i = 0; i < nm[nodeid].size(); i++) {
				int motifid = nm[nodeid].get(i);
				// Each edge is written both ways into every level file from cl to 4. A cl above 4
				// writes nothing.
				for (int l = cl; l <= 4; l++) {
					bs[l-1].write(motifid + " " + fmsid + "\n");
					bs[l-1].write(fmsid + " " + motifid + "\n");
				}
			}
			// Added after its node's edges are written, so the motif gets no edge to itself
			// through that node.
			nm[nodeid].add(fmsid);
		}
	}
	 
	
}
