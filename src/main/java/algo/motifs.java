/*
 * Builds a fixed directed graph with GraphStream, shows it in a viewer and then labels every node
 * with its id. Nodes are never added explicitly. Each addEdge call names its two endpoints, and
 * the graph creates them on demand. The edges fall into groups marked Path-3 to Path-7, which
 * descend through nodes named 5-10, 5-9, 5-8-*, 5-7-* and on down to 5-4-*. A Tree-7 group and a
 * set of cross edges then link those nodes into 4-* and 3-* nodes. The stylesheet defines colour
 * classes, but main assigns no ui.class, so every node keeps the default black.
 */
package algo;

import org.graphstream.graph.Graph;
import org.graphstream.graph.Node;
import org.graphstream.graph.implementations.SingleGraph;

public class motifs {
	public static void main(String[] args){
        Graph graph = new SingleGraph("motif-path");
        //Stylesheet
        graph.addAttribute("ui.stylesheet", styleSheet);
    	
      // Settings
      graph.setStrict(false);
      // Auto-create lets addEdge make any missing endpoint node from its id string. With strict
      // mode off, graph errors are not raised as exceptions.
      graph.setAutoCreate(true);

        // The viewer opens before any edge exists and redraws as each edge below is added.
        graph.display();
	    
	    //Path
	    //Path-3
	    graph.addEdge("0","5-10","5-9",true);
	    graph.addEdge("1","5-9","5-8-1",true);
	    graph.addEdge("2","5-9","5-8-2",true);
	    //Path-4
	    graph.addEdge("3","5-8-1","5-7-2",true);
	    graph.addEdge("4","5-8-1","5-7-1",true);
	    graph.addEdge("5","5-8-1","5-7-4",true);
	    graph.addEdge("6","5-8-2","5-7-3",true);
	    //Path-5
	    graph.addEdge("7","5-7-1","5-6-2",true);
	    graph.addEdge("8","5-7-1","5-6-1",true);
	    graph.addEdge("9","5-7-2","5-6-1",true);
	    graph.addEdge("a","5-7-2","5-6-2",true);
	    graph.addEdge("b","5-7-2","5-6-3",true);
	    graph.addEdge("c","5-7-2","5-6-5",true);
	    graph.addEdge("d","5-7-3","5-6-1",true);
	    graph.addEdge("e","5-7-3","5-6-4",true);
	    graph.addEdge("f","5-7-3","5-6-5",true);
	    graph.addEdge("g","5-7-4","5-6-1",true);
	    graph.addEdge("h","5-7-4","5-6-2",true);
	    graph.addEdge("i","5-7-4","5-6-4",true);
	    //Path-6
	    graph.addEdge("j","5-6-1","5-5-1",true);
	    graph.addEdge("k","5-6-1","5-5-2",true);
	    graph.addEdge("l","5-6-1","5-5-4",true);
	    graph.addEdge("m","5-6-2","5-5-1",true);
	    graph.addEdge("n","5-6-2","5-5-3",true);
	    graph.addEdge("o","5-6-2","5-5-4",true);
	    graph.addEdge("p","5-6-3","5-5-2",true);
	    graph.addEdge("q","5-6-3","5-5-3",true);
	    graph.addEdge("r","5-6-4","5-5-1",true);
	    graph.addEdge("s","5-6-5","5-5-1",true);
	    graph.addEdge("t","5-6-5","5-5-2",true);
	    graph.addEdge("u","5-6-5","5-5-4",true);
	    graph.addEdge("v","5-6-5","5-5-5",true);
	    //Path-7
	    graph.addEdge("w","5-5-1","5-4-2",true);
	    graph.addEdge("x","5-5-1","5-4-3",true);
	    graph.addEdge("y","5-5-2","5-4-2",true);
	    graph.addEdge("z","5-5-3","5-4-1",true);
	    graph.addEdge("10","5-5-3","5-4-2",true);
	    graph.addEdge("11","5-5-4","5-4-2",true);
	    graph.addEdge("12","5-5-4","5-4-3",true);
	    graph.addEdge("13","5-5-5","5-4-3",true);
	    
	    //Tree-7
	    graph.addEdge("14","5-7-1","4-6",true);
	    graph.addEdge("15","4-6","4-5",true);
	    graph.addEdge("16","4-5","4-4-1",true);
	    graph.addEdge("17","4-5","4-4-2",true);
	    graph.addEdge("18","4-4-1","4-3-2",true);
	    graph.addEdge("19","4-4-2","4-3-1",true);
	    graph.addEdge("20","4-4-2","4-3-2",true);
	    graph.addEdge("21","4-4-2","3-3",true);
	    graph.addEdge("22","4-3-1","3-2",true);
	    graph.addEdge("23","4-3-2","3-2",true);
	    graph.addEdge("24","3-3","3-2",true);
	    
	    // These cross edges run from 5-level nodes into the 4-level nodes of the tree above,
	    // joining the two groups into one graph.
	    graph.addEdge("25","5-6-1","4-5",true);
	    graph.addEdge("26","5-6-2","4-5",true);
	    graph.addEdge("27","5-5-1","4-4-1",true);
	    graph.addEdge("28","5-5-2","4-4-2",true);
	    graph.addEdge("29","5-5-3","4-4-2",true);
	    graph.addEdge("30","5-5-4","4-4-2",true);
	    graph.addEdge("31","5-4-1","4-3-1",true);
	    graph.addEdge("32","5-4-2","4-3-1",true);
	    graph.addEdge("33","5-4-2","4-3-2",true);
	    graph.addEdge("34","5-4-3","4-3-2",true);
	    
	    // The count is read only after all edges exist, so getNode(i) with i from 0 to n-1 reaches
	    // every node created by the edges.
	    int n = graph.getNodeCount();
        for(int i = 0; i < n; i++){
      	  Node node = graph.getNode(i);
	      	node.addAttribute("ui.label", node.getId());
        }
	}
    /**
     * As a static field it is set during class initialisation, before main reads it. String.format
     * with no arguments returns its text unchanged. Unclassed nodes are black, and a node whose
     * ui.class is red, orange and so on takes that colour.
     */
    protected static String styleSheet = 
            "node {" +
            "	fill-color: black;" +
            "}" +
            "node.red {" +
            String.format("	fill-color: red;") +
            "}" +
            "node.orange {" +
            String.format("	fill-color: orange;") +
            "}" +
            "node.green {" +
            String.format("	fill-color: green;") +
            "}" +
            "node.yellow {" +
            String.format("	fill-color: yellow;") +
            "}" +
            "node.blue {" +
            String.format("	fill-color: blue;") +
            "}" +
            "node.purple {" +
            String.format("	fill-color: purple;") +
            "}";
}
