/*
 * Builds a drug–gene–disease–variant network from GenCoNet CSV files. drawDDG first loads
 * id-to-name tables for genes, drugs and variants, plus two hard-coded diseases. It then calls
 * deal once per relation file. Each call adds an edge for every row whose two ids resolve to names
 * and writes the pair to edges.txt. The static edgeWriter is shared, so it must be opened before
 * the first deal call and closed only after the last. Nodes are finally coloured by the relation
 * tags in their edge ids, and the number of distinct drug nodes is printed.
 */
package data_prepare;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.Hashtable;

import org.graphstream.graph.Edge;
import org.graphstream.graph.Graph;
import org.graphstream.graph.Node;
import org.graphstream.graph.implementations.SingleGraph;

public class GenCoNet {
	
	/* 
	 * GenCoNet dataset related cases, example is drugs of two disease and their genes
	 * The nodes are drug, gene, disease, variant
	 *  
	 * */
	static BufferedWriter edgeWriter;
	static BufferedWriter nodeWriter;
	
	public static void main(String[] args) throws IOException{
		// Only the drug–gene–disease drawing runs. drawExample is not called here.
		drawDDG();
	}
	
	/**
	 * Draws one drug linked to six nodes. The drug is painted red, the two disease names purple,
	 * and the rest stay black.
	 */
	static void drawExample(){
	    Graph graph = new SingleGraph("Tutorial 1");
	       graph.addAttribute("ui.stylesheet", styleSheet);
	      // Settings
	      graph.setStrict(false);
	      graph.setAutoCreate(true);
	      
	    graph.display();
	    
	    graph.addEdge("1", "Iabetalol", "Hypertension");
	    graph.addEdge("2", "Iabetalol", "ADR1D");
	    graph.addEdge("3", "Iabetalol", "ADRB1");
	    graph.addEdge("4", "Iabetalol", "ADRA1A");
	    graph.addEdge("5", "Iabetalol", "ADRA1B");
	    graph.addEdge("6", "Iabetalol", "Asthma");

	    int n = graph.getNodeCount();
	     for (int i = 0; i < n; i++) {
	    	  Node node = graph.getNode(i);
		      node.addAttribute("ui.label", node.getId());
		      String cs = node.getId();
		      if (cs.equals("Iabetalol")){
		      node.setAttribute("ui.class", "red");
		      }
		      if (cs.equals("Asthma") || cs.equals("Hypertension")){
		    	  node.setAttribute("ui.class", "purple");
		      }
	     }
	}
	
	/* *
	 *  Drug-Gene-Disease
	 * 
	 * 
	 * */
	static void drawDDG() throws IOException{
		String mainDir = "C:/Users/user/Downloads/motif-data/GenCoNet_CSV_2018_07_10/";
		// Opened here because every deal call below writes its edges through this shared writer.
		edgeWriter = new BufferedWriter(new FileWriter(mainDir+"edges.txt"));
		
		//load hashtable
		Hashtable<String, String> gene = addht(mainDir+"gene.csv",0,1);
		// Each table maps the quote-stripped value in column1 to the one in column2. The variant
		// table uses column 0 for both, so it maps each id to itself.
		Hashtable<String, String> drug = addht(mainDir+"drug.csv",0,1);
		Hashtable<String, String> variant = addht(mainDir+"variant.csv",0,0);
		// Only these two disease ids resolve, so relation rows naming any other disease are
		// printed and skipped by deal.
		Hashtable<String, String> disease = new Hashtable<String, String>();
		disease.put("DO:2841","Asthma");
		disease.put("DO:10825","Hypertension");
        
		Graph graph = new SingleGraph("Tutorial 1");
	       graph.addAttribute("ui.stylesheet", styleSheet);
	      // Settings
	      graph.setStrict(false);
	      graph.setAutoCreate(true);
	      
	    graph.display();
	    
	    // Each call adds to the same graph and returns it. The second index picks the target-id
	    // column, which differs between files.
	    graph = deal(mainDir+"drug_CONTRAINDICATES_disease.csv",0,2,"cont",graph,drug,disease);
	    graph = deal(mainDir+"drug_TARGETS_gene.csv",0,4,"targ",graph,drug,gene);
	    graph = deal(mainDir+"drug_TREATS_disease.csv",0,1,"trea",graph,drug,disease);
	    graph = deal(mainDir+"gene_CAUSES_disease.csv",0,2,"caus",graph,gene,disease);
	    graph = deal(mainDir+"gene_CODES_variant.csv",0,1,"code",graph,gene,variant);
	    graph = deal(mainDir+"gene_EQTL_variant.csv",0,4,"eqtl",graph,gene,variant);
	    graph = deal(mainDir+"gene_EXPRESSES_disease.csv",0,3,"expr",graph,gene,disease);
	    graph = deal(mainDir+"variant_ASSOCIATES_WITH_disease.csv",0,5,"asso",graph,variant,disease);
	    
	    // Closing after the last deal call flushes all buffered edge lines. A deal call made after
	    // this point could not write.
	    edgeWriter.flush();
	    edgeWriter.close();
	    
	    //draw the graph
	    int n = graph.getNodeCount();
	    int m = graph.getEdgeCount();
	    HashSet<String> hs = new HashSet<String>();
	    // Sources of contraindicates, treats and targets edges become red and are counted as
	    // drugs. Targets of contraindicates and treats, and of causes, expresses and associates,
	    // become purple. A later edge's setAttribute replaces an earlier colour.
	    for (int i = 0; i < m; i++){
	    	Edge e = graph.getEdge(i);
	    	if (e.getId().contains("cont")||e.getId().contains("trea")){
	    		Node s = e.getNode0();
	    		Node t = e.getNode1();
	    		s.setAttribute("ui.class", "red");
	    		hs.add(s.getId());
	    		t.setAttribute("ui.class", "purple");
	    	}
	    	if (e.getId().contains("targ")){
	    		Node s = e.getNode0();
	    		Node t = e.getNode1();
	    		s.setAttribute("ui.class", "red");
	    		hs.add(s.getId());
	    	}
	    	if (e.getId().contains("caus")||e.getId().contains("expr")
	    			||e.getId().contains("asso")){
	    		Node s = e.getNode0();
	    		Node t = e.getNode1();
	    		t.setAttribute("ui.class", "purple");
	    	}
	    }
		// hs holds each distinct node id painted red by the loop, so its size is the drug count.
		System.out.println("#Drugs: "+hs.size());
		
	}
	
    /**
     * Skips the header row, splits each line on plain commas and strips one character from each
     * end of both chosen fields. Reading stops at end of file or at an empty line.
     */
    static Hashtable<String, String> addht(String filepath,int column1,int column2)throws IOException{
    	BufferedReader reader = new BufferedReader(new FileReader(filepath));
   	    String sVariant = reader.readLine();//first line for feature name
   	    sVariant = reader.readLine();
   	    Hashtable<String, String> variant = new Hashtable<String, String>();
   	    while (sVariant != null && !sVariant.equals("")){
   	    	String[] tem = sVariant.split(",");
   	    	variant.put(nameDeal(tem[column1]), nameDeal(tem[column2]));
   	    	sVariant = reader.readLine();
   	    }
   	    reader.close();
   	    return variant;
    }
    
    static Graph deal(String filepath,int column1,int column2,String cont,Graph graph,
    		Hashtable<String, String> h1,Hashtable<String, String> h2)throws IOException{
    	BufferedReader reader = new BufferedReader(new FileReader(filepath));
    	String s = reader.readLine();//first line for feature name
	    s = reader.readLine();
	    while (s != null && !s.equals("")){
        	// Splitting on quote-comma-quote leaves a leading quote on the first field and a
        	// trailing quote on the last. For "D1","x","G2" this gives "D1 then x then G2".
        	// nameDeal1 removes the leading character and nameDeal2 removes the trailing one.
        	String[] tem = s.split("\",\"");
        	String cdrug = h1.get(nameDeal1(tem[column1]));
        	String cdisease = h2.get(nameDeal2(tem[column2]));
        	// A row whose id is missing from either table is printed with its null lookup and
        	// skipped, so it adds no edge and writes no line.
        	if (cdrug == null || cdisease == null){
        		System.out.println(""+s+"-"+cdrug+"-"+cdisease);
        		s = reader.readLine();
        		continue;
        	}
        	// The edge id has the form source.tag.target, which the colouring loop searches for
        	// the tag. Every written line carries weight 1.
        	graph.addEdge(cdrug+"."+cont+"."+cdisease,cdrug,cdisease);
        	edgeWriter.write(""+cdrug+","+cdisease+","+1+"\n");
    	    s = reader.readLine();
   	    }
    	reader.close();
    	return graph;
    }
    
    /**
     * Drops the first and last characters, so a quoted "ABC" becomes ABC. An empty field becomes
     * NN, and a one-character input makes substring throw.
     */
    static String nameDeal(String path){
    	if (path.equals("")){
    		return "NN";
    	}
    	path = path.substring(1,path.length()-1);
    	return path;
    }
    /**
     * Drops only the first character, the opening quote left by deal's split.
     */
    static String nameDeal1(String path){
    	if (path.equals("")){
    		return "NN";
    	}
    	path = path.substring(1,path.length());
    	return path;
    }
    /**
     * Drops only the final character, which is the closing quote when the field is the row's last.
     */
    static String nameDeal2(String path){
    	if (path.equals("")){
    		return "NN";
    	}
    	path = path.substring(0,path.length()-1);
    	return path;
    }
    /**
     * Defines a black default and six colour classes. Only red and purple are assigned in this
     * class.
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
               
      /**
       * Pauses one second and ignores any exception, including interruption.
       */
      protected static void sleep() {
    	  try { Thread.sleep(1000); } catch (Exception e) {}
      }
      
}
