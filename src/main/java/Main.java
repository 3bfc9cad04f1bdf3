/*
 * Runs graph experiments on motif-based paths, picking one task from the integer command in
 * args[0] after loading the dataset given by args[1] through Datasets. The tasks dump
 * single-source motif distances, score kNN lists against ground-truth communities (precision and
 * recall), time HBSMP against motif_path on random node pairs, and compute motif-connected
 * components and centrality rankings; several generate* helpers print ready-made command lines for
 * these tasks. Motif ids from the command line become the algorithm parameter 31 - id before any
 * search, and output names use the id again. Two static fields pass results between methods:
 * SMPD_ST is reset and then set by the Bidirectional/BiEfficiency calls and read by the caller
 * right after, and sArray holds the sources of the last two-ground-truth kNN run.
 * Datasets.Initialize must run before dts.g or dts.d is read, and an enhanced_motif_path must read
 * its injected edges before tasks use it.
 */
import algo.HBSMP;
import algo.enhanced_motif_path;
import algo.motif_path;

import cytavan.Ground_truth;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import mivinor.Motif_graph_gen;

import tool.BFS;
import tool.Dataset;
import tool.Datasets;
import tool.graphReady;
import tool.motif;

/**
 * Every member is static; besides return values, results flow through the shared static fields
 * SMPD_ST and sArray.
 */
public class Main {
	/**
	 * Argument layout: args[0] command, args[1] dataset id, args[2] query count, args[3]
	 * comma-separated motif ids, args[4] a "delta,noe" link string, args[5] "1" to enable the
	 * enhanced algorithm, args[6] "1" to read the EdMot injected edges; args[0] to args[4] must
	 * always be present because all five are parsed below whatever the task.
	 */
	public static void main(String[] args) throws IOException {
		//Main Args: command, dataset, 
		//kill command for the server processes
		String str = "kill -s 9 ";
		for( int i = 32012; i <= 32036; i++ ){
			str += i + " ";
		}
		
		// With mode 1 the real command-line arguments are used and files are resolved relative to
		// the working directory; mode 0 substitutes a fixed argument set, and any mode above 1
		// returns before any work.
		int mode = 1;
		//Mode 1: running on server (should be 1!!!)
		//Mode 0: running on local (for bug debugging)
		String mainDir = "";
		//Mode 0: debug mode:
		if(mode == 0){
			// In mode 0 the passed arguments are discarded entirely and these literal values drive
			// the run.
			args = new String[10];
			args[0] = "10";//command
			args[1] = "67";//dataset
			args[2] = "100";//query nums
			args[3] = "5";//motif
			args[4] = "1,1";//link path
			//Enhanced Version
			args[5] = "1";
			//1: read the EdMot injected edges, otherwise the default injected edges
			args[6] = "1";
			mainDir = "C:/Users/user/Google 云端硬盘（user@mail.example）"
					+ "/DESK/documents/researchWorks/motif-path/motif-data/";
		}
		//Mode 1: run version
		if(mode == 1){
			mainDir = "./";
		}
		if(mode > 1){
			return;
		}
		
		// Integer.parseInt throws NumberFormatException on non-numeric input, so a bad command or
		// dataset id stops the program here before any file is read.
		int sig = Integer.parseInt(args[0]);
		int d =  Integer.parseInt(args[1]);
		
		//Initiate the dataset
		Datasets dts = new Datasets(mainDir, true);
		// Loads graph and dataset metadata; dts.g and dts.d are only usable after this call.
		dts.Initialize(d);

		int queryNum = Integer.parseInt(args[2]);

		// A list such as "5,22" yields pset {5, 22}; a single value "5" yields a one-element
		// array, which the single-motif tasks read as pset[0].
		String[] spset = args[3].split(",");
		int []pset = new int[spset.length];
		for(int i = 0; i < pset.length; i++){
			pset[i] = Integer.parseInt(spset[i]);
		}
		// Kept as the raw string and handed on to the path searches; knnAllP later splits it, so
		// it must have the form "delta,noe" there.
		String noe = args[4];
		
		
		//Initiate our enhanced algorithm
		boolean ifEnhanced = false;
		enhanced_motif_path emp = null;
		// Only the exact string "1" enables the enhanced mode; in every other case emp stays null
		// and the tasks that accept emp fall back to plain motif_path.
		if(args.length > 5 && args[5].equals("1")){
			ifEnhanced = true;
			emp = new enhanced_motif_path();
			// The injected-edge source is chosen once here, and every later enhanced search on
			// this emp uses whichever set was read.
			if(args.length > 6 && args[6].equals("1")){
				emp.readInjectedEdgesEdmot(dts);
			}
			else{
				emp.readInjectedEdges(dts);
			}
		}
			
		//info: noe is a String, consisting of two parts: delta, noe
		if(sig == 0){
			// Task 0 parses args[3] as a single integer, so a comma list throws here, and the
			// value is passed to the search without the 31 - id mapping.
			int p = Integer.parseInt(args[3]);

			// The allocation is replaced on each pass by the array returned from single_source;
			// printing starts at index 1 because nodes are numbered from 1.
			int[] res = new int[dts.g.nodeNum + 1];
			for(int s1 = 1; s1 <= dts.g.nodeNum; s1++){
				res = single_source(s1, p, dts.g);
				for(int j = 1; j < res.length; j++)
					System.out.print(res[j] + " ");
				System.out.println();
			}
		}
		
		// Commands without a matching branch (for example 2) run none of the tasks and only print
		// the final "Done" line.
		if(sig == 1){
			// ground truth community, precision and recall of the local motif cluster results
			ppi_node_get(mainDir, dts.g, dts.d, d);
		}
		if(sig == 3){
			//kNN precision and recall against two ground truths
			knnAllP(mainDir, dts.g, dts.d, spset, queryNum, noe, emp);
		}
		
		if(sig == 4){
			// Only the first motif of the list is used; F1_multi_link expands it into a set of
			// link strings.
			int pid = pset[0];
			F1_multi_link(mainDir, dts.g, dts.d, d, pid);
		}
		
		if(sig == 5){
			runonce(dts.d, dts.g, spset, queryNum, noe);
		}
		if(sig == 6){
			// For each motif, queryNum random pairs are timed with both search algorithms and the
			// two mean times are printed on one line.
			for(int i = 0; i < pset.length; i++){
				int p = pset[i];
				long t1 = 0;
				long t2 = 0;
				for(int j = 0; j < queryNum; j++){
					int s1 = 0, t = 0;
					// Draws repeat until s and t are distinct and nonzero, so the graph needs at
					// least two nodes for the loop to end.
					while(s1 == t || s1 == 0 || t == 0){  
						s1 = (int)(Math.random() * dts.g.nodeNum) + 1;
						t = (int)(Math.random() * dts.g.nodeNum) + 1;
					}
					// BiEfficiency returns null only for equal or zero endpoints, which the loop
					// above excludes, so time is never null here.
					long[] time = BiEfficiency(p, dts.g, dts.d, s1, t, noe);
					t1 += time[0];
					t2 += time[1];
				}
				// Mean milliseconds per query; for example a total of 250 ms over 100 queries
				// prints 2.5.
				double t1f = (double)t1 / queryNum;
				double t2f = (double)t2 / queryNum;
				System.out.println("d" + d + "\tp" + p + "\t" + t1f + "\t" + t2f);
			}
		}
		
		if(sig == 7){
			checkBiCorrectness(dts);
		}
		
		if(sig == 8){
			time_pnum(dts.d, dts.g, spset, queryNum);
		}
		
		if(sig == 9){
			// Motif ids 1 to 30 go to Motif_graph_gen directly, without the 31 - id mapping used
			// elsewhere.
			int[] psets = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30};
			int[] syn_dset = new int[]{29, 30, 31, 32};
			
			for(int i = 0; i < syn_dset.length; i++){
				// Reloads dts for each listed dataset, replacing the dataset loaded from args[1].
				dts.Initialize(syn_dset[i]);
				// Math.random() * (length - 1) + 1 truncates to a start node in 1 .. graph.length
				// - 1, never 0.
				int s = (int)(Math.random() * (dts.g.graph.length - 1) + 1);
				long t1 = System.currentTimeMillis();
				new Motif_graph_gen(dts, psets, s, "1,1", new BufferedWriter(new FileWriter(mainDir + "tem")), 4);
				long t2 = System.currentTimeMillis();
				System.out.println("\ttime: " + (t2 - t1)/1000.0);
			}
		}
		
		//after p-connectivity, find its connected components
		//(1) every node belongs to a p-connectivity component
		//(2) each component's center and diameter and introduction(degree distribution, etc.)
		if(sig == 10){
			// Dataset ids 60 to 69 take the centrality route, which also reads a per-node file;
			// all others only get components and diameters.
			if(dts.d.id < 70 && dts.d.id >= 60){
				centrality(dts, pset, emp);
			}
			else{
				motif_components(dts, pset);
			}
			
		}
		
		if(sig == 11){
			// Maps the id to the search parameter, for example 5 becomes 26; the original value in
			// pset[0] is overwritten.
			pset[0] = 31 - pset[0];
			// Without the enhanced flag a fresh enhanced_motif_path is created, and it has read no
			// injected edges.
			if(emp == null)
				emp = new enhanced_motif_path();
			emp.motif_path_enhanced(dts.g, pset, noe, 1, Integer.MAX_VALUE);
			
			int counter = 0;
			// Index 0 is skipped because nodes start at 1; a null touched entry is counted as a
			// node the search from node 1 never reached.
			for(int i = 1; i < emp.touched.length; i++){
				if(emp.touched[i] == null){
					counter++;
				}
			}
			System.out.println(counter + " nodes untouched after injecting edges.");
		}
		
		System.out.println("Done for task " + sig);
		
	}
	
	/***
	 * find the motif-connected components and their diameters
	 * @param dts
	 * @param pset
	 * @throws IOException
	 */
	static void motif_components(Datasets dts, int[] pset) throws IOException{
		// components[v] is 0 while v is unlabelled and otherwise the component id, starting at 1.
		int[] components = new int[dts.g.nodeNum + 1];
		ArrayList<Integer> diameters = new ArrayList<Integer>();
		
		int cComponentID = 0;
		
		// Changes the caller's array in place, so after this call pset[0] holds the search
		// parameter; the output name maps it back with 31 - pset[0].
		pset[0] = 31 - pset[0];
		
		int max = Integer.MAX_VALUE;
		for(int i = 1; i <= dts.g.nodeNum; i++){
			// Prints progress once per percent; the nodeNum >= 100 guard keeps nodeNum / 100 at
			// least 1, so the modulo never divides by zero.
			if(dts.g.nodeNum >= 100 && i % (dts.g.nodeNum/100) == 0)
				System.out.print(i/(dts.g.nodeNum/100) + "->");
			
			// A node already labelled by an earlier seed is not searched again, so one search runs
			// per component and diameters gets exactly one entry per component, in component-id
			// order.
			if(components[i] > 0)
				continue;
			if(components[i] == 0){
				cComponentID++;
				components[i] = cComponentID;
			}
			// Single-source search from the seed; jump[j] is read below as the motif distance from
			// i to j.
			motif_path mpf = new motif_path(dts.g, pset, "", i);
			int diameter = 0;
			for(int j = 1; j <= dts.g.nodeNum; j++){
				if(i == j)
					continue;
				int smpd_ij = mpf.jump[j];
				// Only distances in 0 .. Integer.MAX_VALUE - 1 count as reached; the recorded
				// diameter is the largest distance from this seed node.
				if(smpd_ij >= 0 && smpd_ij < max){
					if(smpd_ij > diameter)
						diameter = smpd_ij;
					// A node reached from several seeds keeps the first label it was given.
					if(components[j] == 0)
						components[j] = components[i];
				}
			}
			diameters.add(diameter);
		}
		
		// File name is dataPath + "-" + motif id + ".betclo"; for id 5 it ends in "-5.betclo".
		BufferedWriter b = new BufferedWriter(new FileWriter(dts.d.dataPath + "-" + (31 - pset[0]) + ".betclo"));
		b.write("Number of Components: " + cComponentID + "\t");
		for(int i = 1; i <= dts.g.nodeNum; i++){
			b.write(components[i] + ",");
		}
		b.write("\n");
		
		b.write("Diameters:\t");
		for(int i = 0; i < diameters.size(); i++){
			b.write(diameters.get(i) + ",");
		}
		
		b.flush();
		b.close();
	}
	
	
	/***
	 * submethod to analysis the centrality based on a given motif p
	 * @param dts
	 * @param pset
	 * @param emp
	 * @throws IOException
	 */
	private static void centrality(Datasets dts, int[] pset, enhanced_motif_path emp) throws IOException {
		// Component labels follow the same scheme as in motif_components, but here every node runs
		// its own search, because each centrality needs per-node distances.
		int[] components = new int[dts.g.nodeNum + 1];
		int cComponentID = 0;
		
		// Each value array has a matching ID array initialised to the identity; the descending
		// sort below swaps both together, so ID[r] names the node whose value sits at rank r.
		int[] betweenness = new int[dts.g.nodeNum + 1];
		int[] betweennessID = new int[dts.g.nodeNum + 1];
		
		int[] stress = new int[dts.g.nodeNum + 1];
		int[] stressID = new int[dts.g.nodeNum + 1];
		
		double[] closeness = new double[dts.g.nodeNum + 1];
		int[] closenessID = new int[dts.g.nodeNum + 1];
		
		double[] graphCentrality = new double[dts.g.nodeNum + 1];
		int[] graphCentralityID = new int[dts.g.nodeNum + 1];
		
		int max = Integer.MAX_VALUE;
		// Maps the motif id in place to the search parameter; the output name restores it with 31
		// - pset[0].
		pset[0] = 31 - pset[0];
		
		// The per-node file is found by replacing "edges" with "nodes" in the edge-list path and
		// is read one line per node, in node order.
		BufferedReader a = new BufferedReader(new FileReader(dts.d.dataPath.replace("edges", "nodes")));
		
		int[] hIndex = new int[dts.g.nodeNum + 1];
		int[] hIndexID = new int[dts.g.nodeNum + 1];
		int[] hIndexOfNode = new int[dts.g.nodeNum + 1];
		
		for(int i = 1; i <= dts.g.nodeNum; i++){
			if(dts.d.id >= 60 && dts.d.id < 70)
				hIndex[i] = hIndexOfNode[i] = Integer.parseInt(a.readLine().split(" ")[2]);
			hIndexID[i] = i;
			betweennessID[i] = i;
			closenessID[i] = i;
			graphCentralityID[i] = i;
			stressID[i] = i;
			
			if(dts.g.nodeNum >= 100 && i % (dts.g.nodeNum/100) == 0)
				System.out.print(i/(dts.g.nodeNum/100) + "->");
			
			if(components[i] == 0){
				cComponentID++;
				components[i] = cComponentID;
			}
			motif[] touched = null;
			int[] jump = null;
			//get the MPF results from node i
			if(emp == null){
				motif_path mpf = new motif_path(dts.g, pset, "", i);
				touched = mpf.touched;
				jump = mpf.jump;
			}
			else{
				emp.motif_path_enhanced(dts.g, pset, "", i, Integer.MAX_VALUE);
				touched = emp.touched;
				jump = emp.jump;
			}
			
			for(int j = 1; j <= dts.g.nodeNum; j++){
				if(i == j)
					continue;
				int smpd_ij = jump[j];
				
				if(smpd_ij >= 0 && smpd_ij < max){
					// closeness first accumulates the sum of finite distances from i and is turned
					// into its reciprocal once all targets are done.
					closeness[i] += smpd_ij;
					// graphCentrality first holds the largest finite distance from i and is
					// likewise inverted at the end.
					if(smpd_ij > graphCentrality[i])
						graphCentrality[i] = smpd_ij;
					if(components[j] == 0)
						components[j] = components[i];
					
					//for calculating the betweenness metric
					ArrayList<Integer> coveredNodes = new ArrayList<Integer>();
					// touched[j] is dereferenced whenever jump[j] is finite, so the search must
					// leave a motif for every reached node.
					motif cmotif = touched[j];
					
					for(int t = 0; t < cmotif.nodes.size(); t++){
						if(cmotif.nodes.get(t) != i && cmotif.nodes.get(t) != j && !coveredNodes.contains(cmotif.nodes.get(t))){
							coveredNodes.add(cmotif.nodes.get(t));
						}
					}
					while(cmotif.last != null){
						cmotif = cmotif.last;
						for(int t = 0; t < cmotif.nodes.size(); t++){
							if(cmotif.nodes.get(t) != i && cmotif.nodes.get(t) != j && !coveredNodes.contains(cmotif.nodes.get(t))){
								coveredNodes.add(cmotif.nodes.get(t));
							}
						}
					}
					for(int t = 0; t < coveredNodes.size(); t++){
						betweenness[coveredNodes.get(t)]++;
					}
				}
			}
			
			// For example distances summing to 8 give closeness 0.125; a node that reaches nothing
			// keeps 0 instead of dividing by zero.
			closeness[i] = closeness[i] > 0 ? 1 / closeness[i] : 0;
			graphCentrality[i] = graphCentrality[i] > 0 ? 1 / graphCentrality[i] : 0;
		}
		a.close();
		
		// Exchange sort into descending order, quadratic in nodeNum; the four metrics are sorted
		// independently in one pass, each swapping its own ID array alongside its values.
		for(int i = 1; i < dts.g.nodeNum; i++)
			for(int j = i + 1; j <= dts.g.nodeNum; j++){
				if(betweenness[i] < betweenness[j]){
					int tem = betweenness[i];
					betweenness[i] = betweenness[j];
					betweenness[j] = tem;
					tem = betweennessID[i];
					betweennessID[i] = betweennessID[j];
					betweennessID[j] = tem;
				}
				if(closeness[i] < closeness[j]){
					double tem2 = closeness[i];
					closeness[i] = closeness[j];
					closeness[j] = tem2;
					int tem = closenessID[i];
					closenessID[i] = closenessID[j];
					closenessID[j] = tem;
				}
				// Sorting hIndex reorders only the ranking arrays; hIndexOfNode still maps each
				// node to its own value.
				if(hIndex[i] < hIndex[j]){
					int tem2 = hIndex[i];
					hIndex[i] = hIndex[j];
					hIndex[j] = tem2;
					int tem = hIndexID[i];
					hIndexID[i] = hIndexID[j];
					hIndexID[j] = tem;
				}
				if(graphCentrality[i] < graphCentrality[j]){
					double tem2 = graphCentrality[i];
					graphCentrality[i] = graphCentrality[j];
					graphCentrality[j] = tem2;
					int tem = graphCentralityID[i];
					graphCentralityID[i] = graphCentralityID[j];
					graphCentralityID[j] = tem;
				}
			}
		
		String compo = "";
		String betwe = "";
		String betweID = "";
		String close = "";
		String closeID = "";
		String hin = "";
		String hinID = "";
		String gc = "";
		String gcID = "";
		
		compo += "Number of Components: " + cComponentID + "\t";
		betweID += "Betweenness node ID:\t";
		close += "Closeness:\t";
		closeID += "Closeness node ID:\t";
		hin += "hIndex:\t";
		hinID += "hIndex node ID:\t";
		gc += "GraphCen:\t";
		gcID += "GraphCen node ID:\t";
		
		// Output name mirrors motif_components, with "-emp" added when the enhanced searcher
		// produced the distances.
		String writeDir = dts.d.dataPath + "-" + (31 - pset[0]);
		if(emp != null){
			writeDir += "-emp";
		}
		writeDir += ".betclo";
		
		BufferedWriter b = new BufferedWriter(new FileWriter(writeDir));
		
		betwe += "Betweenness:\t";
		for(int i = 1; i <= dts.g.nodeNum; i++){
			compo += components[i] + ",";
			
			// Entries whose hIndex is -1 are left out of every ranking; the other three metrics
			// are filtered through the ranked node's own hIndexOfNode value.
			if(hIndex[i] != -1){
				hin += hIndex[i] + ",";
				hinID += hIndexID[i] + ",";
			}
			// betweennessID[r] is the node at rank r, so the check looks up that node's unsorted
			// hIndex rather than the rank position.
			if(hIndexOfNode[betweennessID[i]] != -1){
				betwe += betweenness[i] + ",";
				betweID += betweennessID[i] + ",";
			}
			if(hIndexOfNode[closenessID[i]] != -1){
				close += closeness[i] + ",";
				closeID += closenessID[i] + ",";
			}
			if(hIndexOfNode[graphCentralityID[i]] != -1){
				gc += graphCentrality[i] + ",";
				gcID += graphCentralityID[i] + ",";
			}
		}
		
		compo += "\n";
		betweID += "\n";
		betwe += "\n";
		closeID += "\n";
		close += "\n";
		hinID += "\n";
		hin += "\n";
		gc += "\n";
		gcID += "\n";
		
		// Lines are written in this order: components, hIndex IDs and values, betweenness IDs and
		// values, closeness IDs and values, graph centrality IDs and values.
		b.write(compo + hinID + hin + betweID + betwe + closeID + close + gcID + gc);
		
		b.flush();
		b.close();
		
	}
	
	/***
	 * convert the aggregated community to node list
	 * @param dts
	 * @return
	 * @throws IOException
	 */
	private static ArrayList<Integer> get_node_list(Datasets dts) throws IOException{
		// Reads one community per line, split by the dataset's ground-truth separator; lines with
		// fewer than 5 or more than 10 fields are skipped.
		BufferedReader a = new BufferedReader(new FileReader(dts.d.ground_truth_dir));
		ArrayList<Integer> nodes = new ArrayList<Integer>();
		ArrayList<Integer> list = new ArrayList<Integer>();
		
		String line = a.readLine();
		while(line != null){
			String[] tem = line.split(dts.d.ground_truth_sp);
			if(tem.length > 10 || tem.length < 5){
				line = a.readLine();
				continue;
			}
			// Only -1 entries are dropped, since the nodes list stays empty; an id that appears in
			// several kept communities is added once per line.
			for(int i = 0; i < tem.length; i++){
				int cnode = Integer.parseInt(tem[i]);
				if(cnode == -1 || nodes.contains(cnode))
					continue;
				list.add(cnode);
			}
			line = a.readLine();
		}
		return list;
	}
	
	/**
	 * Prints nohup command lines for task 3: per dataset and motif one line with link "1,1", then
	 * noe 1 and noe 2 for each delta in deset, giving 5 x 5 x 7 = 175 lines. The first line for
	 * dataset 30 and motif 5 is "nohup java -jar Main.jar 3 30 100 5 1,1  >
	 * mlog_d30_p5_delta1_noe1.out 2>&1 &".
	 */
	static void generateTask3QueriesMultiL(){
		int queryNums = 100;
		int[] pset = new int[]{5, 22, 30, 10, 12};
		int[] dset = new int[]{30, 31, 32, 34, 35};
		int[] deset = new int[]{2,3,4};
		
		for(int did = 0; did < dset.length; did++){
			int d = dset[did];
		
			for(int i = 0; i < pset.length; i++){
				String str = "nohup java -jar Main.jar 3 ";
				System.out.println(str + d + " " + queryNums + " " + pset[i] + " 1,1  > mlog_d" + d + "_p" + pset[i] + "_delta1_noe1" + ".out 2>&1 &");
				
				for(int j = 0; j < deset.length; j++){
					int noe = 1;
					String str1 = str + d + " " + queryNums + " " + pset[i] + " " + deset[j] + "," + noe;
					str1 += " > mlog_d" + d + "_p" + pset[i] + "_delta" + deset[j] + "_noe" + noe + ".out 2>&1 &";
					System.out.println(str1);
					
					noe = 2;
					str1 = str + d + " " + queryNums + " " + pset[i] + " " + deset[j] + "," + noe;
					str1 += " > mlog_d" + d + "_p" + pset[i] + "_delta" + deset[j] + "_noe" + noe + ".out 2>&1 &";
					System.out.println(str1);
				}
			}
		}
	}
	
	/**
	 * Prints task-3 lines for every 2-, 3- and 4-element subset of the five motifs plus the full
	 * set: 10 + 10 + 5 + 1 = 26 lines per dataset, 78 in all, with delta fixed at 1 and the given
	 * noe.
	 */
	static void generateTask3QueriesMultiP(int noe){
		int queryNums = 100;
		int[] pset = new int[]{5, 22, 30, 10, 12};
		int[] dset = new int[]{30, 31, 35};
		int delta = 1;
		for(int did = 0; did < dset.length; did++){
			int d = dset[did];
			for(int i = 0; i < pset.length - 1; i++){
				for(int j = i + 1; j < pset.length; j++){
					String str = "nohup java -jar Main.jar 3 ";
					// s1 is the comma form passed as the motif argument, s2 the underscore form
					// embedded in the log file name.
					String s1 = pset[i] + "," + pset[j];
					String s2 = pset[i] + "_" + pset[j];
					String str1 = str + d + " " + queryNums + " " + s1 + " " + delta + "," + noe;
					str1 += " > mlog_d" + d + "_p" + s2 + "_" + delta
							+ "_noe" + noe + ".out 2>&1 &";
					System.out.println(str1);
				}
			}
			for(int i = 0; i < pset.length - 2; i++){
				for(int j = i + 1; j < pset.length - 1; j++){
					for(int k = j + 1; k < pset.length; k++){
						String str = "nohup java -jar Main.jar 3 ";
						String s1 = pset[i] + "," + pset[j] + "," + pset[k];
						String s2 = pset[i] + "_" + pset[j] + "_" + pset[k];
						String str1 = str + d + " " + queryNums + " " + s1 + " " + delta + "," + noe;
						str1 += " > mlog_d" + d + "_p" + s2 + "_delta" + delta
								+ "_noe" + noe + ".out 2>&1 &";
						System.out.println(str1);
					}
				}
			}
			for(int i = 0; i < pset.length - 3; i++){
				for(int j = i + 1; j < pset.length - 2; j++){
					for(int k = j + 1; k < pset.length - 1; k++){
						for(int p = k + 1; p < pset.length; p++){
							String str = "nohup java -jar Main.jar 3 ";
							String s1 = pset[i] + "," + pset[j] + "," + pset[k] + "," + pset[p];
							String s2 = pset[i] + "_" +  pset[j] + "_" +  pset[k] + "_" +  pset[p];
							String str1 = str + d + " " + queryNums + " " + s1 + " " + delta + "," + noe;
							str1 += " > mlog_d" + d + "_p" + s2 + "_delta" + delta
									+ "_noe" + noe + ".out 2>&1 &";
							System.out.println(str1);
						}
					}
				}
			}
			String str = "nohup java -jar Main.jar 3 ";
			String s1 = pset[0] + "," + pset[1] + "," + pset[2] + "," + pset[3] + "," + pset[4];
			String s2 = pset[0] + "_" + pset[1] + "_" + pset[2] + "_" + pset[3] + "_" + pset[4];
			String str1 = str + d + " " + queryNums + " " + s1 + " " + delta + "," + noe;
			str1 += " > mlog_d" + d + "_p" + s2 + "_delta" + delta + "_noe" + noe + ".out 2>&1 &";
			System.out.println(str1);
		}
	}
	
	/**
	 * Builds one task-3 command line; for p = {5, 22}, delta 1, noe 2 and dataset d it prints "...
	 * Main.jar 3 d 100 5,22 1,2 > log_ddp5_22_delta1_noe2.out 2>&1 &".
	 */
	static void generateTask3Queries(int d, int[] p, int delta, int noe){
		int queryNums = 100;
		
		//dataset, delta, noe, 
		String s = "";
		String s1 = "";
		for(int i = 0; i < p.length; i++){
			s += p[i] + "_";
			s1 += p[i] + ",";
		}
		// Drops the trailing comma; the underscore form keeps its trailing underscore. An empty p
		// gives an index of -1 and substring throws.
		s1 = s1.substring(0, s1.length() - 1);
		
		//output format: d_p_delta_noe
		String str = "nohup java -jar Main.jar 3 ";
		String str1 = str + d + " " + queryNums + " " + s1 + " " + delta + "," + noe;
		str1 += " > log_d" + d + "p" + s + "delta" + delta + "_noe" + noe + ".out 2>&1 &";
		System.out.println(str1);
	}
	
	/**
	 * One task-6 line per dataset and motif, 5 x 7 = 35 lines, all with the same delta and noe.
	 */
	static void generateTask6Queries(int delta, int noe){
		int[] dset = new int[]{2, 3, 4, 5, 26};
		int[] pset = new int[]{1, 2, 5, 22, 30, 10, 12};
		int queryNums = 100;
		for(int i = 0; i < dset.length; i++){
			int d = dset[i];
			for(int j = 0; j < pset.length; j++){
				int p = pset[j];
				String str = "nohup java -jar Main.jar 6 ";
				String str1 = str + d + " " + queryNums + " " + p + " " + delta + "," + noe;
				str1 += " > log_d" + d + "p" + p + "_delta" + delta + "_noe" + noe + ".out 2>&1 &";
				System.out.println(str1);
			}
		}
	}
	
	/**
	 * For each dataset prints five task-8 lines whose motif lists are the prefixes 1..6, 1..12,
	 * 1..18, 1..24 and 1..30, numbered _1 to _5 in the log names.
	 */
	static void generateTask8Queries(){
		//different pset sizes, from 6 to 30
		int[] dset = new int[]{29, 30, 31, 32, 34, 35, 36, 28};
		int queryNums = 100;
		for(int i = 0; i < dset.length; i++){
			String str = "nohup java -jar Main.jar 8 ";
			String str1 = str + dset[i] + " " + queryNums + " 1,2,3,4,5,6 1,1";
			str1 += " > log_d" + dset[i] + "_1.out 2>&1 &";
			System.out.println(str1);
			
			str1 = str + dset[i] + " " + queryNums + " 1,2,3,4,5,6,7,8,9,10,11,12 1,1";
			str1 += " > log_d" + dset[i] + "_2.out 2>&1 &";
			System.out.println(str1);
			
			str1 = str + dset[i] + " " + queryNums + " 1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18 1,1";
			str1 += " > log_d" + dset[i] + "_3.out 2>&1 &";
			System.out.println(str1);
			
			str1 = str + dset[i] + " " + queryNums + " 1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24 1,1";
			str1 += " > log_d" + dset[i] + "_4.out 2>&1 &";
			System.out.println(str1);
			
			str1 = str + dset[i] + " " + queryNums + " 1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30 1,1";
			str1 += " > log_d" + dset[i] + "_5.out 2>&1 &";
			System.out.println(str1);
			System.out.println();
		}
	}
	/**
	 * For each dataset prints eight task-5 lines, one per delta from 1 to 4 and noe 1 or 2, each
	 * with its own motif list; the lists get shorter as delta grows.
	 */
	static void generateTask5Queries(){
		int[] dset = new int[]{34, 35, 36, 28};
		int queryNums = 100;
		
		for(int i = 0; i < dset.length; i++){
			String str = "nohup java -jar Main.jar 5 ";
			int delta = 1;
			String str1 = str + dset[i] + " " + queryNums + " 1,2,5,22,30,18,20,21,14 " + delta + ",1";
			str1 += " > log_d" + dset[i] + "_delta" + delta + "_noe1" + ".out 2>&1 &";
			String str2 = str + dset[i] + " " + queryNums + " 2,5,22,30,18,20,21,14 " + delta + ",2";
			str2 += " > log_d" + dset[i] + "_delta" + delta + "_noe2" + ".out 2>&1 &";
			System.out.println(str1 + "\n" + str2);
			
			delta = 2;
			str1 = str + dset[i] + " " + queryNums + " 2,5,22,30,18,20,21,14 " + delta + ",1";
			str1 += " > log_d" + dset[i] + "_delta" + delta + "_noe1" + ".out 2>&1 &";
			str2 = str + dset[i] + " " + queryNums + " 22,30,18,20,21,14 " + delta + ",2";
			str2 += " > log_d" + dset[i] + "_delta" + delta + "_noe2" + ".out 2>&1 &";
			System.out.println(str1 + "\n" + str2);
			
			delta = 3;
			str1 = str + dset[i] + " " + queryNums + " 22,30,18,20,21,14 " + delta + ",1";
			str1 += " > log_d" + dset[i] + "_delta" + delta + "_noe1" + ".out 2>&1 &";
			str2 = str + dset[i] + " " + queryNums + " 22,30,18,20,21,14 " + delta + ",2";
			str2 += " > log_d" + dset[i] + "_delta" + delta + "_noe2" + ".out 2>&1 &";
			System.out.println(str1 + "\n" + str2);
			
			delta = 4;
			str1 = str + dset[i] + " " + queryNums + " 30,18,20,21,14 " + delta + ",1";
			str1 += " > log_d" + dset[i] + "_delta" + delta + "_noe1" + ".out 2>&1 &";
			str2 = str + dset[i] + " " + queryNums + " 30,18,20,21,14 " + delta + ",2";
			str2 += " > log_d" + dset[i] + "_delta" + delta + "_noe2" + ".out 2>&1 &";
			System.out.println(str1 + "\n" + str2);
		}
	}
	
	/**
	 * s and t both start at 0, so the loop always draws at least once and stops at the first
	 * distinct pair.
	 */
	private static void checkBiCorrectness(Datasets dts) {
		int s = 0, t = 0;
		while(s == t){
			s = (int)( Math.random() * dts.g.nodeNum) + 1;
			t = (int)( Math.random() * dts.g.nodeNum) + 1;
		}
		BFS a = new BFS();
		// Prints the plain BFS hop count, taken as the number of nodes on the returned path minus
		// one.
		System.out.println(a.searchPath(s, t, dts.g.graph).size() - 1);
		// Passes 30 directly as the search parameter, with no id mapping; the motif distance then
		// printed is the value Bidirectional left in SMPD_ST.
		Bidirectional(30, dts.g, dts.d, s, t, "");
		System.out.println(SMPD_ST);
	}
	
	/**
	 * p_nodes and p_edges are indexed by p - 1, so p must lie in 1..30.
	 */
	private static void F1_multi_link(String mainDir, graphReady g, Dataset ds, int i, int p) throws IOException{
		int[] p_nodes = {2,3,4,4,3,5,5,5,4,4,5,5,5,5,5,4,5,5,5,5,5,4,5,5,5,5,5,5,5,5};
		int[] p_edges ={1,2,3,3,3,4,4,4,4,4,5,5,5,5,5,5,6,6,6,6,6,6,7,7,7,7,8,8,9,10};
		
		int pn = p_nodes[p - 1];
		int pe = p_edges[p - 1];
		
		// Holds "li,1" for li from 2 to pn - 1 (pn - 2 entries) and "li,2" for li from 1 to pe - 1
		// (pe - 1 entries). For p = 6, pn = 5 and pe = 4 give "2,1","3,1","4,1","1,2","2,2","3,2",
		// six entries = 5 + 4 - 3; p = 1 gives an empty set.
		String[] linkSet = new String[pn + pe - 3];
		int counter = 0;
		for(int li = 2; li < pn; li++){
			linkSet[counter] = li + ",1";
			counter++;
		}
		for(int li = 1; li < pe; li++){
			linkSet[counter] = li + ",2";
			counter++;
		}
		knnAllLinks(mainDir, g, ds, i, p, linkSet);
	}
	
	/**
	 * Scores precomputed neighbour lists stored one file per query in directory path, returning
	 * precision and recall for k = 5, 10, ... up to kMax. listFiles returns null when path is not
	 * a directory, and the loop then throws.
	 */
	static double[][] ppi_exe(String path, graphReady g, Ground_truth ppi, int kMax) throws IOException{
		ArrayList<String> files = new ArrayList<String>();
		
		File[] tempList = new File(path).listFiles();
		for(int i = 0; i < tempList.length; i++){
			if (tempList[i].isFile()) {
				files.add(tempList[i].toString());
            }
		}
		
		// Counts every directory entry, subdirectories included; rows for non-file entries stay
		// all false with scSize 0 and are skipped by the averaging.
		int queryNum = tempList.length;
		
		boolean[][] knnSig = new boolean[queryNum][kMax];
		int[] scSize = new int[queryNum];
		BufferedReader a = null;
		
		for(int i = 0; i < files.size(); i++){
			ArrayList<Integer> knn = new ArrayList<Integer>();
			String dir = files.get(i);
			a = new BufferedReader(new FileReader(dir));
			String s = a.readLine();
			int counter = 1;
			while(s != null){
				//skip the first 9 lines
				if(counter > 9){
					int cid = counter - 9;
					String[] tem = s.split("\t");
					if(tem.length != 3 || !tem[0].equals(cid + "")){
						s = a.readLine();
						continue;
					}
					
					int cn = Integer.parseInt(tem[1]);
					knn.add(cn);
				}
				counter++;
				s = a.readLine();
			}
			a.close();
			
			// the query node id is the last "_" part of the file name
			String[] tem = dir.split(".txt")[0].split("_");
			int id = Integer.parseInt(tem[tem.length - 1]);
			
			for(int j = 0; j < knn.size(); j++){
				int aknn = knn.get(j);
				// runEach is called once per listed neighbour; ppi.sc is read after the loop, so
				// scSize reflects the state left by the last runEach call for this query, and its
				// size minus one is the recall denominator.
				knnSig[i][j] = ppi.runEach(aknn, id);
			}
			if(ppi.sc != null)
				scSize[i] = ppi.sc.size() - 1;
			else
				scSize[i] = 0;
		}

		// One row per multiple of 5; kMax = 23 gives 4 rows, for k = 5, 10, 15 and 20.
		double[][] k_pr = new double[kMax / 5][2];
		
		for(int k = 5; k <= kMax; k += 5){
			double accSum = 0.0;
			double recSum = 0.0;
			double recCount = 0.0;
			for(int i = 0; i < queryNum; i++){
				double count = 0;
				for(int j = 0; j < k; j++){
					if(knnSig[i][j])
						count++;
				}
				// Queries with no ground-truth community are left out of both averages; if every
				// query is left out, recCount is 0 and both averages come out NaN.
				if(scSize[i] == 0)
					continue;
				recSum += count / scSize[i];
				recCount++;
				// For example 3 hits in the top 5 with a community size of 10 add 0.6 to precision
				// and 0.3 to recall.
				accSum += count / k;
			}			
			recSum = recSum / recCount;
			accSum = accSum / recCount;

			k_pr[k / 5 - 1][0] = accSum;
			k_pr[k / 5 - 1][1] = recSum;
		}
		
		return k_pr;
	}
	
	private static void ppi_node_get(String mainDir, graphReady g, Dataset ds, int i) throws IOException {
		Ground_truth ppi = new Ground_truth(ds.ground_truth_dir, ds.ground_truth_sp);
		ArrayList<Integer> tNodes = new ArrayList<Integer>();
		
		Initialize(ds, mainDir, g, tNodes, ppi);
		
		int queryNum = 100;
		int[] sa = new int[queryNum];
		for(int j = 0; j < queryNum; j++){
			int tid = (int)(Math.random() * tNodes.size());
			int t = tNodes.get(tid);
			sa[j] = t;
		}

		// Rows written below carry eight columns: precision and recall for each of the four motif
		// sizes, 2 to 5.
		BufferedWriter b = new BufferedWriter(new FileWriter(mainDir + "lmc_d" + i));
			
		int kMax = g.nodeNum - 1;
		double[][][] p_k_pr = new double[4][kMax / 5][2];
		// Each motif size has its own result directory, for example "out_d7_p3" for dataset 7 and
		// size 3.
		String dsdr = mainDir + "/localmotifcluster/out_d";
		for(int p = 2; p <= 5; p++){
			p_k_pr[p-2] = ppi_exe(dsdr + i + "_p" + p, g, ppi, kMax);
		}
		
		for(int k = 0; k < kMax / 5; k++){
			for(int pid = 0; pid < 4; pid++){
				b.write(p_k_pr[pid][k][0] + "\t" + p_k_pr[pid][k][1] + "\t");
			}
			b.write("\n");
		}
		b.flush();
		b.close();
		
	}

	
	private static void knnAllP(String mainDir, graphReady g, Dataset ds, String[] pset, int queryNum, String noe, enhanced_motif_path emp) throws IOException {
		// Both ground truths are read as tab-separated community files from the dataset's gt0 and
		// gt1 paths.
		Ground_truth ppi_0 = new Ground_truth(ds.gt0, "\t");
		Ground_truth ppi_1 = new Ground_truth(ds.gt1, "\t");
		ArrayList<Integer> tNodes_0 = ppi_0.nodes;
		ArrayList<Integer> tNodes_1 = ppi_1.nodes;
		ArrayList<Integer> tNodes = new ArrayList<Integer>();
		// Sources are drawn only from nodes present in both ground truths; contains on a list
		// makes this quadratic in their sizes.
		for(int i = 0; i < tNodes_0.size(); i++){
			if(tNodes_1.contains(tNodes_0.get(i)))
				tNodes.add(tNodes_0.get(i));
		}
		
		
		int kMax = 100;
		int[] ps = new int[pset.length];
		String str = "";
		for(int pid = 0; pid < pset.length; pid++){
			// ps gets the mapped parameters, while str keeps the original ids for file names, for
			// example "5_22_".
			ps[pid] = 31 - Integer.parseInt(pset[pid]);
			str += pset[pid] + "_";
		}
		double[][][] res = kNN(mainDir, ps, g, ppi_0, ppi_1, tNodes, kMax, queryNum, noe, emp);
		double[][] p_k_pr_0 = res[0];
		double[][] p_k_pr_1 = res[1];
		
		// noe must have the form "delta,noe"; a string without a comma makes the second index
		// throw.
		int delta = Integer.parseInt(noe.split(",")[0]);
		int noe2 = Integer.parseInt(noe.split(",")[1]);
		
		BufferedWriter b0 = new BufferedWriter(new FileWriter(mainDir + "log_d" + ds.id + "_p" + str + "delta" + delta + "_noe" + noe2 + "_gt0"));
		BufferedWriter b1 = new BufferedWriter(new FileWriter(mainDir + "log_d" + ds.id + "_p" + str + "delta" + delta + "_noe" + noe2 + "_gt1"));
		
		b0.write("d" + ds.id + "\n" + "p" + str + "\n" + "noe" + noe + "\n");
		b1.write("d" + ds.id + "\n" + "p" + str + "\n" + "noe" + noe + "\n");
		
		// One line per k from 1 to 100, each line holding precision and recall for that k.
		for(int k = 0; k < kMax; k++){
			b0.write(p_k_pr_0[k][0] + "\t" + p_k_pr_0[k][1] + "\n");
			b1.write(p_k_pr_1[k][0] + "\t" + p_k_pr_1[k][1] + "\n");
		}
		b0.flush();
		b0.close();
		b1.flush();
		b1.close();
		
	}
	
	private static void knnAllLinks(String mainDir, graphReady g, Dataset ds, int i, int p, String[] link) throws IOException {
		Ground_truth ppi = new Ground_truth(ds.ground_truth_dir, ds.ground_truth_sp);
		ArrayList<Integer> tNodes = new ArrayList<Integer>();
				
		BufferedWriter b = new BufferedWriter(new FileWriter(
				mainDir + "d" + i + "p" + p + "L" + link.length));
		Initialize(ds, mainDir, g, tNodes, ppi);
			
		int kMax = g.nodeNum - 1;
		double[][][] p_k_pr = new double[link.length][kMax / 5][2];
		
		p = 31 - p;
		for(int linkid = 0; linkid < link.length; linkid++){
			String alink = link[linkid];
			// Each link string gets its own set of random queries, so the columns for different
			// links come from different source nodes.
			p_k_pr[linkid] = kNN(b, mainDir, p, g, ppi, tNodes, kMax, alink);
		}
		for(int k = 0; k < kMax / 5; k++){
			for(int pid = 0; pid < link.length; pid++){
				b.write(p_k_pr[pid][k][0] + "\t" + p_k_pr[pid][k][1] + "\t");
			}
			b.write("\n");
		}
		b.flush();
		b.close();
		
	}
	
	
	private static void knn(String mainDir, graphReady g, Dataset[] ds, int i, String[] pset) throws IOException {
		Ground_truth ppi = new Ground_truth(ds[i].ground_truth_dir, ds[i].ground_truth_sp);
		ArrayList<Integer> tNodes = new ArrayList<Integer>();
				
		// File name joins the dataset index with the first and last motif ids of the list.
		BufferedWriter b = new BufferedWriter(new FileWriter(
				mainDir + "d" + i + "p" + pset[0] + pset[pset.length - 1]));
		Initialize(ds[i], mainDir, g, tNodes, ppi);
			
		int kMax = g.nodeNum - 1;
		double[][][] p_k_pr = new double[pset.length][kMax / 5][2];
		
		for(int pid = 0; pid < pset.length; pid++){
			// Each motif in the list is mapped and scored with its own random sample of sources.
			int p = 31 - Integer.parseInt(pset[pid]);
			p_k_pr[pid] = kNN(b, mainDir, p, g, ppi, tNodes, kMax);
		}
		for(int k = 0; k < kMax / 5; k++){
			for(int pid = 0; pid < pset.length; pid++){
				b.write(p_k_pr[pid][k][0] + "\t" + p_k_pr[pid][k][1] + "\t");
			}
			b.write("\n");
		}
		b.flush();
		b.close();
		
	}
	
	private static void Initialize(
			Dataset d, String mainDir, graphReady g, ArrayList<Integer> tNodes, Ground_truth ppi) throws IOException {

		// Appends the ground truth's node ids to tNodes, skipping -1, so the caller must pass an
		// empty list to get each id only once.
		ArrayList<Integer> sNodes = ppi.nodes;
		
		for (int i = 0; i < sNodes.size(); i++) {
			int id = sNodes.get(i);
			if (id == -1)
				continue;
			tNodes.add(id);
		}
		System.out.println("Graph nodes in Ground truth: " + tNodes.size());
	}

	/**
	 * Draws 30 random sources from tNodes, with repeats possible, runs an early-stop motif search
	 * for up to kMax neighbours from each, and averages precision and recall at k = 5, 10, ... up
	 * to kMax.
	 */
	public static double[][] kNN(BufferedWriter b, String mainDir, int p, graphReady g, Ground_truth ppi,
			ArrayList<Integer> tNodes, 
			int kMax) throws IOException {
		double[][] k_pr = new double[kMax / 5][2];
		
		int queryNum = 30;
		
		long tSum = 0;
		System.out.print("Motif " + (31 - p) + ": " );

		int[] sArray = new int[queryNum];
		
		int barNum = 10;
		
		boolean[][] knnSig = new boolean[queryNum][kMax];
		int [] scSize = new int[queryNum];

		for (int i = 0; i < queryNum; i++) {
			// queryNum / barNum is 3, so progress markers 0 to 9 are printed every third query.
			if(i % (queryNum/barNum) == 0){
				System.out.print(i * barNum / queryNum + "->");
			}
			
			// An empty tNodes makes the index 0 and get throws.
			int sid = (int) (Math.random() * tNodes.size());
			int s = tNodes.get(sid);

			sArray[i] = s;
			
			long t1 = System.currentTimeMillis();

			int[] ps = new int[1];
			ps[0] = p;
			ArrayList<Integer> knn = (new motif_path()).motif_path_early_stop(g, ps, "", s, kMax);
			long tem = System.currentTimeMillis() - t1;
			
			tSum += tem;
			
			for(int j = 0; j < knn.size(); j++){
				int aknn = knn.get(j);
				knnSig[i][j] = ppi.runEach(aknn, s);
			}

			// As in ppi_exe, the recall denominator is the size of ppi.sc left by the last runEach
			// for this source, minus one, or 0 when no community was set.
			if(ppi.sc != null)
				scSize[i] = ppi.sc.size() - 1;
			else
				scSize[i] = 0;
		} 
		// Integer division of total milliseconds, so the printed mean is truncated.
		System.out.println("time: " + (tSum / queryNum));
		
		for(int k = 5; k <= kMax; k += 5){
			double accSum = 0.0;
			double recSum = 0.0;
			double recCount = 0.0;
			for(int i = 0; i < queryNum; i++){
				double count = 0;
				for(int j = 0; j < k; j++){
					if(knnSig[i][j])
						count++;
				}
				if(scSize[i] == 0)
					continue;
				recSum += count / scSize[i];
				recCount++;
				accSum += count / k;
			}			
			recSum = recSum / recCount;
			accSum = accSum / recCount;

			k_pr[k / 5 - 1][0] = accSum;
			k_pr[k / 5 - 1][1] = recSum;
		}
		
		return k_pr;
	}
	
	/**
	 * Same procedure as the kNN above, except the search receives the link string alink instead of
	 * an empty one.
	 */
	public static double[][] kNN(BufferedWriter b, String mainDir, int p, graphReady g, Ground_truth ppi,
			ArrayList<Integer> tNodes, int kMax, String alink) throws IOException {
		double[][] k_pr = new double[kMax / 5][2];
		
		int queryNum = 30;
		
		long tSum = 0;
		System.out.print("Link " + alink + ": " );

		int[][] smpdMatrix = new int[queryNum][];
		
		int[] sArray = new int[queryNum];
		
		int barNum = 10;
		
		boolean[][] knnSig = new boolean[queryNum][kMax];
		int [] scSize = new int[queryNum];
		for (int i = 0; i < queryNum; i++) {
			if(i % (queryNum/barNum) == 0){
				System.out.print(i * barNum / queryNum + "->");
			}
			
			int sid = (int) (Math.random() * tNodes.size());
			int s = tNodes.get(sid);

			sArray[i] = s;
			
			long t1 = System.currentTimeMillis();

			int[] ps = new int[1];
			ps[0] = p;
			ArrayList<Integer> knn = (new motif_path()).motif_path_early_stop(g, ps, alink, s, kMax);
			long tem = System.currentTimeMillis() - t1;
			
			tSum += tem;
			
			for(int j = 0; j < knn.size(); j++){
				int aknn = knn.get(j);
				knnSig[i][j] = ppi.runEach(aknn, s);
			}

			if(ppi.sc != null)
				scSize[i] = ppi.sc.size() - 1;
			else
				scSize[i] = 0;
		} 
		System.out.println("time: " + (tSum / queryNum));
		
		for(int k = 5; k <= kMax; k += 5){
			double accSum = 0.0;
			double recSum = 0.0;
			double recCount = 0.0;
			for(int i = 0; i < queryNum; i++){
				double count = 0;
				for(int j = 0; j < k; j++){
					if(knnSig[i][j])
						count++;
				}
				if(scSize[i] == 0)
					continue;
				recSum += count / scSize[i];
				recCount++;
				accSum += count / k;
			}			
			recSum = recSum / recCount;
			accSum = accSum / recCount;

			k_pr[k / 5 - 1][0] = accSum;
			k_pr[k / 5 - 1][1] = recSum;
		}
		
		return k_pr;
	}
	/**
	 * Holds the source nodes drawn by the last two-ground-truth kNN run; each run replaces it.
	 */
	static int[] sArray = null;
	
	/**
	 * Scores one set of sources against two ground truths at every k from 1 to kMax, returning
	 * res[0] for ppi and res[1] for ppi2, each row k - 1 holding precision and recall.
	 */
	public static double[][][] kNN(String mainDir, int[] ps, graphReady g, 
			Ground_truth ppi, Ground_truth ppi2,
			ArrayList<Integer> tNodes, 
			int kMax, int queryNum, String noe, enhanced_motif_path emp) throws IOException {
		
		double[][] k_pr = new double[kMax][2];
		double[][] k_pr2 = new double[kMax][2];
		
		long tSum = 0;

		sArray = new int[queryNum];
		boolean[][] knnSig = new boolean[queryNum][kMax];
		boolean[][] knnSig2 = new boolean[queryNum][kMax];
		int [] scSize = new int[queryNum];
		int [] scSize2 = new int[queryNum];
		
		for (int i = 0; i < queryNum; i++) {
			int sid = (int) (Math.random() * tNodes.size());
			int s = tNodes.get(sid);

			sArray[i] = s;
			
			ArrayList<Integer> knn = null;
			// With an enhanced searcher its own early-stop search runs, using whatever injected
			// edges it read in main.
			if(emp == null)
                knn = (new motif_path()).motif_path_early_stop(g, ps, noe, s, kMax);
			else
                knn = emp.motif_path_early_stop(g, ps, noe, s, kMax);
			
			for(int j = 0; j < knn.size(); j++){
				int aknn = knn.get(j);
				// Each neighbour is checked against both ground truths; each Ground_truth object
				// keeps its own sc, read separately below.
				knnSig[i][j] = ppi.runEach(aknn, s);
				knnSig2[i][j] = ppi2.runEach(aknn, s);
			}

			if(ppi.sc != null)
				scSize[i] = ppi.sc.size() - 1;
			else
				scSize[i] = 0;
			if(ppi2.sc != null)
				scSize2[i] = ppi2.sc.size() - 1;
			else
				scSize2[i] = 0;
			// Prints the per-query precision, recall and F1 curve for both ground truths before
			// the averages are formed.
			System.out.print("gt0\t");
			prinKNN(knnSig[i], scSize[i], kMax);
			System.out.print("gt1\t");
			prinKNN(knnSig2[i], scSize2[i], kMax);
		} 
		// Same averaging as in ppi_exe, but for every k rather than steps of 5; the second loop
		// repeats it for the second ground truth.
		for(int k = 1; k <= kMax; k++){
			double accSum = 0.0;
			double recSum = 0.0;
			double recCount = 0.0;
			for(int i = 0; i < queryNum; i++){
				double count = 0;
				for(int j = 0; j < k; j++){
					if(knnSig[i][j])
						count++;
				}
				if(scSize[i] == 0)
					continue;
				recSum += count / scSize[i];
				recCount++;
				accSum += count / k;
			}			
			recSum = recSum / recCount;
			accSum = accSum / recCount;

			k_pr[k - 1][0] = accSum;
			k_pr[k - 1][1] = recSum;
		}
		for(int k = 1; k <= kMax; k++){
			double accSum = 0.0;
			double recSum = 0.0;
			double recCount = 0.0;
			for(int i = 0; i < queryNum; i++){
				double count = 0;
				for(int j = 0; j < k; j++){
					if(knnSig2[i][j])
						count++;
				}
				if(scSize2[i] == 0)
					continue;
				recSum += count / scSize2[i];
				recCount++;
				accSum += count / k;
			}			
			recSum = recSum / recCount;
			accSum = accSum / recCount;

			k_pr2[k - 1][0] = accSum;
			k_pr2[k - 1][1] = recSum;
		}
		
		double[][][] res = new double[2][][];
		res[0] = k_pr;
		res[1] = k_pr2;
		return res;
	}
	
	/**
	 * Prints precision, recall and F1 for one query at each k from 1 to kMax. For 2 hits at k = 4
	 * with a community of 8: precision 0.5, recall 0.25, F1 = 2 x 0.125 / 0.75 = 0.333. With
	 * ascSize 0, recCount stays 0 and all three print NaN; with no hits, F1 is 0/0 and prints NaN.
	 */
	private static void prinKNN(boolean[] aknnSig, int ascSize, int kMax) {
		for(int k = 1; k <= kMax; k++){
			double accSum = 0.0;
			double recSum = 0.0;
			double recCount = 0.0;
			
			double f1 = 0.0;
			
			double count = 0;
			for(int j = 0; j < k; j++){
				if(aknnSig[j])
					count++;
			}
			if(ascSize != 0){
				recSum += count / ascSize;
				recCount++;
				accSum += count / k;
			}
			recSum = recSum / recCount;
			accSum = accSum / recCount;
			f1 = recSum * accSum * 2 / (recSum + accSum);
			System.out.print(accSum + "\t" + recSum + "\t" + f1 + "\t");
		}
		System.out.println();
	}
	
	/**
	 * Keeps the k smallest smpd values in ascending order by insertion, shifting larger entries
	 * down, and returns g.match for their indices. Because the test is strict, equal values keep
	 * index order: for k = 2 and smpd {5,3,3,7} the result is match[1], match[2].
	 */
	private static ArrayList<String> calculateKNN(int s, Ground_truth ppi,
			int[] smpd, int k, graphReady g) {
		int[] knnd = new int[k]; 
		int[] knni = new int[k];
		for (int q = 0; q < knni.length; q++) {
			knnd[q] = Integer.MAX_VALUE;
			knni[q] = -1;
		}

		ArrayList<String> knn = new ArrayList<String>();


		for (int j = 0; j < smpd.length; j++) {
			for (int q = 0; q < knni.length; q++) {
				if (smpd[j] < knnd[q]) {
					for (int t = knnd.length - 2; t >= q; t--) {
						knnd[t + 1] = knnd[t];
						knni[t + 1] = knni[t];
					}

					knnd[q] = smpd[j];
					knni[q] = j;

					break;
				}
			}
		}

		for (int q = 0; q < knni.length; q++) {
			// Slots still at -1 mean fewer than k entries were seen, and they are left out, so the
			// list can be shorter than k.
			if (knni[q] != -1) {
				knn.add(g.match[knni[q]]);
			}
		}

		return knn;
	}

	/**
	 * For each motif, keeps drawing random pairs until queryNum of them have a finite motif
	 * distance, then prints mean time, mean distance and the reachable share for that motif.
	 */
	public static void runonce(Dataset d, graphReady g, String[] pset, int queryNum, String linktype
			) throws IOException {
		
		String res = "";
		for(int pid = 0; pid < pset.length; pid++){
			double time = 0, spd = 0;
			double unreachable = 0;
		
			int p = 31 - Integer.parseInt(pset[pid]);
			
			int i = 0;
			while (i < queryNum) {
				int s = 0, t = 0;
				
				while(s == 0 || t == 0 || s == t){  
					s = (int)(Math.random() * g.nodeNum) + 1;
					t = (int)(Math.random() * g.nodeNum) + 1;
				}
				
				long time_cost = Bidirectional(p, g, d, s, t, linktype);
				// SMPD_ST was set by the Bidirectional call just above and must be read before the
				// next call resets it.
				int csst = SMPD_ST;
				
				// Failed or unreachable pairs are retried without advancing i; if no pair is ever
				// reachable the loop does not end.
				if(time_cost == -1 || csst == -1 || csst == Integer.MAX_VALUE){
					if(csst == Integer.MAX_VALUE)
						unreachable++;
					continue;
				}
				i++;
				
				time += time_cost;
				spd += csst;
				System.out.println("\td" + i + "\tp" + (31 - p) + "\t" + time/i + "\t" + spd/i
				+"\t" + i/(unreachable + i));
			}
			time /= queryNum;
			spd /= queryNum;
			// The last field is the reachable share; 100 queries with 25 unreachable draws give
			// 100 / 125 = 0.8.
			res += time + "\t" + spd + "\t" + queryNum/(queryNum + unreachable) + "\t";
		}
		
		System.out.println(res);
	}

	/**
	 * Times HBSMP and motif_path together on random pairs with the whole motif list at once,
	 * printing running means tagged with the list size.
	 */
	public static void time_pnum(Dataset d, graphReady g, String[] pset, int queryNum) throws IOException {
		
		int[] ps = new int[pset.length];
		for(int pid = 0; pid < pset.length; pid++){
			int p = 31 - Integer.parseInt(pset[pid]);
			ps[pid] = p;
		}
		
		double time1 = 0, time2 = 0;
		double time3 = 0;
		double spd = 0;
		double unreachable = 0;
		
		int i = 0;
		while (i < queryNum) {
			int s = 0, t = 0;
			
			while(s == 0 || t == 0 || s == t){  
				s = (int)(Math.random() * g.nodeNum) + 1;
				t = (int)(Math.random() * g.nodeNum) + 1;
			}
			
			String time_cost = Bidirectional(ps, g, d, s, t);
			int csst = 1;
			
			// A null result, from equal endpoints or an exception in either search, sends the loop
			// back for a new pair without counting it.
			if(time_cost == null || csst == -1 || csst == Integer.MAX_VALUE){
				if(csst == Integer.MAX_VALUE)
					unreachable++;
				continue;
			}
			// The result string is "HBSMP ms\tmotif_path ms".
			String[] tem = time_cost.split("\t");
			time1 += Long.parseLong(tem[0]);
			time2 += Long.parseLong(tem[1]);
			spd += csst;
		
			i++;
			System.out.println("\td" + d.id + "\tpnum" + pset.length + "\t" + time1/i + "\t" + time2/i);
			
		}
		time1 /= queryNum;
		time2 /= queryNum;
		spd /= queryNum;
		
		System.out.println(time1 + "\t" + time2);
	}
	
	
	/**
	 * Shortest motif distance from the last Bidirectional or BiEfficiency call: -1 after invalid
	 * input, otherwise the searcher's SPD.
	 */
	static int SMPD_ST = 0;
	
	
	/**
	 * Returns the milliseconds spent building the HBSMP search, or -1 for equal or zero endpoints;
	 * the distance is returned through SMPD_ST.
	 */
	private static long Bidirectional(
			int p, graphReady g, Dataset d, int s, int t, String linktype) {
		SMPD_ST = -1;
		if(s == t){
			System.out.println("s = t!");
			return -1;
		}
		if(s == 0 || t == 0){
			System.out.println("s or t is 0!");
			return -1;
		}
		
		int[] singleMotif = new int[1];
		singleMotif[0] = p;

		//record the run time of B alg.
		long t1 = System.currentTimeMillis();
		HBSMP mpf = new HBSMP(g, singleMotif, linktype, s, t);
		long time2 = System.currentTimeMillis() - t1;

		SMPD_ST = mpf.SPD;
		return time2;
	}

	
	/**
	 * Times HBSMP with the given link type and then motif_path with an empty link string on the
	 * same pair, printing both; only the HBSMP distance goes to SMPD_ST.
	 */
	private static long[] BiEfficiency(
			int p, graphReady g, Dataset d, int s, int t, String linktype) {
		SMPD_ST = -1;
		if(s == t){
			System.out.println("s = t!");
			return null;
		}
		if(s == 0 || t == 0){
			System.out.println("s or t is 0!");
			return null;
		}
		
		int[] singleMotif = new int[1];
		singleMotif[0] = p;

		//record the run time of B alg.
		long t1 = System.currentTimeMillis();
		HBSMP mpf = new HBSMP(g, singleMotif, linktype, s, t);
		long time2 = System.currentTimeMillis() - t1;
		
		long t2 = System.currentTimeMillis();
		motif_path mpf2 = new motif_path(g, singleMotif, "", s, t);
		long time3 = System.currentTimeMillis() - t2;
		
		System.out.print("d" + d.id + "\tp" + p + "\ts" + s + "\tt" + t + "\t" + time2 + "\t" + time3 + "\n");
		SMPD_ST = mpf.SPD;
		
		long res[] = new long[2];
		res[0] = time2;
		res[1] = time3;
		return res;
	}
	
	/**
	 * Runs both searches with the full motif list and an empty link string and returns "HBSMP
	 * ms\tmotif_path ms"; any exception in either search gives null, and SMPD_ST stays -1
	 * throughout.
	 */
	private static String Bidirectional(
			int[] p, graphReady g, Dataset d, int s, int t) {
		SMPD_ST = -1;
		if(s == t){
			System.out.println("s = t!");
			return null;
		}
		if(s == 0 || t == 0){
			System.out.println("s or t is 0!");
			return null;
		}
		
		String res = "";
		//record the run time of B alg.
		long t1 = System.currentTimeMillis();
		try{
			new HBSMP(g, p, "", s, t);
		}
		catch(Exception e){
			return null;
		}
		long time2 = System.currentTimeMillis() - t1;

		res += time2 + "\t";
		t1 = System.currentTimeMillis();
		try{
			new motif_path(g, p, "", s, t);
		}
		catch(Exception e){
			return null;
		}
		time2 = System.currentTimeMillis() - t1;
		res += time2;
		return res;
	}
	
	/**
	 * Runs HBSMP for every pair of the first pairNum nodes of tNodes, filling symmetric distance
	 * and time matrices with 1 on the diagonal, and updates histograms and per-motif counters; the
	 * per-motif arrays must be longer than p.
	 */
	private static long Bidirectional(
			int pairNum, ArrayList<Integer> tNodes, int p, int[][] SMPD_Matrix,
			long[][] time_Matrix, int slotNum, 
			double[] time, int[] aveLength, int[] validNum, int[] overflowNum, int[] noPathNum,
			int[] aveTime, double[] spd, graphReady g, Dataset d
			) {

		long timeSum = 0;
		
		for(int i = 0; i < pairNum; i++){
			for(int j = i; j < pairNum; j++){
				if(i == j){
					SMPD_Matrix[i][j] = 1;
					SMPD_Matrix[j][i] = 1;
					continue;
				}
				
				int s = tNodes.get(i);
				int t = tNodes.get(j);
				
				int[] singleMotif = new int[1];
				singleMotif[0] = p;

				//record the run time of B alg.
				long t1 = System.currentTimeMillis();
				HBSMP mpf2 = new HBSMP(g, singleMotif, "", s, t);
				long time2 = System.currentTimeMillis() - t1;
				
				timeSum += time2;
				
				time_Matrix[i][j] = time2;
				time_Matrix[j][i] = time2;
				
				int timeSlot;
				// Calls up to one second go to slot 0; longer ones go to floor(ln(ms) - ln(1000)),
				// so 5000 ms gives ln 5 = 1.6, slot 1, and 30000 ms gives ln 30 = 3.4, slot 3; the
				// top slot takes everything larger.
				if(time2 <= 1000)
					timeSlot = 0;
				else
					timeSlot = (int)(Math.log(time2) - Math.log(1000));
				
				if(timeSlot > slotNum - 1)
					timeSlot = slotNum - 1;
				time[timeSlot]++;
				
				int cspd = mpf2.SPD;
				SMPD_Matrix[i][j] = cspd;
				SMPD_Matrix[j][i] = cspd;

				// A distance of -1 is counted as overflow and Integer.MAX_VALUE as no path, and
				// only the no-path case adds its time to aveTime; finite distances add to the
				// length sum and valid count.
				if(cspd == -1 || cspd == Integer.MAX_VALUE){
					if(cspd == -1)
						overflowNum[p]++;
					if(cspd == Integer.MAX_VALUE)
						noPathNum[p]++;
					if(cspd != -1)
						aveTime[p] += time2;
				}
				else{
					aveLength[p] += cspd;
					validNum[p]++;
				}
				
				//clamp into the histogram slots, the last slot counts overflows
				if(cspd > slotNum - 2)
					cspd = slotNum - 2;
				// With slotNum 10, a distance of 12 and Integer.MAX_VALUE both fall into bucket 8,
				// and -1 goes to bucket 9.
				if(cspd == -1)
					cspd = slotNum - 1;
				spd[cspd]++;
			}
		}
		
		return timeSum;
	}
	
	/**
	 * For each of the first pairNum sources one motif_path search is run with the tNodes list
	 * passed in, and its distances fill that source's row and column of the matrix.
	 */
	private static long single_sourced_SMPD(
			int pairNum, ArrayList<Integer> tNodes, int p, int[][] SMPD_Matrix, graphReady g
			) {

		long timeSum = 0;
		
		for(int i = 0; i < pairNum; i++){
			int s = tNodes.get(i);
			int[] singleMotif = new int[1];
			singleMotif[0] = p;

			//record the run time
			long t1 = System.currentTimeMillis();
			motif_path mpf = new motif_path(g, singleMotif, "", s, tNodes);
			long time2 = System.currentTimeMillis() - t1;
			
			timeSum += time2;
			
			int[] smpd_s = mpf.jump;
			for(int j = 0; j < tNodes.size(); j++){
				// The diagonal is set to 1; tNodes.indexOf gives the first position of s, so a
				// repeated id in tNodes writes to the row of its first occurrence.
				if(tNodes.get(j) == s)
					SMPD_Matrix[j][j] = 1;
				else{
					SMPD_Matrix[tNodes.indexOf(s)][j] = smpd_s[tNodes.get(j)];
					SMPD_Matrix[j][tNodes.indexOf(s)] = smpd_s[tNodes.get(j)];
				}
			}
		}
		
		return timeSum;
	}
	

	
	/**
	 * Returns the distance array from one search out of s for a single motif parameter with no
	 * link string, indexed by node id from 1.
	 */
	private static int[] single_source(int s, int p, graphReady g){

		long timeSum = 0;
		int[] singleMotif = new int[1];
		singleMotif[0] = p;

		//record the run time
		long t1 = System.currentTimeMillis();
		motif_path mpf = new motif_path(g, singleMotif, "", s);
		long time2 = System.currentTimeMillis() - t1;
		
		timeSum += time2;
		
		int[] smpd_s = mpf.jump;

		return smpd_s;
	}
	
	/**
	 * Same as single_source above, but the link string alink is passed on to the search.
	 */
	private static int[] single_source(int s, int p, graphReady g, String alink){

		long timeSum = 0;
		int[] singleMotif = new int[1];
		singleMotif[0] = p;

		//record the run time
		long t1 = System.currentTimeMillis();
		motif_path mpf = new motif_path(g, singleMotif, alink, s);
		long time2 = System.currentTimeMillis() - t1;
		
		timeSum += time2;
		
		int[] smpd_s = mpf.jump;

		return smpd_s;
	}
	
	
}
