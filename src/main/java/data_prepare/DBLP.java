/*
 * Has three entry points that share the static sig array. main2 loads the coauthor edge list
 * through graphReady, which gives an adjacency-list graph and a map from original ids to internal
 * ones. It then calls searchJump from one seed author to mark nearby nodes in sig. Finally it
 * writes each undirected edge that touches a marked node, with both author names and the third
 * field, to the file example. main reads that file into a displayed GraphStream graph and shortens
 * names and halves counts on the way. main1 is a small triangle demo. searchJump must run before
 * sig is read, because sig is null until then.
 */
package data_prepare;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

import org.graphstream.graph.Edge;
import org.graphstream.graph.Graph;
import org.graphstream.graph.Node;
import org.graphstream.graph.implementations.SingleGraph;

import tool.graphReady;

public class DBLP {
	public static void main2(String[] args)throws IOException {
		String mainDir = "C:/Users/user/Downloads/dblp_coauthor/dblp_coauthor/";
		BufferedReader edgeReader = new BufferedReader(new FileReader(mainDir+"edges"));
		BufferedReader nodeReader = new BufferedReader(new FileReader(mainDir+"nodes"));
		BufferedWriter writer = new BufferedWriter(new FileWriter(mainDir+"example"));
		// edgeNum is also how many lines the filtering loop reads from the edge file, so the file
		// needs at least that many lines.
		int nodeNum = 1282463;
		int edgeNum = 5179945;
		
		graphReady ready = new graphReady();
		// After this call, ready.map turns original id strings into internal ints, and ready.graph
		// holds the adjacency lists that searchJump walks.
		ready.normalize(mainDir+"edges", " ", 0, 1, 2, 0, edgeNum, nodeNum, true);
		// If the seed id is missing from the map, get returns null and unboxing it to int throws.
		int seedId = ready.map.get("129567");
		
		// With num = 1 only the seed is expanded, so sig ends up marking the seed and its direct
		// neighbours. Trace: searchNum starts at 0, the seed is polled, its neighbours are queued
		// and marked, searchNum becomes 1, and the 1 < 1 test ends the loop.
		searchJump(seedId, ready.graph, 1);
		
		// Slot 0 is left empty so that authors[i] holds the second field of the i-th node line.
		// Names are later looked up by original id, which relies on line i describing author i.
		String[] authors = new String[1314051];
		for (int i = 1; i <= 1314050; i++){
			authors[i] = nodeReader.readLine().split(" ")[1]; 
		}
		System.out.println(authors[129567]);
		
		// Keys are internal id pairs. Both orders are checked, so 4 9 and 9 4 count as the same
		// pair and only its first appearance can be written.
		HashSet<String> hs= new HashSet<String>();
		for (int i = 0; i < edgeNum; i++){
			String s = edgeReader.readLine();
			String[] tem = s.split(" ");
			int lo = Integer.parseInt(tem[0]);
			int ro = Integer.parseInt(tem[1]);
			int l = ready.map.get(""+lo);
			int r = ready.map.get(""+ro);
			if (hs.contains(""+l+" "+r)||hs.contains(""+r+" "+l)){
				continue;
			}else{
				hs.add(""+l+" "+r);
					// sig is indexed by internal id, but names come from the original ids lo and
					// ro. An edge is kept when either end was marked by the search.
					if (sig[l] || sig[r]){
					writer.write(authors[lo]+" "+authors[ro]+" "+tem[2]+"\n");
				}				
            }
		}
		writer.flush();
		writer.close();
	}
	
	public static void main(String[] args) throws IOException{
	    Graph graph = new SingleGraph("Tutorial 1");
	    String mainDir = "C:/Users/user/Downloads/dblp_coauthor/dblp_coauthor/";
	    BufferedReader reader = new BufferedReader(new FileReader(mainDir+"example"));
	       graph.addAttribute("ui.stylesheet", styleSheet);
	      // Settings
	      graph.setStrict(false);
	      graph.setAutoCreate(true);
	      
	    graph.display();
	    
	    String s = reader.readLine();
	    int counter = 0;
	    // Reading stops at end of file or at the first empty line.
	    while (s != null && !s.equals("")){
	    	String tem[] = s.split(" ");
	    	tem[0] = name_shorten(tem[0]);
	    	tem[1] = name_shorten(tem[1]);
				int paperNum = Integer.parseInt(tem[2]);
				// Integer division halves the count and rounds toward zero, so 5 becomes 2 and 1
				// becomes 0. Only a negative result skips the line.
				paperNum /= 2;
				if (paperNum < 0){
					s = reader.readLine();
					continue;
				}
				// The edge id joins both short names and the halved count. The edge is undirected,
				// and auto-create supplies both nodes.
				graph.addEdge(""+tem[0]+","+tem[1]+","+paperNum, tem[0], tem[1]);
	    	s = reader.readLine();
	    	counter++;
	    }
	   
	    int n = graph.getNodeCount();
	    int m = graph.getEdgeCount();
        Hashtable<String, ArrayList<int[]>> table = new Hashtable<String, ArrayList<int[]>>();
	
        ArrayList<Integer>[] edge = new ArrayList[n+1];
	    for (int i = 0; i < n; i++) {
    	  edge[i+1] = new ArrayList<Integer>();
		}
	    // Every node is labelled with its id. Three fixed ids get the classes marked, marked2 and
	    // marked3, which the stylesheet paints red, orange and green.
	    for(int i = 0; i < n; i++){
	    	  Node node = graph.getNode(i);
		      node.addAttribute("ui.label", node.getId());
		      if (node.getId().equals("Author.One")){
		    	  node.setAttribute("ui.class", "marked");
		      }
		      if (node.getId().equals("Author.Two")){
		    	  node.setAttribute("ui.class", "marked2");
		      }
		      if (node.getId().equals("Author.Three")){
		    	  node.setAttribute("ui.class", "marked3");
		      }
	      }
	    for(int i = 0; i < m; i++){
	    	Edge e = graph.getEdge(i);
	    	System.out.println(e.getId());
	    }
	}
	
	/**
	 * Keeps the first two underscore-separated parts, joined by a dot: A_B_C becomes A.B. A name
	 * with no underscore, or one like a_ that splits into one part, is returned unchanged.
	 */
	private static String name_shorten(String s){
		String tem[] = s.split("_");
		if (tem.length < 2){
			return s;
		}
		
		return tem[0]+"."+tem[1];
	}
	
	/**
	 * Holds one flag per internal node id. It is set only by searchJump and read by main2's edge
	 * filter.
	 */
	static Boolean[] sig = null;
	// Breadth-first search from s; marks in sig every node reached while expanding at most num nodes
	public static void searchJump(int s, ArrayList<Integer>[] graph, int num){
		Queue<Integer> q=new LinkedList<Integer>();
		sig = new Boolean[graph.length];
		// Entry 0 stays null, so node ids are expected to start at 1. Testing sig[0] would unbox
		// null and throw.
		for (int i = 1; i < sig.length; i++){
			sig[i] = false;
		}
		int searchNum = 0;
		q.add(s);
		sig[s]=true;
		// The limit counts polled nodes, not marked ones, so neighbours of the last expanded node
		// are marked even though they are never expanded.
		for (;!q.isEmpty() && searchNum < num;) {
			int current = q.poll();
			searchNum++;
			// Every id reached must have a non-null adjacency list in graph.
			for (int i=0;i<graph[current].size();i++) {
				int cn=graph[current].get(i);
				if (!sig[cn]) {
					q.add(cn);
					sig[cn]=true;
				}
			}
		}
	}
	
	/**
	 * Builds an undirected triangle A–B–C without a viewer. It prints A's degree (2) and its
	 * neighbours, checks for a self-loop on A (there is none), prints false for AB.isDirected,
	 * then labels and marks each node one second apart.
	 */
	public static void main1(String[] args){
	    Graph graph = new SingleGraph("Tutorial 1");
	       graph.addAttribute("ui.stylesheet", styleSheet);
	      // Settings
	      graph.setStrict(false);
	      graph.setAutoCreate(true);
	      
	    graph.addEdge("AB", "A", "B");
	    graph.addEdge("BC", "B", "C");
	    graph.addEdge("CA", "C", "A");
	    
	    Node A = graph.getNode("A");
	    System.out.println(A.getDegree());
	    Iterator<Node> it = A.getNeighborNodeIterator();
	    while (it.hasNext()){
	    	System.out.print(it.next()+", ");
	    }
	    System.out.println("new ");
	    if (A.hasEdgeToward("A")){
	    	A.getEdgeToward("A");
	    }
	    Edge AB = graph.getEdge("AB");
	    System.out.println(AB.isDirected());
	    
	    int n = graph.getNodeCount();
	    for(int i = 0; i < n; i++){
	    	  Node node = graph.getNode(i);
		      node.addAttribute("ui.label", node.getId());
		      System.out.print(node.getId()+", ");
		      node.setAttribute("ui.class", "marked");
		      sleep();
	    }
	    System.out.println();
	}
	
    /**
     * Default nodes are black. The classes marked, marked2 and marked3 map to red, orange and
     * green, matching the ids main colours.
     */
    protected static String styleSheet = 
            "node {" +
            "	fill-color: black;" +
            "}" +
            "node.marked {" +
            "	fill-color: red;" +
            "}" +
            "node.marked2 {" +
            "	fill-color: orange;" +
            "}" +
            "node.marked3 {" +
            "	fill-color: green;" +
            "}";
               
      /**
       * Pauses one second and ignores any exception, including interruption.
       */
      protected static void sleep() {
    	  try { Thread.sleep(1000); } catch (Exception e) {}
      }
}
