/*
 * Dispatches one of three tasks from command-line arguments: task 0 writes vectors through
 * arxiv19, task 1 runs Mivinor with a motif list, a delta,noe pair and an enhanced flag, and task
 * 2 generates link-prediction queries with QueryGen. The helper methods print nohup command lines
 * for batch experiments over dataset ids, motif ids and delta,noe pairs. Other helpers rewrite
 * edge-list files by stripping edges from nodes chosen by degree, then renumbering nodes through
 * graphReady. test1 checks single-motif distances from motif_path against plain BFS hop counts
 * from one source node.
 */
import algo.motif_path;

import data_prepare.QueryGen;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

import mivinor.Mivinor;
import mivinor.Motif_graph_gen;
import mivinor.arxiv19;

import tool.Combination;
import tool.Dataset;
import tool.Datasets;
import tool.graphReady;

public class test{	
	/**
	 * Arguments are positional: args[0] selects the task, args[1] is the dataset id and args[2]
	 * the query count; task 1 also reads args[3] to args[5]. Fewer arguments than the chosen task
	 * reads ends in ArrayIndexOutOfBoundsException.
	 */
	public static void main(String args[]) throws IOException{
		
		// Defaults only; did and queryNums are overwritten from args before any task runs.
		int did =28;
		int[] pset = {5, 10};
		int [] datasets = {30, 31, 34, 35};
		int queryNums=5000;
		int p = 21;
		for(int i=0;i<datasets.length;i++) {
			did = datasets[i];
			String logName =  "nohup java -jar test.jar 1 ";
			String line = logName+did+" "+100+" "+p+" 1,1 > mlog_d"+did+"_p"+p+"_l4_delta1_noe1.out 2>&1 &";
			line = logName+did+" "+100+" "+p+" 1,2 > mlog_d"+did+"_p"+p+"_l4_delta1_noe2.out 2>&1 &";
		}
		// Builds "kill -s 9 3060 3061 ... 3067 " with a trailing space, one id per loop pass.
		String ln = "kill -s 9 ";
		for(int i=3060;i<=3067;i++) {
			ln = ln+i+" ";
		}
		
		// Mode 0 replaces args with a fixed array and a local data directory, mode 1 uses the
		// working directory, and any mode above 1 returns before parsing; a negative mode keeps
		// mainDir empty.
		int mode = 1;
		String mainDir = "";
		if(mode==0) {
			String[] aa = new String[10];
			aa[0]="1";
			aa[1]="30";
			aa[2]="5000";
			aa[3]="1";
			aa[4]="1,1";
			aa[5]="0";
			// The fixed array has ten slots but only indexes 0 to 5 are set; the rest stay null
			// and no task reads them.
			args=aa;
			mainDir="C:/Users/alex/Google 云端硬盘（researcher@mail.example）/DESK/documents/researchWorks/motif-path/motif-data/";
		}
		if(mode==1)
			mainDir="./";
		if(mode>1)
			return;
		// Tasks are checked with separate ifs, so an unknown sig runs nothing but still reaches
		// the final message.
		int sig = Integer.parseInt(args[0]);
		
		did = Integer.parseInt(args[1]);
		queryNums = Integer.parseInt(args[2]);
		if(sig==0) {
			arxiv19 ar19 = new arxiv19();
			ar19.writeVec(did, queryNums, mainDir);
		}
		if(sig==1) {
			// For example "1 30 5000 5,10 1,1 1" gives motif ids {"5","10"}, noe "1,1" and the
			// enhanced mode, since only the exact string "1" in args[5] turns it on.
			String[] spset = args[3].split(",");
			String noe = args[4];
			boolean ifEnhanced = false;
			if(args[5].equals("1"))ifEnhanced=true;
			Mivinor.run(mainDir, did, spset, noe, queryNums,ifEnhanced);
		}
		if(sig==2) { // 基于相同的motif类型产生 query
			QueryGen qg = new QueryGen();
			qg.LinkPreQWrite_sameDistribution(queryNums, did, mainDir);
		}
		// Printed for every sig, including values that matched no task.
		System.out.println("Done for task "+sig);
	}	
	
	
	/**
	 * Caps degrees at t-1: each node from index 1 upward drops its oldest neighbours until its
	 * degree is below t. With t=3, a node of degree 5 loses its first three neighbours and keeps
	 * two. The result is written to in+"_l1" after renumbering.
	 */
	private static void reduceMultiGraph(String in, int t) throws NumberFormatException, IOException {
		graphReady g = new graphReady();
		BufferedReader br1 = new BufferedReader(new FileReader(in));
		// Only the first line is read here, to take the two tab-separated header numbers that
		// readGraph_root needs before it loads the whole file.
		String[] ss0 = br1.readLine().split("\t");
		br1.close();
		g.readGraph_root(in, "\t", 0, 1, 2, 1, Integer.parseInt(ss0[1]), Integer.parseInt(ss0[0]), false, false);
		for(int i=1;i<g.graph.length;i++) {
			while(g.graph[i].size()>=t) {
				int next = g.graph[i].get(0);
				g.graph[i].remove(0);
				// Removes the reverse entry so adjacency stays symmetric. If i were missing from
				// next's list, indexOf would give -1 and remove would throw.
				g.graph[next].remove(g.graph[next].indexOf(i));
			}
		}
		// Each undirected edge is written once, from its smaller endpoint, into a temporary file
		// with no header.
		BufferedWriter bw = new BufferedWriter(new FileWriter(in+"_l1_tem"));
		for(int i=1; i<g.graph.length; i++) {
			if(g.graph[i].size()>0) {
				for(int j=0;j<g.graph[i].size();j++) {
					int next=g.graph[i].get(j);
					if(i<next) {
						bw.write(i+"\t"+next+"\n");
					}
				}
			}
		}
		bw.flush();
		bw.close();
		g = new graphReady();
		// Reloads the temporary file so normalize can assign fresh node ids; the final file then
		// gets a "nodeNum\tedgeNum" header followed by the renumbered edges, smaller id first.
		g.normalize(in+"_l1_tem", "\t", 0, 1, 2, 0, false);
		bw = new BufferedWriter(new FileWriter(in+"_l1"));
		bw.write(g.nodeNum+"\t"+g.edgeNum+"\n");
		for(int i=1; i<g.graph.length; i++) {
			if(g.graph[i].size()>0) {
				for(int j=0;j<g.graph[i].size();j++) {
					int next=g.graph[i].get(j);
					if(i<next) {
						bw.write(i+"\t"+next+"\n");
					}
				}
			}
		}
		bw.flush();
		bw.close();
	}	
	
	/**
	 * For each dataset, prints one command per delta 1 to 4 and noe 1 to 2, skipping delta 1 with
	 * noe 1. That gives seven lines per dataset, followed by a blank line.
	 */
	static void generateTimeMultiLQueries(int[] dset, int p) {
		for(int i=0;i<dset.length;i++) {
			int did = dset[i];
			for(int delta=1;delta<5;delta++) {
				for(int noe=1;noe<3;noe++) {
					if(delta==1&&noe==1)continue;
					String logName =  "nohup java -jar Main.jar 5 ";
					String line = logName+did+" "+100+" "+p+" "+delta+","+noe+" > mlog_d"
					+did+"_p"+p+"l4_delta"+delta+"_noe"+noe+".out 2>&1 &";
					System.out.println(line);
				}
			}
			System.out.println();
		}
	}
	
	/**
	 * For each dataset and p, prints the delta 1, noe 1 baseline and then noe 1 and noe 2 for each
	 * delta in deset. That is seven commands per pair, so 28 lines for the four datasets.
	 */
	static void generateMultiLQueries() {
		int queryNums = 100;
		int[] pset = {21};
		int [] dset = {30,31,34,35};
		int [] deset = {2,3,4};
		for(int i=0;i<dset.length;i++) {
			int did = dset[i];
			for(int j=0;j<pset.length;j++) {
				String logName =  "nohup java -jar test.jar 1 ";
				String line = logName+did+" "+queryNums+" "+pset[j]+" 1,1 > log_d"+did+"_p"+pset[j]+"_l4_delta1_noe1.out 2>&1 &";
				System.out.println(line);
				for(int k=0;k<deset.length;k++) {
					int noe = 1;
					line = logName+did+" "+queryNums+" "+pset[j]+" "+deset[k]+","+noe+" > log_d"+did+"_p"+pset[j]+"_l4_delta"+deset[k]+"_noe"+noe+".out 2>&1 &";
					System.out.println(line);
					noe=2;
					line = logName+did+" "+queryNums+" "+pset[j]+" "+deset[k]+","+noe+" > log_d"+did+"_p"+pset[j]+"_l4_delta"+deset[k]+"_noe"+noe+".out 2>&1 &";
					System.out.println(line);
				}
			}
		}
	}
	
	/**
	 * Prints one command for every subset of two or more of the five motif ids, keeping the order
	 * of pset. That is 10 pairs, 10 triples, 5 quadruples and the full set, so 26 commands per
	 * dataset, each in a log file named after the subset.
	 */
	static void generateMultiPQueries(int noe) {
		int queryNums = 100;
		int[] pset = {5,22,30,10,12};
		int [] dset = {30,31,32,34,35};
		int delta = 1;
		ArrayList<Integer> already = new ArrayList<Integer>();
		already.add(5);
		already.add(22);
		already.add(30);
		for(int i=0;i<dset.length;i++) {
			int did = dset[i];
			// Strictly rising indexes a<b (and c, d below) make each subset appear exactly once.
			for(int a=0;a<pset.length-1;a++) {
				for(int b=a+1;b<pset.length;b++) {
					String logName =  "nohup java -jar test.jar 1 ";
					String plist = ""+pset[a]+","+pset[b];
					String list = pset[a]+"_"+pset[b];
					String line = logName+did+" "+queryNums+" "+plist+" "+delta+","+noe+" > log_d"+did+"_p"+list+"_l4_delta"+delta+"_noe"+noe+".out 2>&1 &";
					System.out.println(line);
				}
			}
			for(int a=0;a<pset.length-2;a++) {
				for(int b=a+1;b<pset.length-1;b++) {
					for(int c=b+1;c<pset.length;c++) {
						String logName =  "nohup java -jar test.jar 1 ";
						String plist = pset[a]+","+pset[b]+","+pset[c];
						String list = pset[a]+"_"+pset[b]+"_"+pset[c];
						String line = logName+did+" "+queryNums+" "+plist+" "+delta+","+noe+" > log_d"+did+"_p"+list+"_l4_delta"+delta+"_noe"+noe+".out 2>&1 &";
						System.out.println(line);
					}
				}
			}
			for(int a=0;a<pset.length-3;a++) {
				for(int b=a+1;b<pset.length-2;b++) {
					for(int c=b+1;c<pset.length-1;c++) {
						for(int d=c+1;d<pset.length;d++) {
							String logName =  "nohup java -jar test.jar 1 ";
							String plist = pset[a]+","+pset[b]+","+pset[c]+","+pset[d];
							String list = pset[a]+"_"+pset[b]+"_"+pset[c]+"_"+pset[d];
							String line = logName+did+" "+queryNums+" "+plist+" "+delta+","+noe+" > log_d"+did+"_p"+list+"_l4_delta"+delta+"_noe"+noe+".out 2>&1 &";
							System.out.println(line);
						}
					}
				}
			}
			{
				String logName =  "nohup java -jar test.jar 1 ";
				// Hard-coded indexes 0 to 4 assume pset holds exactly five ids.
				String plist = pset[0]+","+pset[1]+","+pset[2]+","+pset[3]+","+pset[4];
				String list = pset[0]+"_"+pset[1]+"_"+pset[2]+"_"+pset[3]+"_"+pset[4];
				String line = logName+did+" "+queryNums+" "+plist+" "+delta+","+noe+" > log_d"+did+"_p"+list+"_l4_delta"+delta+"_noe"+noe+".out 2>&1 &";
				System.out.println(line+"\n");
			}
		}
	}
	/**
	 * Same subset enumeration as generateMultiPQueries, but for mgd.jar with no task number,
	 * dataset 31 only, 50 queries and "mlog" log names.
	 */
	static void generateMultiPMGDQueries(int noe) {
		int queryNums = 50;
		int[] pset = {5,22,30,10,12};
		int [] dset = {31};
		int delta = 1;
		ArrayList<Integer> already = new ArrayList<Integer>();
		already.add(5);
		already.add(22);
		already.add(30);
		for(int i=0;i<dset.length;i++) {
			int did = dset[i];
			for(int a=0;a<pset.length-1;a++) {
				for(int b=a+1;b<pset.length;b++) {
					String logName =  "nohup java -jar mgd.jar ";
					String plist = ""+pset[a]+","+pset[b];
					String list = pset[a]+"_"+pset[b];
					String line = logName+did+" "+queryNums+" "+plist+" "+delta+","+noe+" > mlog_d"+did+"_p"+list+"_l4_delta"+delta+"_noe"+noe+".out 2>&1 &";
					System.out.println(line);
				}
			}
			for(int a=0;a<pset.length-2;a++) {
				for(int b=a+1;b<pset.length-1;b++) {
					for(int c=b+1;c<pset.length;c++) {
						String logName =  "nohup java -jar mgd.jar ";
						String plist = pset[a]+","+pset[b]+","+pset[c];
						String list = pset[a]+"_"+pset[b]+"_"+pset[c];
						String line = logName+did+" "+queryNums+" "+plist+" "+delta+","+noe+" > mlog_d"+did+"_p"+list+"_l4_delta"+delta+"_noe"+noe+".out 2>&1 &";
						System.out.println(line);
					}
				}
			}
			for(int a=0;a<pset.length-3;a++) {
				for(int b=a+1;b<pset.length-2;b++) {
					for(int c=b+1;c<pset.length-1;c++) {
						for(int d=c+1;d<pset.length;d++) {
							String logName =  "nohup java -jar mgd.jar ";
							String plist = pset[a]+","+pset[b]+","+pset[c]+","+pset[d];
							String list = pset[a]+"_"+pset[b]+"_"+pset[c]+"_"+pset[d];
							String line = logName+did+" "+queryNums+" "+plist+" "+delta+","+noe+" > mlog_d"+did+"_p"+list+"_l4_delta"+delta+"_noe"+noe+".out 2>&1 &";
							System.out.println(line);
						}
					}
				}
			}
			{
				String logName =  "nohup java -jar mgd.jar ";
				String plist = pset[0]+","+pset[1]+","+pset[2]+","+pset[3]+","+pset[4];
				String list = pset[0]+"_"+pset[1]+"_"+pset[2]+"_"+pset[3]+"_"+pset[4];
				String line = logName+did+" "+queryNums+" "+plist+" "+delta+","+noe+" > mlog_d"+did+"_p"+list+"_l4_delta"+delta+"_noe"+noe+".out 2>&1 &";
				System.out.println(line+"\n");
			}
		}
	}
			
	/**
	 * Strips every edge of each node whose current degree is 1 or 2, visiting indexes in ascending
	 * order. Removals lower neighbours' degrees, so a later node of degree 3 that loses one edge
	 * is stripped when reached. An earlier node that drops to 1 or 2 is not revisited.
	 */
	private static void reduceDoubleGraph(String in) throws IOException {
		graphReady g = new graphReady();
		BufferedReader br1 = new BufferedReader(new FileReader(in));
		String[] ss0 = br1.readLine().split("\t");
		br1.close();
		g.readGraph_root(in, "\t", 0, 1, 2, 1, Integer.parseInt(ss0[1]), Integer.parseInt(ss0[0]), false, false);
		for(int i=1;i<g.graph.length;i++) {
			// A degree-1 node ends at degree 0 here, so the degree-2 check below cannot also fire
			// for it.
			if(g.graph[i].size()==1) {
				int next1 = g.graph[i].get(0);
				g.graph[i].remove(0);
				g.graph[next1].remove(g.graph[next1].indexOf(i));
			}
			if(g.graph[i].size()==2) {
				int next1 = g.graph[i].get(0);
				int next2 = g.graph[i].get(1);
				// Index 0 is removed twice because the first removal shifts the second neighbour
				// into slot 0.
				g.graph[i].remove(0);
				g.graph[i].remove(0);
				g.graph[next1].remove(g.graph[next1].indexOf(i));
				g.graph[next2].remove(g.graph[next2].indexOf(i));
			}
		}
		BufferedWriter bw = new BufferedWriter(new FileWriter(in+"_l1_tem"));
		for(int i=1; i<g.graph.length; i++) {
			if(g.graph[i].size()>0) {
				for(int j=0;j<g.graph[i].size();j++) {
					int next=g.graph[i].get(j);
					if(i<next) {
						bw.write(i+"\t"+next+"\n");
					}
				}
			}
		}
		bw.flush();
		bw.close();
		g = new graphReady();
		g.normalize(in+"_l1_tem", "\t", 0, 1, 2, 0, false);
		bw = new BufferedWriter(new FileWriter(in+"_l1"));
		bw.write(g.nodeNum+"\t"+g.edgeNum+"\n");
		for(int i=1; i<g.graph.length; i++) {
			if(g.graph[i].size()>0) {
				for(int j=0;j<g.graph[i].size();j++) {
					int next=g.graph[i].get(j);
					if(i<next) {
						bw.write(i+"\t"+next+"\n");
					}
				}
			}
		}
		bw.flush();
		bw.close();
	}
	
	/**
	 * a[0] selects the dataset and a[1] is the output file name under mainDir; the dataset's own
	 * ground-truth directory, separator and weighted flag are passed through to writeGraph.
	 */
	private static void normalizedGraphWrite(String[] a) throws IOException {
		String mainDir="C:/Users/alex/Google 云端硬盘（researcher@mail.example）/DESK/documents/researchWorks/motif-path/motif-data/";
		Datasets dts = new Datasets(mainDir, true);
		dts.Initialize(Integer.parseInt(a[0]));
		dts.g.writeGraph(mainDir+a[1], dts.d.ground_truth_dir, dts.d.ground_truth_sp, dts.d.weighted);
	}
	
	/**
	 * One pass removes the edge of every node that has degree exactly 1 when visited. A node that
	 * drops to degree 1 after its index was passed keeps its last edge. Output goes through the
	 * same temp file and renumbering as reduceMultiGraph.
	 */
	static void reduceGraph(String in) throws IOException {
		graphReady g = new graphReady();
		BufferedReader br1 = new BufferedReader(new FileReader(in));
		String[] ss0 = br1.readLine().split("\t");
		br1.close();
		g.readGraph_root(in, "\t", 0, 1, 2, 1, Integer.parseInt(ss0[1]), Integer.parseInt(ss0[0]), false, false);
		for(int i=1;i<g.graph.length;i++) {
			if(g.graph[i].size()==1) {
				int next = g.graph[i].get(0);
				g.graph[i].remove(0);
				g.graph[next].remove(g.graph[next].indexOf(i));
			}
		}
		BufferedWriter bw = new BufferedWriter(new FileWriter(in+"_l1_tem"));
		for(int i=1; i<g.graph.length; i++) {
			if(g.graph[i].size()>0) {
				for(int j=0;j<g.graph[i].size();j++) {
					int next=g.graph[i].get(j);
					if(i<next) {
						bw.write(i+"\t"+next+"\n");
					}
				}
			}
		}
		bw.flush();
		bw.close();
		g = new graphReady();
		g.normalize(in+"_l1_tem", "\t", 0, 1, 2, 0, false);
		bw = new BufferedWriter(new FileWriter(in+"_l1"));
		bw.write(g.nodeNum+"\t"+g.edgeNum+"\n");
		for(int i=1; i<g.graph.length; i++) {
			if(g.graph[i].size()>0) {
				for(int j=0;j<g.graph[i].size();j++) {
					int next=g.graph[i].get(j);
					if(i<next) {
						bw.write(i+"\t"+next+"\n");
					}
				}
			}
		}
		bw.flush();
		bw.close();
	}

	/**
	 * args[0] is the dataset id. Prints node count, edge count, degree figure and approximate
	 * diameter, then builds motif graphs for motifs 1 to 30 with delta,noe "1,1", writing to
	 * dataPath+"_motifGraphNodes_".
	 */
	public static void motifGraphGen(String []args) throws IOException {
		String mainDir="./";
		Datasets ds = new Datasets(mainDir, true);
		int[]pset = {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30};
		ds.Initialize(Integer.parseInt(args[0]));
		System.out.println(ds.g.nodeNum+" "+ds.g.edgeNum+" "+ds.g.getDegree()+" "+ds.g.diameterAprox());
			new Motif_graph_gen(ds,pset,ds.g.no,"1,1", new BufferedWriter(new FileWriter(ds.d.dataPath+"_motifGraphNodes_")),8);
	}
	
	public static void test2() throws IOException {
		Combination com = new Combination();
		int batch = 120;
		String mainDir = "C:/Users/alex/Google 云端硬盘（researcher@mail.example）/DESK/documents/researchWorks/motif-path/motif-data/";
		Datasets ds = new Datasets(mainDir, true);
		
		int[]pset = {1,2,5,22,30,18,20,21};
		int [] dset = {29};
		
		int noe = 1;
		int delta = 1;
		int queryNum = 30;
    	for(int j=0;j<dset.length;j++) {
    		// Initialize loads the dataset's graph into ds.g before the statistics are read from
    		// it.
    		ds.Initialize(dset[j]);
    		System.out.println(ds.g.nodeNum+" "+ds.g.edgeNum+" "+ds.g.getDegree()+" "+ds.g.diameterAprox());
    		for(int i=0;i<pset.length;i++) {
    		}
    	}
	}
	
	private static void writeNormalizedGraph(Datasets ds) throws IOException {
		
		int[] iset ={37};
		
		for(int i=0;i<iset.length;i++) {			
			graphReady g = new graphReady();
			int did = iset[i];
			// Reading uses the dataset's own separator, node columns and start line, so each
			// source format needs a correct Dataset entry.
			g.readGraph(ds.ds[did].dataPath, ds.ds[did].sp, ds.ds[did].nodeLine1, ds.ds[did].nodeLine2, ds.ds[did].startLine, false);
			System.out.println(g.nodeNum+" "+g.edgeNum+" "+g.diameterAprox()+" "+g.getDegree());
				
			// write edges once each, shifted to 0-based ids
			BufferedWriter bw = new BufferedWriter(new FileWriter(ds.ds[did].dataPath + "_norm"));
			// The header is space-separated, unlike the tab-separated files written by the reduce
			// methods.
			bw.write(g.nodeNum + " " + g.edgeNum + "\n");
			// Nodes are 1-based, so j runs to nodeNum inclusive; an edge 3-7 is written as "2 6".
			for (int j = 1; j < g.nodeNum + 1; j++) {
				for (int t = 0; t < g.graph[j].size(); t++) {
					int nei = g.graph[j].get(t);
					if (nei > j)
						bw.write((j - 1) + " " + (nei - 1) + "\n");
				}
			}
			bw.flush();
			bw.close();
		}
	}
	/**
	 * Normalizes one PPI edge file, then compares motif-path distances from node 1581 for motif 30
	 * alone against BFS hop counts.
	 */
	public static void test1() throws IOException {
		graphReady g = new graphReady();
		Dataset dataset = new Dataset("C:/Users/alex/Google 云端硬盘（researcher@mail.example）/DESK/documents/researchWorks/motif-path/motif-data/PPI/datasets/krogan2006_extended.txt", "\t", 0);
		g.normalize(dataset.dataPath,dataset.sp,dataset.nodeLine1,dataset.nodeLine2,dataset.weightLine,dataset.startLine,dataset.weighted);
		
		int[] mt = new int[30];
		for(int i=0;i<mt.length;i++)mt[i]=i+1;
		int s = 1581;																// source
		{
			int[] smpdMatrix = null;
			{
				int[] singleMotif = {30};
				// jump is indexed by node id and uses Integer.MAX_VALUE for nodes the motif path
				// cannot reach, as the check below assumes.
				smpdMatrix=new motif_path(g,singleMotif,"",s).jump;
			}
			int[] spd = new int[g.nodeNum+1];
			for(int ii=1;ii<spd.length;ii++)spd[ii]=Integer.MAX_VALUE;
			spd[s] = 0;
			// compare motif-path distances against plain BFS hop counts
			Queue<Integer> q = new LinkedList<Integer>();
			{
				// -1 marks nodes not yet reached; every other value is the BFS hop count from s.
				int[] marked = new int[g.nodeNum+1];
				for(int j=0;j<marked.length;j++)marked[j]=-1;
				q.add(s);marked[s]=0;
				while(!q.isEmpty()) {
					int cn = q.poll();
					for(int j=0;j<g.graph[cn].size();j++) {
						int nei = g.graph[cn].get(j);
						if(marked[nei]==-1) {
							marked[nei]=marked[cn]+1;
							q.add(nei);
						}
					}
				}
				for(int j=1;j<marked.length;j++) {
					if(smpdMatrix[j]!=marked[j]){
						// Mismatches are printed unless both sides mean unreachable (MAX_VALUE
						// against -1). For example, 3 against 2 prints, and MAX_VALUE against 4
						// also prints.
						if(smpdMatrix[j]!=Integer.MAX_VALUE || marked[j]!=-1)
						System.out.println("Error: from "+s+" to "+j+": "+smpdMatrix[j]+" "+marked[j]);
					}
				}
			}
		}
	}
}
