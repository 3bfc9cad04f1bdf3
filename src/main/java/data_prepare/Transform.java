/*
 * Converts edge-list datasets into a zero-based numeric edge list by loading each one into a fresh
 * graphReady and writing its adjacency back out. Each Dataset holds a file path, a separator and
 * parsing flags. Initialize must run before writeGraph or writeGT, because those read the graph's
 * adjacency lists and name map. writeGT turns a gold-standard complex file into lines of node ids
 * that use the same zero-based numbering as writeGraph.
 */
package data_prepare;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import tool.Dataset;
import tool.graphReady;

/* Goal: transform the dataset into our input  
 * */

public class Transform {

	public static void main(String[] args) throws IOException {
		// The array has 100 slots so that index 99 can hold the toy set, and any slot left
		// unassigned stays null.
		Dataset[] d=new Dataset[100];
		String Directory="C:/Users/user/Google 云端硬盘（researcher@mail.example）/DESK/documents/researchWorks/motif-path/motif-data/";
		d[0]=new Dataset(Directory+"GenCoNet/edges.txt",",",0);
		d[1]=new Dataset(Directory+"data-member1/douban/out.douban"," ",1);
		d[2]=new Dataset(Directory+"data-member1/s1.txt"," ",1,true,true);
		d[3]=new Dataset(Directory+"data-member1/s2.txt"," ",1,true,true);
		d[4]=new Dataset(Directory+"data-member1/s3.txt"," ",1,true,true);
		d[5]=new Dataset(Directory+"data-member1/s4.txt"," ",1,true,true);
		d[6]=new Dataset(Directory+"dblp_coauthor/example_rey_16",",",0);
		d[7]=new Dataset(Directory+"dblp_coauthor/example_rey_15",",",0);
		d[8]=new Dataset(Directory+"dblp_coauthor/example_rey_14",",",0);
		d[9]=new Dataset(Directory+"dblp_coauthor/example_rey_13",",",0);
		d[10]=new Dataset(Directory+"dblp_coauthor/example_rey_12",",",0);
		d[11]=new Dataset(Directory+"dblp_coauthor/example_rey_11",",",0);
		d[12]=new Dataset(Directory+"dblp_coauthor/example_rey_10",",",0);
		d[13]=new Dataset(Directory+"dblp_coauthor/example_rey_9",",",0);
		d[14]=new Dataset(Directory+"dblp_coauthor/example_rey_8",",",0);
		d[15]=new Dataset(Directory+"dblp_coauthor/example_rey_7",",",0);
		d[16]=new Dataset(Directory+"dblp_coauthor/example_rey_6",",",0);
		d[17]=new Dataset(Directory+"dblp_coauthor/example_rey_5",",",0);
		d[18]=new Dataset(Directory+"dblp_coauthor/example_rey_4",",",0);
		d[19]=new Dataset(Directory+"dblp_coauthor/example_rey_3",",",0);
		d[20]=new Dataset(Directory+"dblp_coauthor/example_rey_2",",",0);
		d[21]=new Dataset(Directory+"dblp_coauthor/example_rey_1",",",0);
		d[22]=new Dataset(Directory+"dblp_coauthor/example_rey_0",",",0);
		d[23]=new Dataset(Directory+"member2 dataset/edgesMinDegree3.txt",",",0);
		d[24]=new Dataset(Directory+"member2 dataset/edgesMinDegree2.txt",",",0);
		d[25]=new Dataset(Directory+"member2 dataset/edgesMinDegree1.txt",",",0);
		d[26]=new Dataset(Directory+"data-member1/s5.txt"," ",1,true,true);
		d[27]=new Dataset(Directory+"data-member1/s6.txt"," ",1,true,true);
		d[28]=new Dataset(Directory+"PPI/datasets/biogrid_yeast_physical_unweighted.txt","\t",0);//biogrid
		d[29]=new Dataset(Directory+"PPI/datasets/collins2007.txt","\t",0);//collins
		d[30]=new Dataset(Directory+"PPI/datasets/gavin2006_socioaffinities_rescaled.txt"," ",0);//gavin
		d[31]=new Dataset(Directory+"PPI/datasets/krogan2006_core.txt","\t",0);//krogan core
		d[32]=new Dataset(Directory+"PPI/datasets/krogan2006_extended.txt","\t",0);//krogan extended
		d[99]=new Dataset(Directory+"toy.txt"," ",0,true,false);
		// The loop runs over indices 29 to 32, which are the collins, gavin, krogan core and
		// krogan extended sets named in the comments above.
		for(int i=29;i<33;i++){
			// A new graphReady on each pass keeps nodes and the name map from one dataset out of
			// the next.
			graphReady graph=new graphReady();
			Initialize(d[i], Directory, graph);
			writeGraph(d[i], Directory, graph);
		}
	}
	
	private static void Initialize(Dataset d, String Directory, graphReady graph) throws IOException{
		// Already-normalized data goes through readGraph, which also takes ifAdd1; all other data
		// goes through normalize.
		if(!d.ifNormalized){
			graph.normalize(d.dataPath, d.sp, d.nodeLine1, d.nodeLine2, d.weightLine, d.startLine, d.weighted);
		}else{
			graph.readGraph(d.dataPath, d.sp, d.nodeLine1, d.nodeLine2, d.weightLine,d.startLine, d.weighted, d.ifAdd1);
		}
		System.out.println(d.dataPath);
	}
	
	// writes each undirected edge once, with node ids shifted to start from 0
	static void writeGraph(Dataset d, String Directory, graphReady graph) throws IOException{
		// The output is written beside the input with a "-num" suffix and replaces any earlier
		// file of that name.
		BufferedWriter bw=new BufferedWriter(new FileWriter(d.dataPath+"-num"));
		for(int i=1;i<graph.graph.length;i++){
			for(int j=0;j<graph.graph[i].size();j++){
				int t=graph.graph[i].get(j);
				// Keeping only i<t writes each pair once, so adjacency 2→5 and 5→2 gives the
				// single line "1 4", and self-loops are dropped.
				if(i<t){
					bw.write((i-1)+" "+(t-1)+"\n");
				}
			}
		}
		bw.flush();
		bw.close();
	}
	
	static void writeGT(Dataset d, String Directory, graphReady graph) throws IOException{
		// Each line of the gold-standard file is one complex, with member names separated by
		// single spaces.
		BufferedReader br=new BufferedReader(new FileReader(Directory+"PPI/gold_standard/"+"mips_3_100.txt"));
		BufferedWriter bw=new BufferedWriter(new FileWriter(d.dataPath+"-goldnum"));
		String line=br.readLine();
		String[] tmp;
		int goldnum=0;
		String add;
		while(line!=null){
			tmp=line.split(" ");
			add="";
			for(int i=0;i<tmp.length;i++){
				if(graph.map.containsKey(tmp[i])){
					// Subtracting 1 matches writeGraph's ids, so a name mapped to 7 is written as
					// 6.
					add+=(graph.map.get(tmp[i])-1)+"\t";
					// goldnum counts memberships rather than distinct nodes, so a protein found in
					// two complexes adds 2.
					goldnum++;
				}
			}
			// A complex with no members in the graph produces no line, so the output can have
			// fewer lines than the input.
			if(add.length()>0){
				bw.write(add+"\n");
			}
			line=br.readLine();
		}
		br.close();
		bw.flush();
		bw.close();
		System.out.println(goldnum+" nodes are GT-nodes within "+graph.nodeNum+" nodes.");
	}

}
