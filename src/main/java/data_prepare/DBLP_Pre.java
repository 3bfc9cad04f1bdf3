/*
 * Reads a space-separated coauthor list and counts how often each unordered pair of ids appears.
 * It writes one "a b count" line per pair to the edges file and ends by printing the number of
 * distinct ids and of pairs. A pair is stored under the order in which it first appears, and later
 * rows in either order add to that entry.
 */
package data_prepare;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DBLP_Pre {
	public static void main(String[] args) throws IOException {
			
				String mainDir = "C:/Users/user/Downloads/dblp_coauthor/dblp_coauthor/";
				BufferedReader reader = new BufferedReader(new FileReader(mainDir+"out.dblp_coauthor"));
				BufferedWriter writer = new BufferedWriter(new FileWriter(mainDir+"edges"));
				String s = reader.readLine();
				int edgeCounter = 0;
				HashSet<String> hs = new HashSet<String>();
				
				Hashtable<String, Integer> ht = new Hashtable<String, Integer>();
				
				int total = 1824128;
				int counter = 0;
				
		
            while (s != null && !s.equals("")){
            	// Progress is printed whenever counter is a multiple of total: 0=> before the
            	// first line, then once every total lines.
            	if ((counter % total )== 0){
            		System.out.print(counter/total+"=>");
            	}
            	counter++;
            	String tem[] = s.split(" ");
				String s1 = tem[0]+" "+tem[1];
				String s2 = tem[1]+" "+tem[0];
				
				if (!hs.contains(tem[0])){
					hs.add(tem[0]);
				}
				if (!hs.contains(tem[1])){
					hs.add(tem[1]);
				}
				
				boolean j1 = ht.containsKey(s1);
				// For a self-pair such as 5 5, s1 and s2 are the same string, so the reversed
				// lookup is skipped and the pair is not seen twice.
				boolean j2 = !s2.equals(s1) && ht.containsKey(s2);
				if (j1||j2){
					if (j1&&j2)
						System.out.println("Wrong, duplicates!");
					if (j1&&(!j2)){
						int num = ht.get(s1);
						num++;
						ht.put(s1, num);
					}
					if ((!j1)&&j2){
						int num = ht.get(s2);
						num++;
						ht.put(s2, num);
					}
				}else{
					// A new pair starts at 1. For example, 3 7 followed later by 7 3 leaves one
					// entry, 3 7, with count 2.
					ht.put(s1, 1);
				}
				
            	s = reader.readLine();
            }
            
            System.out.println();
            Set<Map.Entry<String, Integer>> entries = ht.entrySet();
            Iterator<Map.Entry<String, Integer>> it = entries.iterator();
            
           int eNum = 0;
            // Lines come out in Hashtable iteration order, not input order. eNum ends up equal to
            // the number of distinct pairs.
            while(it.hasNext()){
            	Map.Entry<String, Integer> entry = it.next();
            	String st = entry.getKey()+" "+entry.getValue();
            	writer.write(st+"\n");
            	eNum++;
            }
            writer.flush();
            writer.close();
            System.out.println("nodeNum: "+hs.size()+", edgeNum: "+eNum);
	}
}
