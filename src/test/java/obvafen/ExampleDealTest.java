package obvafen;

import static org.junit.Assert.*;

import java.lang.reflect.Method;

import org.junit.Test;

import tool.TestData;

// exampleDeal.bio (no window): time and distance distributions of 500 random pairs per motif type
public class ExampleDealTest {

	@Test
	public void bioCountsEveryPairOnce() throws Exception {
		// Three communities of eight nodes each, one comma-split edge per line.
		TestData.write("C:/Users/alice/Downloads/motif-data/dblp_coauthor/example_rey_0", TestData.communities(3, 8, ","));
		Method bio = exampleDeal.class.getDeclaredMethod("bio");
		// bio is not public, so reflection opens it; invoke(null) requires it to be static.
		bio.setAccessible(true);
		String[] l = TestData.capture(() -> bio.invoke(null)).split("\n");
		// the last 9 lines: per motif type, the share of pairs at each distance
		for (int i = l.length - 9; i < l.length; i++) {
			double sum = 0;
			for (String v : l[i].trim().split(" "))
				sum += Double.parseDouble(v);
			// The line itself is the failure message; the shares must sum to 1 within rounding.
			assertEquals(l[i], 1.0, sum, 1e-9);
		}
	}
}
