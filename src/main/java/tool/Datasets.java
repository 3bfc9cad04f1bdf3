/*
 * Builds a fixed registry of graph datasets in a 100-slot array, each slot a Dataset holding an
 * edge-list path, a field separator and reading options. The constructor fills chosen slots, and
 * its boolean flag picks one of two ground-truth community files for the datasets that have them.
 * Afterwards every non-null slot gets its own index as its id. Initialize then picks one slot and
 * loads it into a new graphReady, through normalize or readGraph depending on the dataset's
 * ifNormalized field. The constructor must run before Initialize, since Initialize only reads the
 * array the constructor fills.
 */
package tool;

import java.io.IOException;

//all datasets and their properties
public class Datasets {
	/**
	 * Holds 100 slots, but many indexes (for example 43, 48, 49, 73 to 76 and 79 to 97) are never
	 * assigned and stay null.
	 */
	public Dataset[] ds = null;
	/**
	 * Replaced by a new graphReady on every Initialize call, so the graph from an earlier call is
	 * dropped.
	 */
	public graphReady g = null;
	String mainDir = null;
	/**
	 * The dataset chosen by the latest Initialize call; null until then.
	 */
	public Dataset d;
	/**
	 * md is joined to each relative path by plain concatenation, so it needs its own trailing
	 * separator: "data/" + "toy.txt" gives "data/toy.txt", while "data" would give "datatoy.txt".
	 * gt true selects the larger or MIPS ground truth, false the top-5000 or SGD one.
	 */
	public Datasets(String md, boolean gt) throws IOException {
		mainDir = md;
		ds = new Dataset[100];
		
		ds[0] = new Dataset(mainDir + "GenCoNet/edges.txt", ",", 0);
		
		// Slot 1 is assigned again further down with the tab-separated douban file, so the object
		// built here is replaced before the constructor returns.
		ds[1] = new Dataset(mainDir + "data-jordan/douban/out.douban", " ", 1);
		ds[2] = new Dataset(mainDir + "data-jordan/s1.txt", " ", 1, true, true);
		ds[3] = new Dataset(mainDir + "data-jordan/s2.txt", " ", 1, true, true);
		ds[4] = new Dataset(mainDir + "data-jordan/s3.txt", " ", 1, true, true);
		ds[5] = new Dataset(mainDir + "data-jordan/s4.txt", " ", 1, true, true);
		
		ds[6] = new Dataset(mainDir + "dblp_coauthor/example_rey_16", ",", 0);
		ds[7] = new Dataset(mainDir + "dblp_coauthor/example_rey_15", ",", 0);
		ds[8] = new Dataset(mainDir + "dblp_coauthor/example_rey_14", ",", 0);
		ds[9] = new Dataset(mainDir + "dblp_coauthor/example_rey_13", ",", 0);
		ds[10] = new Dataset(mainDir + "dblp_coauthor/example_rey_12", ",", 0);
		ds[11] = new Dataset(mainDir + "dblp_coauthor/example_rey_11", ",", 0);
		ds[12] = new Dataset(mainDir + "dblp_coauthor/example_rey_10", ",", 0);
		ds[13] = new Dataset(mainDir + "dblp_coauthor/example_rey_9", ",", 0);
		ds[14] = new Dataset(mainDir + "dblp_coauthor/example_rey_8", ",", 0);
		ds[15] = new Dataset(mainDir + "dblp_coauthor/example_rey_7", ",", 0);
		ds[16] = new Dataset(mainDir + "dblp_coauthor/example_rey_6", ",", 0);
		ds[17] = new Dataset(mainDir + "dblp_coauthor/example_rey_5", ",", 0);
		ds[18] = new Dataset(mainDir + "dblp_coauthor/example_rey_4", ",", 0);
		ds[19] = new Dataset(mainDir + "dblp_coauthor/example_rey_3", ",", 0);
		ds[20] = new Dataset(mainDir + "dblp_coauthor/example_rey_2", ",", 0);
		ds[21] = new Dataset(mainDir + "dblp_coauthor/example_rey_1", ",", 0);
		ds[22] = new Dataset(mainDir + "dblp_coauthor/example_rey_0", ",", 0);
		ds[23] = new Dataset(mainDir + "morgan dataset/edgesMinDegree3.txt", ",", 0);
		ds[24] = new Dataset(mainDir + "morgan dataset/edgesMinDegree2.txt", ",", 0);
		ds[25] = new Dataset(mainDir + "morgan dataset/edgesMinDegree1.txt", ",", 0);

		ds[26] = new Dataset(mainDir + "data-jordan/s5.txt", " ", 1, true, true);
		ds[27] = new Dataset(mainDir + "data-jordan/s6.txt", " ", 1, true, true);
		
		// ppi networks
		ds[28] = new Dataset(mainDir + "ppi_yeast", "\t", 59748, 5640, 0, 1, 2, 1, false, true, false); //DATASET=ppi_yeast
		ds[29] = new Dataset(mainDir + "ppi_collins", "\t", 8323, 1004, 0, 1, 2, 1, true, true, false); //DATASET=ppi_collins
		ds[30] = new Dataset(mainDir + "ppi_gavin", "\t", 7534, 1727, 0, 1,2,1, true, true, false); //DATASET=ppi_gavin
		ds[31] = new Dataset(mainDir + "ppi_kcore", "\t", 7031, 2559, 0, 1, 2,1,true,true, false); //DATASET=ppi_kcore
		ds[32] = new Dataset(mainDir + "ppi_kextend", "\t", 14300, 3642 ,0, 1, 2, 1, true, true, false); //DATASET=ppi_kextend
		// Slots 38 to 42 must be built before the loop below, because that loop writes ground
		// truth into ds[i + 10] for i from 28 to 32.
		ds[38] = new Dataset(mainDir + "PPI/datasets/biogrid_yeast_physical_unweighted.txt", "\t", 0);
		ds[39] = new Dataset(mainDir + "PPI/datasets/collins2007.txt", "\t", 9074, 1622, 0, 1, 2, 0, true, false, false);
		ds[40] = new Dataset(mainDir + "PPI/datasets/gavin2006_socioaffinities_rescaled.txt", " ", 7669, 1855, 0, 1, 2, 0, true, false, false);
		ds[41] = new Dataset(mainDir + "PPI/datasets/krogan2006_core.txt", "\t", 7123, 2708, 0, 1, 2, 0, true, false, false);
		ds[42] = new Dataset(mainDir + "PPI/datasets/krogan2006_extended.txt", "\t", 14317, 3672, 0, 1, 2, 0, true, false, false);
		// ds[i + 10] is the raw PPI dataset matching ds[i]
		for (int i = 28; i <= 32; i++) {
			ds[i].gt0 = ds[i].dataPath + "_gt_sgd";
			ds[i].gt1 = ds[i].dataPath + "_gt_mips";
			if (gt) {
				ds[i].ground_truth_dir = ds[i].dataPath + "_gt_mips";
				ds[i].ground_truth_sp = "\t";
				ds[i+10].ground_truth_dir = mainDir + "PPI/gold_standard/mips_3_100.txt";
				ds[i+10].ground_truth_sp = " ";
			} else {
				ds[i].ground_truth_dir = ds[i].dataPath + "_gt_sgd";
				ds[i].ground_truth_sp = "\t";
				ds[i+10].ground_truth_dir = mainDir + "PPI/gold_standard/sgd_norm.txt";
				ds[i+10].ground_truth_sp = "\t";
			}
		}
		
		ds[33] = new Dataset(mainDir + "dblp_coauthor/citation_network.txt", ";", 0);
		
		ds[34] = new Dataset(mainDir + "dblp", "\t", 1049866, 317080, 0, 1, 2, 1, false, true, false); //DATASET=dblp
		ds[35] = new Dataset(mainDir + "amazon", "\t", 925872, 334863, 0, 1, 2, 1, false, true, false); //DATASET=amazon
		ds[36] = new Dataset(mainDir + "youtube", "\t", 2987624, 1134890, 0, 1, 2, 1, false, true, false); //DATASET=youtube
		// Same pattern for slots 34 to 36, choosing between the "_gt_all" and "_gt_top5k" files
		// beside each data path.
		for (int i = 34; i <= 36; i++) {
			ds[i].gt0 = ds[i].dataPath + "_gt_top5k";
			ds[i].gt1 = ds[i].dataPath + "_gt_all";
			if (gt) {
				ds[i].ground_truth_dir = ds[i].dataPath + "_gt_all";
				ds[i].ground_truth_sp = "\t";
			} else {
				ds[i].ground_truth_dir = ds[i].dataPath + "_gt_top5k";
				ds[i].ground_truth_sp = "\t";
			}
		}
		
		// Runs after both ground-truth loops and neither loop touches slot 1, so replacing it here
		// loses nothing; its id is set by the final loop.
		ds[1] = new Dataset(mainDir + "douban", "\t", 3271621, 154908, 0, 1, 2, 1, false, true, false); //DATASET=douban
		ds[37] = new Dataset(mainDir + "fbn", "\t", 58578, 22015, 0, 1, 2, 1, false, true, false); //DATASET=fbn
		
		ds[44] = new Dataset(mainDir + "dblp_coauthor/com-dblp.ungraph.txt", "\t", 0); //DATASET=dblp
		// gt true points at the file of all communities, false at the top-5000 file; the separator
		// is a tab either way.
		if (gt) {
			ds[44].ground_truth_dir = mainDir + "dblp_coauthor/com-dblp.all.cmty.txt";
			ds[44].ground_truth_sp = "\t";
		} else {
			ds[44].ground_truth_dir = mainDir + "dblp_coauthor/com-dblp.top5000.cmty.txt";
			ds[44].ground_truth_sp = "\t";
		}
		ds[45] = new Dataset(mainDir + "dblp_coauthor/com-amazon.ungraph.txt", "\t", 0); //DATASET=amazon
		if (gt) {
			ds[45].ground_truth_dir = mainDir + "dblp_coauthor/com-amazon.all.dedup.cmty.txt";
			ds[45].ground_truth_sp = "\t";
		} else {
			ds[45].ground_truth_dir = mainDir + "dblp_coauthor/com-amazon.top5000.cmty.txt";
			ds[45].ground_truth_sp = "\t";
		}
		
		ds[46] = new Dataset(mainDir + "dblp_coauthor/com-youtube.ungraph.txt", "\t", 0); //DATASET=youtube
		if (gt) {
			ds[46].ground_truth_dir = mainDir + "dblp_coauthor/com-youtube.all.cmty.txt";
			ds[46].ground_truth_sp = "\t";
		} else {
			ds[46].ground_truth_dir = mainDir + "dblp_coauthor/com-youtube.top5000.cmty.txt";
			ds[46].ground_truth_sp = "\t";
		}
		
		ds[47] = new Dataset(mainDir + "dblp_coauthor/FBN.txt", " ", 0);
		
		// The digit is appended by string concatenation from left to right, so mainDirDBLP + 0 +
		// ".edges" ends in "dblpExc0.edges" and not in an arithmetic sum.
		String mainDirDBLP = mainDir + "dblp_coauthor/dblp_author_author_citations/weighted dblp/dblpExc";
		ds[50] = new Dataset(mainDirDBLP + 0 + ".edges", " ", 5179945, 1282461, 0, 1, 2, 1, true, true, false);
		ds[51] = new Dataset(mainDirDBLP + 1 + ".edges", " ", 1471903, 534272, 0, 1, 2, 1, true, true, false);
		ds[52] = new Dataset(mainDirDBLP + 2 + ".edges", " ", 701379, 326067, 0, 1, 2, 1, true, true, false);
		ds[53] = new Dataset(mainDirDBLP + 3 + ".edges", " ", 421831, 229743, 0, 1, 2, 1, true, true, false);
		ds[54] = new Dataset(mainDirDBLP + 4 + ".edges", " ", 280991, 172671, 0, 1, 2, 1, true, true, false);
		ds[55] = new Dataset(mainDirDBLP + 5 + ".edges", " ", 199456, 108699, 0, 1, 2, 1, true, true, false);
		ds[56] = new Dataset(mainDirDBLP + 6 + ".edges", " ", 147940, 135179, 0, 1, 2, 1, true, true, false);
		ds[57] = new Dataset(mainDirDBLP + 7 + ".edges", " ", 113105, 89151, 0, 1, 2, 1, true, true, false);
		ds[58] = new Dataset(mainDirDBLP + 8 + ".edges", " ", 88463, 74139, 0, 1, 2, 1, true, true, false);
		ds[59] = new Dataset(mainDirDBLP + 9 + ".edges", " ", 70601, 62304, 0, 1, 2, 1, true, true, false);
		
		String mainDirDBLPCon = mainDir + "dblp_coauthor/dblp_author_author_citations/weighted dblp/dblpConExc";
		ds[60] = new Dataset(mainDirDBLPCon + 0 + ".edges", " ", 5018024, 1137107, 0, 1, 2, 1, true, true, false);
		ds[61] = new Dataset(mainDirDBLPCon + 1 + ".edges", " ", 1407493, 464660, 0, 1, 2, 1, true, true, false);
		ds[62] = new Dataset(mainDirDBLPCon + 2 + ".edges", " ", 658046, 275905, 0, 1, 2, 1, true, true, false);
		ds[63] = new Dataset(mainDirDBLPCon + 3 + ".edges", " ", 386379, 187778, 0, 1, 2, 1, true, true, false);
		ds[64] = new Dataset(mainDirDBLPCon + 4 + ".edges", " ", 247867, 134268, 0, 1, 2, 1, true, true, false);
		ds[65] = new Dataset(mainDirDBLPCon + 5 + ".edges", " ", 167967, 98647, 0, 1, 2, 1, true, true, false);
		ds[66] = new Dataset(mainDirDBLPCon + 6 + ".edges", " ", 117824, 73646, 0, 1, 2, 1, true, true, false);
		ds[67] = new Dataset(mainDirDBLPCon + 7 + ".edges", " ", 83208, 54732, 0, 1, 2, 1, true, true, false);
		ds[68] = new Dataset(mainDirDBLPCon + 8 + ".edges", " ", 59591, 40846, 0, 1, 2, 1, true, true, false);
		ds[69] = new Dataset(mainDirDBLPCon + 9 + ".edges", " ", 42647, 30154, 0, 1, 2, 1, true, true, false);
		
		// The edge count is derived from slot 30's edgeNum plus a fixed extra, and the node count
		// is copied unchanged, so slot 30 must already be built. If slot 30 stores 7534 as
		// edgeNum, this gives 7534 + 418963 = 426497.
		ds[70] = new Dataset(mainDir + "ppi_gavin-edmot2.rwdata", "\t", ds[30].edgeNum + 418963, ds[30].nodeNum, 0, 1, 2, 1, false, true, false); //DATASET=ppi_gavin
		ds[71] = new Dataset(mainDir + "ppi_kcore-edmot2.rwdata", "\t", ds[31].edgeNum + 196750, ds[31].nodeNum, 0, 1, 2, 1, false, true, false); //DATASET=ppi_kcore
		ds[72] = new Dataset(mainDir + "ppi_kextend-edmot2.rwdata", "\t", ds[32].edgeNum + 573443, ds[32].nodeNum, 0, 1, 2, 1, false, true, false); //DATASET=ppi_kextend
		
		// Derived the same way from slots 67 and 68, which are built above, adding 1976000 and
		// 478236 edges respectively.
		ds[77] = new Dataset(mainDirDBLPCon + 7 + "-edmot2.rwdata", "\t", ds[67].edgeNum + 1976000, ds[67].nodeNum, 0, 1, 2, 1, false, true, false);
		ds[78] = new Dataset(mainDirDBLPCon + 8 + "-edmot2.rwdata", "\t", ds[68].edgeNum + 478236, ds[68].nodeNum, 0, 1, 2, 1, false, true, false);
		
		ds[98] = new Dataset(mainDir + "PPI/datasets/toy-ppi.txt", " ", 0);
		ds[98].ground_truth_dir = mainDir + "PPI/gold_standard/mips_3_100.txt";
		ds[98].ground_truth_sp = " ";
		
		ds[99] = new Dataset(mainDir + "toy.txt", " ", 0, true, false);
		ds[99].ground_truth_dir = mainDir + "toy.txt_gt";
		ds[99].ground_truth_sp = "\t";
		
		// Runs after every slot is final, so the replacement object in slot 1 gets an id too;
		// empty slots are skipped, and each id equals its array index.
		for (int i = 0 ; i < ds.length; i++) {
			if (ds[i] != null) {
				ds[i].id = i; 
			}
		}
		
	}
	/**
	 * An id outside 0 to 99 throws ArrayIndexOutOfBoundsException, and an id naming an empty slot
	 * leaves d null, so the ifNormalized check throws NullPointerException.
	 */
	public String Initialize(int id) throws IOException {
		g = new graphReady();
		d = ds[id];
		// Files not yet normalized go through normalize. The others go through readGraph, which
		// also receives ifAdd1; the column, start-line and weight options are passed the same way
		// to both.
		if (!d.ifNormalized) {
			g.normalize(d.dataPath, d.sp, d.nodeLine1, d.nodeLine2,
					d.weightLine, d.startLine, d.weighted);
		} else {
			g.readGraph(d.dataPath, d.sp, d.nodeLine1, d.nodeLine2,
					d.weightLine, d.startLine, d.weighted, d.ifAdd1);
		}
		// Returns only the data path; callers reach the loaded graph through g and the chosen
		// dataset through d.
		return d.dataPath;
	}
	
}
