/*
 * Builds a small undirected graph from fixed "source target" id pairs and shows it in a
 * GraphStream viewer. Each node is labelled with its id, and a few chosen ids are colored. After a
 * one-minute pause, the code asks the viewer for a PNG screenshot and then prints a finish
 * message.
 */
package obvafen;

import org.graphstream.graph.Graph;
import org.graphstream.graph.Node;
import org.graphstream.graph.implementations.SingleGraph;

public class demo_ready {
	
	public static void main(String[] args) throws InterruptedException {

		// Each entry holds two node ids separated by one space. The same string also becomes the
		// edge id, so the exact pair spelling matters.
		String[] edges1 = { "Jiawei_Han Laks_V._S._Lakshmanan",
				"Jiawei_Han Jian_Pei", "Jiawei_Han Raymond_T._Ng","Jian_Pei Laks_V._S._Lakshmanan",
				"Daniela_Florescu Donald_Kossmann","Daniela_Florescu Michael_J._Carey",
				
				"Donald_Kossmann Michael_J._Franklin",
				"Donald_Kossmann Michael_J._Carey","Michael_J._Carey Michael_J._Franklin",
				"Michael_J._Carey Rakesh_Agrawal",
				
				"Laks_V._S._Lakshmanan Divesh_Srivastava","Laks_V._S._Lakshmanan H._V._Jagadish",
				"Laks_V._S._Lakshmanan Raymond_T._Ng",
				"Raymond_T._Ng H._V._Jagadish",
				"Divesh_Srivastava H._V._Jagadish","Rakesh_Agrawal H._V._Jagadish"};
		
		// Uses the same "id id" format as edges1.
		String[] edges2 = { "Jiawei_Han Laks_V._S._Lakshmanan", 
				"Jiawei_Han Raymond_T._Ng", "Jiawei_Han Kevin_Chen-Chuan_Chang","Hector_Garcia-Molina Ben_Kao",
				"Hector_Garcia-Molina Kevin_Chen-Chuan_Chang","Donald_Kossmann Eric_Lo","Donald_Kossmann Michael_J._Carey",
				"Michael_J._Carey Rakesh_Agrawal","Laks_V._S._Lakshmanan H._V._Jagadish","Raymond_T._Ng H._V._Jagadish",
				"Eric_Lo Ben_Kao","Rakesh_Agrawal H._V._Jagadish"};
		String[] redEdges = { "Jiawei_Han","Laks_V._S._Lakshmanan","Donald_Kossmann","Rakesh_Agrawal","H._V._Jagadish"
				};
		
		// Returns only after draw's one-minute pause and screenshot request.
		draw(edges1);
	}


	/**
	 * Edges are added first so that nodes exist. Labels and classes are then set on whatever nodes
	 * were auto-created.
	 */
	static void draw(String[] edges) throws InterruptedException{
		Graph graph = new SingleGraph("motif-path");
		graph.addAttribute("ui.stylesheet",styleSheet);
		// Non-strict mode plus auto-create lets addEdge create missing endpoint nodes on first
		// mention, and keeps a repeated element id from throwing.
		graph.setStrict(false);
		graph.setAutoCreate( true );
		// The viewer opens before any edges exist, so the graph fills in while the loop runs.
		graph.display();

		// Add edges to SG
		for(int i = 0 ; i < edges.length; i++){
			// For example, "A B" splits into tem[0]="A" and tem[1]="B", and produces edge "A B"
			// between nodes A and B.
			String[] tem = edges[i].split(" ");
			graph.addEdge(edges[i], tem[0], tem[1]);
		}
		// The count is taken after all edges are added, so it covers every auto-created node.
		int n = graph.getNodeCount();
		for(int i = 0; i<n; i++){
			Node node = graph.getNode(i);
			node.addAttribute("ui.label", node.getId());

			// Nodes matched by neither test keep the default black fill from the stylesheet.
			if(node.getId().equals("Jiawei_Han") || node.getId().equals("Donald_Kossmann")){
				node.setAttribute("ui.class", "blue");
			}
			if(node.getId().equals("Rakesh_Agrawal")){
				node.setAttribute("ui.class", "red");
			}
			
			
			
		}


		// The pause gives the viewer time to lay out the graph before the screenshot attribute
		// asks it to save an image.
		Thread.sleep(60000);
		graph.addAttribute("ui.screenshot", "C:\\Users\\jdoe\\Downloads\\demo_dblp.png");
		System.out.println("Finish.");
	}

	/**
	 * Unclassed nodes are black, 25px, with 25px text. A node's "ui.class" value selects one of
	 * the named fill colors.
	 */
	protected static String styleSheet =
			"node {" +
					"fill-color: black;" +
					"size: 25px;" +
					"text-size: 25px;"+	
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
	


	
}
