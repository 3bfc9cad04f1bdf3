/*
 * Reads tab-separated gene and label pairs from sgd.txt and groups the genes by the label in the
 * second column. Clusters are numbered in the order each label first appears. Each cluster is
 * written to sgd_norm.txt as one line of tab-terminated gene names. The lists genes and gc move in
 * step, as do nam and clusters, so every append to one of a pair must be matched in the other.
 */
package data_prepare;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class PPI_sgd {
	public static void main(String[] args) throws IOException{
		// clusters.get(k) holds the genes of label nam.get(k), and gc.get(i) lists the cluster
		// indices of genes.get(i).
		ArrayList<ArrayList<String>> clusters=new ArrayList<>();
		ArrayList<String> genes=new ArrayList<>();
		ArrayList<ArrayList<Integer>> gc=new ArrayList<>();
		String Directory="C:/Users/user/Google 云端硬盘（researcher@mail.example）/DESK/documents/researchWorks/motif-path/motif-data/PPI/gold_standard/";
		BufferedReader br=new BufferedReader(new FileReader(Directory+"sgd.txt"));
		BufferedWriter bw=new BufferedWriter(new FileWriter(Directory+"sgd_norm.txt"));
		String line=br.readLine();
		String[] tmp;
		ArrayList<String> nam=new ArrayList<>();
		while(line!=null){
			// Column 0 is the gene and column 1 the label, so a line with fewer than two fields
			// throws ArrayIndexOutOfBoundsException.
			tmp=line.split("\t");
			if(!genes.contains(tmp[0])){
				genes.add(tmp[0]);
				if(nam.contains(tmp[1])){
					int index=nam.indexOf(tmp[1]);
					System.out.println(tmp[1]+" "+index);
					ArrayList<Integer> t=new ArrayList<>();
					t.add(index);
					// A gene seen for the first time gets a new gc entry, which keeps gc aligned
					// with genes.
					gc.add(t);
					if(!clusters.get(index).contains(tmp[0])){
						clusters.get(index).add(tmp[0]);
					}else{
						System.out.println("Error: multiple nodes appears in the same cluster!");
					}
				}else{
					nam.add(tmp[1]);
					ArrayList<Integer> t=new ArrayList<>();
					// The new cluster's index is the size before the add; with clusters 0 to 2
					// already present, the new one becomes 3.
					t.add(clusters.size());
					gc.add(t);
					ArrayList<String> tmp2=new ArrayList<>();
					tmp2.add(tmp[0]);
					clusters.add(tmp2);
				}
			}else{
				System.out.println("Error: duplicates in sgd-gt: "+line);
				// A repeated gene reuses its existing gc entry and extends it with one more
				// cluster index.
				int index=genes.indexOf(tmp[0]);
				if(nam.contains(tmp[1])){
					int index2=nam.indexOf(tmp[1]);
					ArrayList<Integer> t=gc.get(index);
					t.add(index2);
					if(!clusters.get(index2).contains(tmp[0])){
						clusters.get(index2).add(tmp[0]);
					}else{
						System.out.println("Error: multiple nodes appears in the same cluster!");
					}
					
				}else{
					nam.add(tmp[1]);
					ArrayList<Integer> t=gc.get(index);
					t.add(clusters.size());
					ArrayList<String> tmp2=new ArrayList<>();
					tmp2.add(tmp[0]);
					clusters.add(tmp2);
				}
			}
			line=br.readLine();
		}
		br.close();
		// The labels themselves are not written, and each line ends with a tab before the newline.
		for(int i=0;i<clusters.size();i++){
			ArrayList<String> elements=clusters.get(i);
			for(int j=0;j<elements.size();j++){
				bw.write(elements.get(j)+"\t");
			}
			bw.write("\n");
		}
		bw.flush();
		bw.close();
	}

}
