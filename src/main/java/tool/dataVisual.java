/*
 * Turns a graphReady adjacency structure into a displayed GraphStream graph, keeping only edges
 * whose two endpoints are selected. Nodes are named through g.match and appear only through their
 * edges. Label and color helpers then set "ui.label" and "ui.class" against the stylesheet
 * classes.
 */
package tool;

import java.util.HashSet;
import java.util.Iterator;

import org.graphstream.graph.Graph;
import org.graphstream.graph.Node;
import org.graphstream.graph.implementations.SingleGraph;

public class dataVisual {


	/**
	 * Selects every node from 1 to nodeNum.
	 */
	public Graph graphGen(graphReady g){
		boolean[] sig = new boolean[g.nodeNum+1];
		for(int i = 1; i < sig.length; i++){
			sig[i] = true;
		}
		return graphGen(g,sig);
	}
	
	
	/**
	 * Generate graphStream from graphReady
	 * @param g
	 * @param sig
	 * @return
	 */
	public Graph graphGen(graphReady g, boolean[] sig){
		Graph graph = new SingleGraph("motif-path");
		graph.addAttribute("ui.stylesheet",styleSheet);
		graph.setStrict(false);
		graph.setAutoCreate( true );
		graph.display();

		for(int i = 1; i <= g.nodeNum; i++){
			if(sig[i]){
				for(int j = 0; j < g.graph[i].size(); j++){
					int nei = g.graph[i].get(j);
					if(sig[nei]){
						String iName = g.match[i];
						String neiName = g.match[nei];
						
						
						// The i < nei test adds an edge stored under both endpoints only once,
						// with id "i-nei". Selected nodes without selected neighbors never appear.
						if(i < nei){
							graph.addEdge(i+"-"+nei, iName, neiName);
						}
						
					}
				}
			}
		}

		System.out.println("Node Number = "+graph.getNodeCount() +", Edge Number = "+ graph.getEdgeCount());
		graphDeal(graph);
		return graph;

	}
	
	/**
	 * Label nodes and color drug and disease nodes
	 * @param graph
	 * @param drug
	 * @param disease
	 */
	public void draw(Graph graph, HashSet<String> drug, HashSet<String> disease){
		int n = graph.getNodeCount();
		for(int i = n-1; i>=0; i--){
			Node node = graph.getNode(i);
			node.addAttribute("ui.label", node.getId());

			// The disease test runs second, so a node in both sets ends up purple.
			if(drug.contains(node.getId())){
				node.setAttribute("ui.class", "red");
			}
			if(disease.contains(node.getId())){
				node.setAttribute("ui.class", "purple");
			}
		}
	}

	/**
	 * add color for final result
	 * @param g
	 * @param graph
	 * @param sig
	 */
	public void graphDeal(graphReady g, Graph graph, boolean[] sig){
		for(int i = 1; i <= g.nodeNum; i++){

			// Every g.match name must already be a node in graph, including names of unselected
			// nodes.
			int i_graph = graph.getNode(g.match[i]).getIndex();
			if(sig[i]){
				graph.getNode(i_graph).setAttribute("ui.class", "green");
			}
		}
	}
	
	public void graphDeal(Graph graph, String s, String t){
		Iterator<Node> it = graph.getNodeIterator();
		while(it.hasNext()){
			Node cur = it.next();
			String str = cur.getId();
			// Only the two given ids turn red; other classes are left unchanged.
			if(str.equals(s) || str.equals(t)){
				cur.setAttribute("ui.class", "red");
			}
		}
	}
	

	public void graphDeal(Graph graph){
		int n = graph.getNodeCount();
		for(int i = 0; i < n; i++){

			Node node = graph.getNode(i);
			node.addAttribute("ui.label", node.getId());
		}
	}

	protected String styleSheet =
			"node {" +
					"fill-color: black;" +
					"size: 25px;" +
			"}" +
					"node.red {" +
					"	fill-color: red;" +
			"}" +
					"node.orange {" +
					"	fill-color: orange;" +
			"}" +
					"node.green {" +
					"	fill-color: green;" +
			"}" +
					"node.yellow {" +
					"	fill-color: yellow;" +
			"}" +
					"node.blue {" +
					"	fill-color: blue;" +
			"}" +
					"node.purple {" +
					"	fill-color: purple;" +
			"}" +
			"";
	
	
	protected void sleep() {
		// Pauses for one second, and an interruption is silently ignored.
		try { Thread.sleep(1000); } catch (Exception e) {}
	}

}
