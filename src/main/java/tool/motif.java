/*
 * Holds a motif as an ordered list of node ids. The id constructor starts an empty list, which
 * addTriangle or addRectangle then extend.
 */
package tool;

import java.util.ArrayList;

public class motif {
	// node ids of the motif; toString() renders [0,1,1,3] as 0_1_1_3_
	public ArrayList<Integer> nodes = null;
	public int id;
	public int mid;
	public motif last;
	public motif(int id){
		nodes = new ArrayList<>();
		this.id = id;
	}
	/**
	 * Stores the given list reference itself, so changes through either reference are shared. id
	 * stays 0.
	 */
	public motif(ArrayList<Integer> ns, int mid){
		this.nodes = ns;
		this.mid = mid;
	}
	public void addTriangle(int i, int j, int k){
		nodes.add(i);nodes.add(j);nodes.add(k);
	}
	public void addRectangle(int i, int j, int k, int p){
		nodes.add(i);nodes.add(j);nodes.add(k);nodes.add(p);
	}
	public String toString(){
		String s = "";
		for(int i = 0; i < nodes.size(); i++){
			s+=nodes.get(i)+"_";
		}
		return s;
	
	}
}
