/*
 * Loads a comma-separated weighted edge list into graphReady, selects every node, and runs
 * diameterAprox. It then writes every adjacency entry whose two endpoints share node g.no's
 * compSig value. An edge stored under both endpoints is therefore written once per direction. Two
 * pruning helpers peel nodes of degree 1, then degree 2, using degree buckets. edgesGen converts a
 * tab-separated indexed file into a named edge list plus a three-line label file.
 */
package tool;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Pruning nodes with degree = 1/2 repeatedly
 */
public class DegreeReducing{
	
	public static void main(String[] args) throws IOException {
		String mainDir = "C:/Users/jdoe/Downloads/motif-data/sample dataset/";
		BufferedWriter writer = new BufferedWriter(new FileWriter(mainDir+"edgesMinDegree1.txt"));
		
		graphReady g = new graphReady();
		g.normalize("C:/Users/jdoe/Downloads/motif-data/sample dataset/edges.txt",",",0,1,2,0,true);
		// Node ids run from 1 to nodeNum, so slot 0 stays false.
		boolean[] sig = new boolean[g.nodeNum + 1];
		for(int i = 1; i < g.nodeNum + 1; i++){sig[i] = true;}
		g.diameterAprox(sig);
		
		// construct dRank array
		int[] degree = new int[g.nodeNum+1];	
		// There are nodeNum buckets, one per possible degree from 0 to nodeNum-1.
		ArrayList<Integer>[] dRank = new ArrayList[g.nodeNum];
		
		// write only the edges inside the component of node g.no
		for(int i = 1; i < g.graph.length; i++){
			// Both the source and the neighbor must match g.no's component value before a line is
			// written.
			if(g.compSig[i] == g.compSig[g.no]){
				String iName = g.match[i];
				for(int j = 0; j < g.graph[i].size(); j++){
					int nei = g.graph[i].get(j);
					if(g.compSig[nei] == g.compSig[g.no]){
						String neiName = g.match[nei];
						// Each line has the form "name,name,weight", with the weight taken from
						// the entry parallel to the neighbor in g.w[i].
						writer.write(iName + "," + neiName + "," +g.w[i].get(j)+ "\n");}
				}
			}
		}
		
		writer.flush();
		writer.close();
		
		
	}

	/**
	 * remove nodes if its degree = 1
	 * @param dRank
	 * @param degree
	 * @param maxComp
	 * @param g
	 */
	private static void firstRoundPruning(ArrayList<Integer>[] dRank, int[] degree, boolean[] maxComp,graphReady g) {
		// dRank[d] lists the live nodes whose current degree, counted only over neighbors with
		// maxComp true, is d.
		for(int i = 0; i < dRank.length; i++){
			dRank[i] = new ArrayList<Integer>();
		}
		for(int i = 1; i < g.nodeNum + 1; i++){
			if(maxComp[i]){
				int counter = 0;
				for(int j = 0; j < g.graph[i].size(); j++){
					int nei = g.graph[i].get(j);
					if(maxComp[nei]){
						degree[i]++;
					}
				}
				
				// degree starts at zero for each node, so it must be a freshly allocated array.
				dRank[degree[i]].add(i);
			}
		}
		System.out.println("Start pruning 1-degree nodes");
		// Each removal can drop a neighbor into bucket 1, so the loop runs until no degree-1 node
		// remains. For example, in a chain a-b-c where c has more live neighbors, removing a moves
		// b from bucket 2 to bucket 1, and b is removed next. Nodes that fall to degree 0 stay
		// live in bucket 0.
		while(dRank[1].size() > 0){
			int ce = dRank[1].remove(0);
			maxComp[ce] = false;
			for(int i = 0; i < g.graph[ce].size(); i++){
				int nei = g.graph[ce].get(i);
				if(maxComp[nei]){
					// The neighbor is moved from bucket degree to bucket degree-1. indexOf is a
					// linear scan of that bucket.
					int neiid = dRank[degree[nei]].indexOf(nei);
					dRank[degree[nei]].remove(neiid);
					degree[nei]--;
					dRank[degree[nei]].add(nei);
				}
			}
		}
		System.out.println("Finished pruning");
	}
	
	/**
	 * remove nodes if its degree = 2
	 * @param dRank
	 * @param degree
	 * @param maxComp
	 * @param g
	 */
	private static void secondRoundPruning(ArrayList<Integer>[] dRank, int[] degree, boolean[] maxComp,graphReady g) {
		// Expects dRank and degree as left by firstRoundPruning.
		System.out.println("Start pruning 2-degree nodes");
		while(dRank[2].size() > 0){
			int ce2 = dRank[2].remove(0);
			maxComp[ce2] = false;
			for(int i = 0; i < g.graph[ce2].size(); i++){
				int nei = g.graph[ce2].get(i);
				if(maxComp[nei]){
					int neiid = dRank[degree[nei]].indexOf(nei);
					dRank[degree[nei]].remove(neiid);
					degree[nei]--;
					dRank[degree[nei]].add(nei);
				}
			}
			// After each degree-2 removal, the degree-1 nodes it creates are peeled completely
			// before the next degree-2 node is taken. This keeps bucket 1 empty at the top of the
			// outer loop.
			while(dRank[1].size() > 0){					
				int ce1 = dRank[1].remove(0);
				maxComp[ce1] = false;
				for(int i = 0; i < g.graph[ce1].size(); i++){
					int nei = g.graph[ce1].get(i);
					if(maxComp[nei]){
						int neiid = dRank[degree[nei]].indexOf(nei);
						dRank[degree[nei]].remove(neiid);
						degree[nei]--;
						dRank[degree[nei]].add(nei);
					}
				}
			}
		}
		System.out.println("Finished pruning");
	}
	
	
	
	
	
	
	static void edgesGen() throws IOException{
		BufferedReader reader = new BufferedReader(new FileReader("C:/Users/jdoe/Downloads/motif-data/sample dataset/Drugbank+Disgenet_output.txt"));
		BufferedWriter writer = new BufferedWriter(new FileWriter("C:/Users/jdoe/Downloads/motif-data/sample dataset/edges.txt"));
		// These constants fix exactly how many name lines and edge lines are read.
		int n = 46186, m = 578855;
		// read nodes' name
		reader.readLine();
		String[] name = new String[n];
		for(int i = 0; i < n; i++){
			// The name is the second tab field. Line order gives the zero-based index that edge
			// lines refer to.
			name[i] = reader.readLine().split("\t")[1];
		}
		
		// read edges
		for(int i = 0; i < m; i++){
			String[] tem = reader.readLine().split("\t");
			int s = Integer.parseInt(tem[0]);
			int t = Integer.parseInt(tem[1]);
			// A two-field line gets weight 1. Lines with any other field count are skipped. For
			// example, "3\t7" becomes name[3],name[7],1.
			if(tem.length == 3){
				writer.write(name[s]+","+name[t]+","+tem[2]+"\n");
			}
			else if(tem.length == 2){
				writer.write(name[s]+","+name[t]+","+1+"\n");
			}
			
		}
		
		// Skips three lines before the n type codes, which follow the same order as the names.
		reader.readLine();reader.readLine();reader.readLine();
		int drugNum = 0, diseaseNum = 0, geneNum = 0;
		String drug = "", disease = "", gene = "";
		for(int i = 0; i < n; i++){
			int sig = Integer.parseInt(reader.readLine());
			// Code 0 goes to the first label line, 1 to the second, and 2 to the third. Any other
			// code is ignored. Each name is followed by a comma, including the last.
			switch(sig){
			case 0:
				drug += name[i] + ",";
				drugNum++;
				break;
			case 1:
				disease += name[i] + ",";
				diseaseNum++;
				break;
			case 2:
				gene += name[i] + ",";
				geneNum++;
				break;
			}
			
		}
		reader.close();
		BufferedWriter labelWriter = new BufferedWriter(new FileWriter("C:/Users/jdoe/Downloads/motif-data/sample dataset/labels.txt"));
		labelWriter.write(drug+"\n");
		labelWriter.write(disease+"\n");
		labelWriter.write(gene+"\n");
		
		writer.flush();
		writer.close();
		
		labelWriter.flush();
		labelWriter.close();
		

		System.out.println(drugNum + ", " + diseaseNum + "," + geneNum);

	}

}
