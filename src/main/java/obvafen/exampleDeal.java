/*
 * Builds graph examples for motif-path searches and shows them with GraphStream. main runs dblp,
 * which loads a dataset, adds its injected edges to an enhanced_motif_path instance and passes
 * both to interaction. interaction finds a motif path between two named nodes, trims the marked
 * nodes down to a small subgraph, prints details and draws each stage. bio times motif_path_finder
 * on random node pairs and prints histograms. The other helpers build or colour whole-graph views.
 * Node ids run from 1 to g.nodeNum, with g.match giving each id's name and g.map giving a name's
 * id.
 */
package obvafen;

import algo.enhanced_motif_path;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.graphstream.graph.Edge;
import org.graphstream.graph.Graph;
import org.graphstream.graph.Node;
import org.graphstream.graph.implementations.SingleGraph;

import tool.BFS;
import tool.Datasets;
import tool.dataVisual;
import tool.graphReady;
import tool.motif_path_finder;

/**
 * This is the code generating the examples in motif-path 
 *
 */
public class exampleDeal {

	public static void main(String[] args) throws IOException {
		dblp("C:/Users/alice/Google 云端硬盘（alice@mail.example）/DESK/documents/researchWorks/motif-path/motif-data/");
	}
	
	private static void draw() throws IOException
	{
		String mainDir = "C:/Users/alice/Downloads/motif-data/GenCoNet/";
		graphReady g = new graphReady();
		g.normalize(mainDir+"edgesMinDegree3.txt",",",0,1,2,0,true);
		motif_path_finder mpf = new motif_path_finder();
		dataVisual dv = new dataVisual();		
		
		BufferedReader labelsReader = new BufferedReader(new FileReader(mainDir+"labels.txt"));
		
		// labels.txt must hold at least three comma-separated lines, read in the order drugs,
		// diseases, genes; the gene set is built but not passed to draw.
		String[] drugs = labelsReader.readLine().split(",");
		String[] diseases = labelsReader.readLine().split(",");
		String[] genes = labelsReader.readLine().split(",");
		labelsReader.close();
		
		HashSet<String> drug = new HashSet<String>();
		HashSet<String> disease = new HashSet<String>();
		HashSet<String> gene = new HashSet<String>();
		
		for (int i=0;i<drugs.length;i++) drug.add(drugs[i]);
		for (int i=0;i<diseases.length;i++) disease.add(diseases[i]);
		for (int i=0;i<genes.length;i++) gene.add(genes[i]);
		
		boolean[] motif_sig = new boolean[g.nodeNum+1]; 
		// Index 0 is left false because node ids start at 1; marking every other id makes graphGen
		// draw the whole graph.
		for (int i=1;i<motif_sig.length;i++) motif_sig[i] = true;
		
		Graph graph = dv.graphGen(g, motif_sig);
		dv.draw(graph, drug, disease);
	}
	
	private static void bio() throws IOException
	{
		String mainDir = "C:/Users/alice/Downloads/motif-data/dblp_coauthor/example_rey_"+0;
		graphReady g = new graphReady();
		g.normalize(mainDir,",",0,1,2,0,true);
		String sStr = "Asthma";
		String tStr = "ADRB2";
		String motif_types[] = new String[] {"2-1","3-2","3-3","4-3-c","4-3","4-4-c","4-4","4-5","4-6"};
		String[] timeAll = new String[motif_types.length];
		String[] spdAll = new String[motif_types.length];
		for (int p=0;p<motif_types.length;p++)
		{
			String motif_type = motif_types[p];
			boolean[] motif_sig = null;
			
			int pairNum = 500;			
			int slotNum = 30;
			double[] time = new double[slotNum];
			String times = "";
			double[] spd = new double[slotNum];
			String spds = "";
			
		
			System.out.print(motif_type+": ");
			for (int i=0;i<pairNum;)
			{
				// Prints progress in tenths: with pairNum 500 it prints at each multiple of 50,
				// giving 0->1->…->9.
				if (i%(pairNum/10)==0) System.out.print(i*10/pairNum+"->");
				int s = (int)(Math.random()*g.nodeNum);
				int t = (int)(Math.random()*g.nodeNum);
				// Id 0 is not a node, and a pair needs two different nodes.
				if (s==0 || t==0 || s==t) continue;
	
					long t1 = System.currentTimeMillis();
					motif_path_finder mpf = new motif_path_finder();
					
					try {
						motif_sig = mpf.motif_path(g, motif_type, "node-node", s, t);
					} catch (Exception e) {
						// A pair that throws is not counted, so each motif type records exactly
						// pairNum finished searches.
						continue;
				}
					i++;
					long time2 = System.currentTimeMillis()-t1;
					int timeSlot = 0;
					if (time2<=1000) timeSlot = 0;
					else timeSlot = (int)(Math.log(time2)-Math.log(1000.0));
					if (timeSlot>(slotNum-1)) timeSlot = slotNum-1;
					time[timeSlot]++;
					
					int cspd = mpf.SPD;
					// Shortest-path distances of 29 or more all fall into the last slot.
					if (cspd>(slotNum-1)) cspd = slotNum-1;
					spd[cspd]++;
				
				
			}
			System.out.println();
			{
			for (int i=0;i<time.length;i++)
			{
				// Each entry is the fraction of the pairs that landed in that slot, so one row
				// sums to 1.
				times += time[i]/pairNum+" ";
			}
			timeAll[p] = times;
			}
			
			for (int i=0;i<time.length;i++)
			{
				spds += spd[i]/pairNum+" ";
			}
			spdAll[p] = spds;
		}
		
		for (int i=0;i<timeAll.length;i++) System.out.println(timeAll[i]);
		System.out.println();
		for (int i=0;i<timeAll.length;i++) System.out.println(spdAll[i]);
	}
	
	private static void dblp(String mainDir) throws IOException
	{
		Datasets dts = new Datasets(mainDir,true);
		dts.Initialize(0);
		enhanced_motif_path emp = new enhanced_motif_path();
		emp.readInjectedEdges(dts);
		dataVisual dv = new dataVisual();
		interaction(dts,emp,dv);
		
	}
	
	
	static void interaction(Datasets dts,enhanced_motif_path emp,dataVisual dv) throws IOException
	{
		graphReady g = dts.g;
		Graph graph = dv.graphGen(g);
		dv.graphDeal(graph);
		
		System.out.println("Choose source and target:");
		String str = ""; 
		
		String sStr = "Metolazone";
		String tStr = "Asthma";
		
		// Names become internal ids here; if a name is absent, unboxing the null Integer throws.
		int s = g.map.get(sStr);
		int t = g.map.get(tStr);
				
		//motif_path model
		int motif[] = new int[] {30};
		// This fills emp.path_sig, emp.motif_sig and emp.SPD, which the drawing and pruning below
		// read.
		emp.motif_path_enhanced(g, motif, "1,1", s, t);

		graph = dv.graphGen(g, emp.path_sig);
		dv.graphDeal(graph, sStr,tStr);
		
		emp.motif_sig[t] = true;
		// Target t and all of its neighbours are forced into the marked set before pruning, so the
		// trim starts from them too.
		for (int i=0;i<g.graph[t].size();i++) emp.motif_sig[g.graph[t].get(i)] = true;
		
		// repeatedly drop marked nodes (other than s and t) that have only one marked neighbour
		for (int tt=0;tt<1000;tt++)
			for (int i=1;i<g.graph.length;i++)
				if (emp.motif_sig[i] && s!=i && t!=i)
				{
					// Counts only neighbours that are still marked. Nodes with no marked neighbour
					// are kept, because only a count of exactly one removes a node.
					int counter=0;
					for (int j=0;j<g.graph[i].size();j++)
						if (emp.motif_sig[g.graph[i].get(j)])
							counter++;
					// Because ids are scanned in ascending order, removing a node can expose
					// another leaf later in the same pass. The 1000 passes peel back dangling
					// chains.
					if (counter==1) emp.motif_sig[i] = false;
				}
		
		// keep only nodes that are close enough to both s and t
		for (int i=1;i<g.graph.length;i++)
		{
			if (emp.motif_sig[i] && s!=i && t!=i)
			{
				int counter=0;	
				for (int j=0;j<g.graph[i].size();j++)
					if (emp.motif_sig[g.graph[i].get(j)])
						counter++;
				// One more leaf check runs here. Nodes that survive it must also lie near both
				// endpoints.
				if (counter==1) emp.motif_sig[i] = false;	
				else
				{
					BFS bfs = new BFS();
					int dist_is = bfs.search(i, s, g.graph);
					if (dist_is>emp.SPD)
					{
						emp.motif_sig[i] = false;
						continue;
					}
					int dist_it = bfs.search(i, t, g.graph);
					if (dist_it>emp.SPD)
					{
						emp.motif_sig[i] = false;
						continue;
					}
					// With SPD 4, a node at distances 3 and 4 gives a sum of 7, which is over 6,
					// so it is dropped; distances 2 and 3 give 5, so it is kept.
					if ((dist_is+dist_it)>1.5*emp.SPD)
					{
						emp.motif_sig[i] = false;
						continue;
					}
				}

			}
		}
		
		BufferedReader betReader = new BufferedReader(new FileReader(dts.d.dataPath+"-5.betclo"));
		// Takes the second tab-separated field of the file's first line as one comma-separated
		// integer per node. The k-th value belongs to node k, and nodes past the list keep 0.
		String[] tem = betReader.readLine().split("\t")[1].split(",");
		betReader.close();
		int[] comps = new int[dts.g.nodeNum+1];
		for (int i=1;i<=tem.length;i++) comps[i] = Integer.parseInt(tem[i-1]);
		ArrayList<Integer> cans = new ArrayList<Integer>();
		for (int i=1;i<emp.motif_sig.length;i++)
			if (emp.motif_sig[i]) cans.add(i);
		
		graph = dv.graphGen(g, emp.motif_sig);
		
		// Reports each remaining candidate whose value differs from that of s or of t. It prints
		// only if a node with that name is in the drawn graph.
		for (int i=0;i<cans.size();i++)	if (comps[cans.get(i)]!=comps[s] ||comps[cans.get(i)]!=comps[t])
		{
				Iterator<Node> it = graph.getNodeIterator();
				while (it.hasNext()) {
					Node cur = it.next();
					String ss = cur.getId();
					if (ss.equals(g.match[cans.get(i)]))
					System.out.println(comps[s]+" "+comps[t]+" "+comps[cans.get(i)]+"-"+g.match[cans.get(i)]);
				}
		}
		
		Iterator<Edge> it = graph.getEdgeIterator();
		while (it.hasNext()) {
			Edge cur = it.next();
			String ss = cur.getId();
			// Edge ids are taken as "a-b" with internal node ids, so each side is parsed back to a
			// name and printed as a quoted, comma-separated pair.
			String[] ts = ss.split("-");
			System.out.print("\""+g.match[Integer.parseInt(ts[0])]+" "+g.match[Integer.parseInt(ts[1])]+"\",");
		}
		dv.graphDeal(graph, sStr,tStr);
	}
	
	private static boolean[] showNeighbors(graphReady g,int s,int t)
	{
		// Marks s, t and every node within two hops of either one.
		boolean[] sig = new boolean[g.nodeNum+1];
		for ( int i=0;i<g.graph[s].size();i++)
		{
			int nei = g.graph[s].get(i);
			sig[nei] = true;
			for (int j=0;j<g.graph[nei].size();j++)
			{
				int nei2 = g.graph[nei].get(j);
				sig[nei2] = true;
			}
		}
		for ( int i=0;i<g.graph[t].size();i++)
		{
			int nei = g.graph[t].get(i);
			sig[nei] = true;
			for (int j=0;j<g.graph[nei].size();j++)
			{
				int nei2 = g.graph[nei].get(j);
				sig[nei2] = true;
			}
		}
		// Sets s and t explicitly so they stay marked even when they have no neighbours.
		sig[s] = true;sig[t] = true;
		
		return sig;
	}
	 
	/**
	 * GraphStream CSS that is black by default. A node set to a ui.class such as red or purple
	 * takes that colour.
	 */
	protected static String styleSheet = 
		"node {" +
		"	fill-color: black;" +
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
		"}"
		;
	
	private static void bigVisualize(graphReady g,HashSet<String> drug, HashSet<String> disease )
	{
		Graph graph = new SingleGraph("motif-path");
		graph.addAttribute("ui.stylesheet",styleSheet);
		graph.setStrict(false);
		// With strict mode off and auto-create on, addEdge creates missing endpoint nodes named by
		// g.match, so no separate node pass is needed.
		graph.setAutoCreate(true);
		graph.display();
				
		for (int i=1;i<=g.nodeNum;i++)
			for (int j=0;j<g.graph[i].size();j++)
			{
				int nei = g.graph[i].get(j);
				String iName = g.match[i];
				String neiName = g.match[nei];
				// The i<nei test adds each neighbour pair once even when both adjacency lists hold
				// it, and the id "i-nei" keeps the internal ids.
				if (i<nei) graph.addEdge(i+"-"+nei,iName,neiName);
			}
		
		System.out.println("Node Number = "+graph.getNodeCount()+", Edge Number = "+graph.getEdgeCount());
        
		int n = graph.getNodeCount();
		for (int i = 0; i < n; i++) {
        	Node node = graph.getNode(i);
        	if (drug.contains(node.getId())) node.setAttribute("ui.class", "red");
        	// A node in both sets ends up purple, because the disease check runs last.
        	if (disease.contains(node.getId())) node.setAttribute("ui.class", "purple");
        }
	}
	
	private static void showEffect(Graph graph)
	{
		int n = graph.getNodeCount();
    	
    	String[] fin = new String[] {"Ann.Reed","Ben.Hart","Cara.Lowe","Dan.Fisk","Eve.Marsh","Finn.K","Finn.Kale-Roy","Gil-Ames.Orr","Hugo.P.","Ivy.Quill","Jon.Vale","Kit.R.","Lou.Brandt"};
    	for (int i = 0; i < n; i++) {
        	Node node = graph.getNode(i);
        	// Nodes whose ids match an entry in the fixed name list are coloured green, and all
        	// others keep their current class.
        	for (int j = 0;j<fin.length;j++) if (node.getId().equals(fin[j])) node.setAttribute("ui.class", "green");
    	}
	}
}
