/*
 * Utility routines that prepare graph datasets, run as one-off steps; main calls only the EdMot
 * conversion. A weighted DBLP co-author pipeline runs through files: countWeight writes
 * out.dblp_weighted, genDBLP reads it and writes ten dblpExc graphs split by weight threshold, and
 * getMajorComp cuts each of those down to its main component. The other routines convert edge
 * lists between 0-based and 1-based ids, print clustering query commands, histogram a component
 * list and count name matches against an h-index list. No state is shared between methods; they
 * pass data only through files.
 */
import cytavan.Ground_truth;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import tool.Dataset;
import tool.Datasets;

public class name_match {
    /**
     * Only genRawData_edmot is invoked; the other static routines are not called from here.
     */
    public static void main(String[] args) throws IOException {
        String mainDir = "C:/Users/user/Google 云端硬盘（user@mail.example）/DESK/documents/researchWorks/motif-path/motif-data/";
        Datasets dts = new Datasets(mainDir, true);

        genRawData_edmot();

        for (int i = 30347; i <= 30762; i++) {
        }
    }

    /**
     * Reads a 0-based edge list for dataset did and writes, in 1-based ids, only the edges that
     * the loaded graph dts.g lacks, then prints how many were written. For example, the line "4 7"
     * becomes n1=5, n2=8 and is written only if graph[5] does not contain 8.
     */
    private static void genRawData_edmot() throws IOException {
        int did = 32;
        Datasets dts = new Datasets("C:/Users/user/Google 云端硬盘（user@mail.example）/DESK/documents/researchWorks/motif-path/motif-data/", true);
        // Must run before the loop, which reads dts.g.nodeNum and dts.g.graph.
        dts.Initialize(did);

        // Dataset ids index this array directly, so did must be one of the ids given a name here.
        String[] name = new String[100];
        name[30] = "ppi_gavin";
        name[31] = "ppi_kcore";
        name[32] = "ppi_kextend";
        name[34] = "dblp";
        name[35] = "amazon";
        name[67] = "dblpConExc7";
        name[68] = "dblpConExc8";

        String mainDir = "C:/Users/user/Google 云端硬盘（user@mail.example）/DESK/documents/researchWorks/motif-path/motif-data/exp_results\\edmotdata/";
        BufferedReader reader = new BufferedReader(new FileReader(mainDir + name[did] + ".new-edgelist"));
        BufferedWriter writer = new BufferedWriter(new FileWriter(mainDir + name[did] + "-edmot-new.rwdata"));

        String s = reader.readLine();
        int counter = 0;
        // Reading stops at end of file or at the first empty line.
        while (s != null && !s.equals("")) {
            String[] tem = s.split(" ");
            int n1 = Integer.parseInt(tem[0]) + 1; //have 0-id and should be 1-id in rwdata
            int n2 = Integer.parseInt(tem[1]) + 1;
            // The bound is checked after the +1 shift, so ids are compared with nodeNum in 1-based
            // form.
            if (n1 > dts.g.nodeNum || n2 > dts.g.nodeNum || n1 == n2) { //skip self-loops and nodes outside the graph
                s = reader.readLine();
                continue;
            }
            // Only n1's adjacency list is checked, so the test relies on the edge being stored
            // under n1.
            if (!dts.g.graph[n1].contains(n2)) {
                counter++;
                writer.write(n1 + "\t" + n2 + "\n");
            }
            s = reader.readLine();
        }
        reader.close();
        System.out.println(counter);
        writer.flush();
        writer.close();
    }

    /**
     * Picks up to 500 distinct ground-truth nodes at random and prints, for each, a shell command
     * that runs localmotifclustermain with the clique3 motif seeded at that node.
     */
    static void generateKDDQueries() throws IOException {
        Datasets dts = new Datasets("C:/Users/user/Google 云端硬盘（user@mail.example）/DESK/documents/researchWorks/motif-path/motif-data/", true);
        int did = 30;
        Dataset ds = dts.ds[did];
        String[] name = new String[100];
        name[30] = "ppi_gavin";
        name[31] = "ppi_kcore";
        name[32] = "ppi_kextend";
        name[34] = "dblp";
        name[35] = "amazon";
        name[67] = "dblpConExc7";
        name[68] = "dblpConExc8";

        Ground_truth gt = new Ground_truth(ds.gt0, "\t");
        ArrayList<Integer> gtNodes = gt.nodes;

        //get all test nodes
        ArrayList<Integer> tNodes = gtNodes;
        for (int i = 0; i < gtNodes.size(); i++) {
        }

        int queryNum = 500;
        // With fewer ground-truth nodes than 500, every node becomes a query.
        if (tNodes.size() < queryNum) queryNum = tNodes.size();

        ArrayList<Integer> queryed = new ArrayList<Integer>();
        for (int i = 0; i < queryNum; i++) {
            int sid = (int) (Math.random() * tNodes.size());
            int s = tNodes.get(sid);
            // A repeated draw is retried by undoing the increment of i, so exactly queryNum
            // distinct seeds are printed.
            if (queryed.contains(s)) {
                i--;
                continue;
            }
            System.out.println("nohup ./localmotifclustermain -i:data/" + name[did] + "-edmot.rwdata -m:clique3 -s:" + s + " > res" + "/"
                    + name[did] + "-s" + s + "-kdd-edmot.res 2>&1 &");
            queryed.add(s);
        }
    }

    /**
     * Converts dataset 68 to a CSV file with header id_1,id_2, shifting both ids down by one; for
     * example, "3 9" becomes "2,8".
     */
    static void genRawData() throws IOException {
        String mainDir = "C:/Users/user/Google 云端硬盘（user@mail.example）/DESK/documents/researchWorks/motif-path/motif-data/";
        Datasets dts = new Datasets(mainDir, true);
        int id = 68;

        BufferedReader reader = new BufferedReader(new FileReader(dts.ds[id].dataPath));
        BufferedWriter writer = new BufferedWriter(new FileWriter(dts.ds[id].dataPath + ".csv"));

        int counter = 0;
        // Drops the input's first line, which is not an edge.
        reader.readLine();
        writer.write("id_1,id_2\n");
        // Reads exactly edgeNum edge lines; a shorter file makes readLine return null and the
        // split throw a NullPointerException.
        while (counter++ < dts.ds[id].edgeNum) {
            String[] tem = reader.readLine().split(dts.ds[id].sp);
            writer.write((Integer.parseInt(tem[0]) - 1) + "," + (Integer.parseInt(tem[1]) - 1) + "\n");
        }
        reader.close();
        writer.flush();
        writer.close();
    }

    /**
     * Counts how often each value occurs in the first line's comma list and prints the counts for
     * values 1 upward. The array is sized by the second line's length plus one, so values must lie
     * in 1..tem2.length. For example, a first list of 1,1,3 with a second list of length 3 prints
     * "2,0,1,".
     */
    static void comp2Distribution() throws IOException {
        String mainDir = "C:/Users/user/Google 云端硬盘（user@mail.example）/DESK/documents/researchWorks/motif-path/motif-data/";
        BufferedReader reader = new BufferedReader(new FileReader(mainDir + "amazon-5.betclo"));
        String[] tem1 = reader.readLine().split("\t")[1].split(",");
        String[] tem2 = reader.readLine().split("\t")[1].split(",");
        reader.close();

        int[] comp = new int[tem2.length + 1];
        for (int i = 0; i < tem1.length; i++) comp[Integer.parseInt(tem1[i])]++;
        for (int i = 1; i < comp.length; i++) System.out.print(comp[i] + ",");
    }

    /**
     * For datasets 59 down to 50, prints graph statistics. It then writes a dblpConExc copy
     * holding only the nodes whose component signature equals that of node dts.g.no, with those
     * nodes renumbered from 1.
     */
    static void getMajorComp() throws IOException {
        String mainDir = "C:/Users/user/Google 云端硬盘（user@mail.example）/DESK/documents/researchWorks/motif-path/motif-data/";
        Datasets dts = new Datasets(mainDir, true);

        for (int i = 59; i >= 50; i--) {
            dts.Initialize(i);
            System.out.print("dblp" + i + "\n" + "degree: "
                    + dts.g.getDegree() + "\n" + "diemeter: "
                    + dts.g.diameterAprox() + " from " + dts.g.components + " components with ");
            int maxCounter = 0;
            for (int j = 1; j <= dts.g.nodeNum; j++) {
                if (dts.g.compSig[j] == dts.g.compSig[dts.g.no]) maxCounter++;
            }
            // Integer division truncates the share, so 2999 of 4000 nodes prints as 74.
            System.out.println(maxCounter * 100 / dts.g.nodeNum + "percent members.");

            //get HIndex, Names of the major component.
            BufferedReader nameReader = new BufferedReader(new FileReader(mainDir + "dblp_coauthor/dblp_author_author_citations/weighted dblp/dblpExc" + (i - 50) + ".nodes"));
            int gtCounter = 0;
            String[] name = new String[dts.g.nodeNum + 1];
            int[] hIndex = new int[dts.g.nodeNum + 1];
            // The nodes file has one "id name hindex" line per node in id order; an h-index of -1
            // marks an author with no ground-truth value.
            for (int j = 1; j <= dts.g.nodeNum; j++) {
                String[] tem = nameReader.readLine().split(" ");
                name[j] = tem[1];
                hIndex[j] = Integer.parseInt(tem[2]);
                if (hIndex[j] > -1) gtCounter++;
            }
            nameReader.close();
            System.out.println("gt number: " + gtCounter);

            BufferedWriter nodesWriter = new BufferedWriter(new FileWriter(mainDir + "dblp_coauthor/dblp_author_author_citations/weighted dblp/dblpConExc"
                    + (i - 50) + ".nodes"));
            BufferedWriter edgesWriter = new BufferedWriter(new FileWriter(mainDir + "dblp_coauthor/dblp_author_author_citations/weighted dblp/dblpConExc"
                    + (i - 50) + ".edges"));

            edgesWriter.write("nodeNum: xx\tedgNum: xx\tave.degree: xx\tdiameter: xx\tgtNum: xx\n");
            // ht maps new ids to old ones: the node at list position k gets new id k+1, assigned
            // in order of first appearance. contains and indexOf are linear scans.
            ArrayList<Integer> ht = new ArrayList<Integer>();
            int ecounter = 0;
            for (int j = 1; j <= dts.g.nodeNum; j++) {
                if (dts.g.compSig[j] == dts.g.compSig[dts.g.no]) {
                    int node1ID = -1;
                    if (!ht.contains(j)) {
                        ht.add(j);
                        node1ID = ht.size();
                    } else {
                        node1ID = ht.indexOf(j) + 1;
                    }

                    for (int t = 0; t < dts.g.graph[j].size(); t++) {
                        int nei = dts.g.graph[j].get(t);
                        // Requiring nei >= j writes an edge listed under both endpoints once, from
                        // its lower endpoint; a self-loop passes with nei == j.
                        if (nei >= j && dts.g.compSig[nei] == dts.g.compSig[dts.g.no]) {
                            int node2ID = -1;
                            if (!ht.contains(nei)) {
                                ht.add(nei);
                                node2ID = ht.size();
                            } else {
                                node2ID = ht.indexOf(nei) + 1;
                            }

                            // Weights are parallel to the adjacency list at the same index t and
                            // are truncated to int on output.
                            double wt = dts.g.w[j].get(t);
                            edgesWriter.write(node1ID + " " + node2ID + " " + (int) wt + "\n");
                            ecounter++;
                        }
                    }
                }
            }
            edgesWriter.flush();
            edgesWriter.close();

            int gtcounter = 0;
            // The nodes file is written after all edges, so every new id used in an edge already
            // has a line here.
            for (int j = 1; j <= ht.size(); j++) {
                nodesWriter.write(j + " " + name[ht.get(j - 1)] + " " + hIndex[ht.get(j - 1)] + "\n");
                if (hIndex[ht.get(j - 1)] > -1) gtcounter++;
            }
            System.out.println(ht.size() + " members in major component with " + ecounter + " edges and " + gtcounter + " gt nodes. AveDegree = " + 2.0 * ecounter / ht.size());

            nodesWriter.flush();
            nodesWriter.close();
        }
    }

    /**
     * generate the datasets from dblp
     * Create files named dblpExc0..9.edges and dblpExc0..9.nodes
     */
    static void genDBLP() throws IOException {
        String mainDir = "C:/Users/user/Google 云端硬盘（user@mail.example）/DESK/documents/researchWorks/motif-path/motif-data/dblp_coauthor/dblp_author_author_citations/weighted dblp/";
        BufferedReader edgeReader = new BufferedReader(new FileReader(mainDir + "out.dblp_weighted"));
        BufferedReader nodeReader = new BufferedReader(new FileReader(mainDir + "nodes"));
        BufferedReader hIndexReader = new BufferedReader(new FileReader(mainDir + "h_index_all.txt"));

        //read author names and h-index
        int lineNum = 1314050;
        ArrayList<String> name = new ArrayList<String>();
        int[] hIndex = new int[lineNum];
        for (int i = 0; i < lineNum; i++) {
            // Prints a progress counter at each 1% of the lines.
            if (i % (lineNum / 100) == 0) System.out.print(i / (lineNum / 100) + " ");
            // -1 stays as the h-index of any author not matched in the h-index file.
            hIndex[i] = -1;
            String s = nodeReader.readLine();
            String[] tem = s.split(" ");
            name.add(tem[1]);
        }
        nodeReader.close();
        System.out.println("Author name read Finished.");

        lineNum = 63360;
        int groundTruthCounter = 0;
        for (int i = 0; i < lineNum; i++) {
            if (i % (lineNum / 100) == 0) System.out.print(i / (lineNum / 100) + " ");
            String s = hIndexReader.readLine();
            String[] tem = s.split(";");
            String authorName = tem[0];
            // Names in the node file are space-separated tokens, so spaces are turned into
            // underscores before comparing.
            authorName = authorName.replaceAll(" ", "_");
            // name.indexOf returns the first match, so if a name repeats only its first node gets
            // the h-index.
            if (name.contains(authorName)) {
                int id = name.indexOf(authorName);
                hIndex[id] = Integer.parseInt(tem[1]);
                groundTruthCounter++;
            }
        }
        hIndexReader.close();
        System.out.println(groundTruthCounter + " autohrs are in the ground truth ranking list");

        BufferedWriter[] edgeWriters = new BufferedWriter[10];
        BufferedWriter[] nodeWriters = new BufferedWriter[10];
        ArrayList<Integer>[] nodeLists = new ArrayList[10];
        for (int i = 0; i < 10; i++) {
            edgeWriters[i] = new BufferedWriter(new FileWriter(mainDir + "dblpExc" + i + ".edges"));
            nodeWriters[i] = new BufferedWriter(new FileWriter(mainDir + "dblpExc" + i + ".nodes"));
            nodeLists[i] = new ArrayList<Integer>();
        }

        lineNum = 5179945;
        for (int i = 0; i < lineNum; i++) {
            if (i % (lineNum / 100) == 0) System.out.print(i / (lineNum / 100) + " ");
            String s = edgeReader.readLine();
            String[] tem = s.split(" ");
            // The input ids are 1-based; subtracting one makes them indexes into name and hIndex.
            int node1 = Integer.parseInt(tem[0]) - 1;
            int node2 = Integer.parseInt(tem[1]) - 1;
            int wei = Integer.parseInt(tem[2]);
            // An edge goes into dataset j only when its weight exceeds j. A weight-3 edge
            // therefore lands in datasets 0, 1 and 2, and dataset 0 holds every edge of weight 1
            // or more.
            for (int j = 0; j < 10; j++) {
                if (wei > j) {
                    int idNode1 = -1;
                    int idNode2 = -1;

                    // Each dataset renumbers nodes separately by first appearance; ids are written
                    // 1-based.
                    if (!nodeLists[j].contains(node1)) {
                        nodeLists[j].add(node1);
                        idNode1 = nodeLists[j].size() - 1;
                    } else idNode1 = nodeLists[j].indexOf(node1);

                    if (!nodeLists[j].contains(node2)) {
                        nodeLists[j].add(node2);
                        idNode2 = nodeLists[j].size() - 1;
                    } else idNode2 = nodeLists[j].indexOf(node2);

                    edgeWriters[j].write((idNode1 + 1) + " " + (idNode2 + 1) + " " + wei + "\n");
                }
            }
        }
        edgeReader.close();

        // Line k of each nodes file gives the author name and h-index for node id k in the
        // matching edges file.
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < nodeLists[i].size(); j++) {
                int node = nodeLists[i].get(j);
                String authorName = name.get(node);
                int hindex = hIndex[node];
                nodeWriters[i].write((j + 1) + " " + authorName + " " + hindex + "\n");
            }
            edgeWriters[i].flush();
            edgeWriters[i].close();
            nodeWriters[i].flush();
            nodeWriters[i].close();
        }
    }

    /**
     * Counts how many lines name each unordered node pair and writes each pair with half its count
     * as its weight.
     */
    static void countWeight() throws IOException {
        String mainDir = "C:/Users/user/Google 云端硬盘（user@mail.example）/DESK/documents/researchWorks/motif-path/motif-data/";
        BufferedReader reader = new BufferedReader(new FileReader(mainDir +
                "dblp_coauthor/dblp_author_author_citations/weighted dblp/out.dblp_coauthor"));
        String s = reader.readLine();
        // The first two lines are skipped before counting starts.
        s = reader.readLine();
        int counterLines = 0;
        HashMap<String, Integer> ht = new HashMap<String, Integer>();
        while (s != null && !s.equals("")) {
            // Fields are separated by two spaces; the first field holds the two node ids.
            String[] tem = s.split("  ");
            String[] nodes = tem[0].split(" ");
            int node1 = Integer.parseInt(nodes[0]);
            int node2 = Integer.parseInt(nodes[1]);
            // The pair is put in ascending order, so "5 2" and "2 5" share the key "2 5".
            if (node1 > node2) {
                tem[0] = node2 + " " + node1;
            }
            if (!ht.containsKey(tem[0])) ht.put(tem[0], 1);
            else {
                int v = ht.get(tem[0]);
                ht.put(tem[0], v + 1); //has added twice!
            }
            s = reader.readLine();
            if (counterLines++ % 182412 == 0) System.out.print(counterLines / 182412 + " ");
        }
        reader.close();
        BufferedWriter writer = new BufferedWriter(new FileWriter(mainDir +
                "dblp_coauthor/dblp_author_author_citations/weighted dblp/out.dblp_weighted"));
        for (Map.Entry<String, Integer> entry : ht.entrySet()) {
            // Integer division halves the count: a pair seen twice gets weight 1, and an odd count
            // such as 3 also gives 1. Output order follows the HashMap and is not sorted.
            writer.write(entry.getKey() + " " + entry.getValue() / 2 + "\n");
        }
        writer.flush();
        writer.close();
    }

    /**
     * Builds a set of normalized names from the h-index file, reporting repeats, then counts and
     * prints each node-file name found in that set.
     */
    static void countMachedAuthors() throws IOException {
        String mainDir = "C:/Users/user/Google 云端硬盘（user@mail.example）/DESK/documents/researchWorks/motif-path/motif-data/";
        BufferedReader nodeReader = new BufferedReader(new FileReader(mainDir +
                "dblp_coauthor/dblp_author_author_citations/weighted dblp/nodes"));
        BufferedReader hIndexReader = new BufferedReader(new FileReader(mainDir +
                "dblp_coauthor/dblp_author_author_citations/weighted dblp/h_index_all.txt"));

        Set<String> ht = new HashSet<String>();
        String s = hIndexReader.readLine();
        int counter = 0;
        int matchedCounter = 0;
        int counterLines1 = 0;
        int counterLines2 = 0;
        while (s != null && !s.equals("")) {
            String name = s.split(";")[0];
            name = name.replaceAll(" ", "_");
            if (!ht.contains(name)) {
                ht.add(name);
                // counter counts distinct names only, since repeats are reported but not added.
                counter++;
            } else {
                System.out.println(name + " appears twice!");
            }
            s = hIndexReader.readLine();
            if (counterLines2++ % 633 == 0) System.out.print(counterLines2 / 633 + " ");
        }
        hIndexReader.close();
        System.out.println("Hashtable built finished.");

        s = nodeReader.readLine();
        while (s != null && !s.equals("")) {
            // The author name is the node line's second token; a name repeated in the node file is
            // counted each time it appears.
            String name = s.split(" ")[1];
            if (ht.contains(name)) {
                matchedCounter++;
                System.out.println(name);
            }
            s = nodeReader.readLine();
            if (counterLines1++ % 13140 == 0) System.out.print(counterLines1 / 13140 + " ");
        }
        nodeReader.close();

        System.out.println("For " + counter + " authors, " + matchedCounter + " of them are in the dataset.");
    }
}
