package tool;

// one dataset: where its edge list is and how to read it
public class Dataset {
	public String dataPath, sp;
	public int edgeNum, nodeNum;
	public int nodeLine1, nodeLine2, weightLine; // columns of the two nodes and of the weight
	public int startLine; // lines skipped at the top
	public boolean weighted, ifNormalized, ifAdd1;
	public int id;
	public String gt0, gt1, ground_truth_dir, ground_truth_sp;

	// node names in columns 0 and 1, unweighted
	public Dataset(String path, String sp, int startLine) {
		this(path, sp, 0, 0, 0, 1, 2, startLine, false, false, false);
	}

	public Dataset(String path, String sp, int startLine, boolean ifNormalized, boolean ifAdd1) {
		this(path, sp, 0, 0, 0, 1, 2, startLine, false, ifNormalized, ifAdd1);
	}

	public Dataset(String path, String sp, int edgeNum, int nodeNum, int nodeLine1, int nodeLine2, int weightLine,
			int startLine, boolean weighted, boolean ifNormalized, boolean ifAdd1) {
		this.dataPath = path;
		this.sp = sp;
		this.edgeNum = edgeNum;
		this.nodeNum = nodeNum;
		this.nodeLine1 = nodeLine1;
		this.nodeLine2 = nodeLine2;
		this.weightLine = weightLine;
		this.startLine = startLine;
		this.weighted = weighted;
		this.ifNormalized = ifNormalized;
		this.ifAdd1 = ifAdd1;
	}
}
