/*
 * Checks the Util helpers and the ascending NameAndData order on small hand-worked inputs.
 */
package com.fennevio.bioauth;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

// Job 3: the toolbox.
public class UtilTest {

@Test
public void toolbox() {
    Double[] frr = {0.1, 0.2, 0.6};
    Double[] far = {0.5, 0.4, 0.2};
    assertEquals(2, Util.findEERM(frr, far));
    // Swapped, FRR falls and FAR rises, so the curves never cross and 1 comes back.
    assertEquals(1, Util.findEERM(far, frr)); // no crossing
    assertEquals(2, Util.weightedError(frr, far, 1.0)); // FRR/FAR 0.2, 0.5, 3
    assertEquals(1, Util.weightedError(frr, far, 10.0)); // no crossing
    assertEquals("1,2,3", Util.csvstring(new Integer[] {1, 2, 3}));
    assertEquals("", Util.csvstring(new Integer[0]));
    assertEquals(2.0, Util.variance(Arrays.asList(1.0, 3.0)), 0);

    // a and c tie at 1.0 and keep their input order, so the sort is stable and orders by data, not
    // by name.
    List<NameAndData> ranked = new ArrayList<NameAndData>(Arrays.asList(new NameAndData("b", 2.0), new NameAndData("a", 1.0), new NameAndData("c", 1.0)));
    ranked.sort(NameAndData.compareAscending());
    assertEquals("[a : 1.0, c : 1.0, b : 2.0]", ranked.toString());
}

} // UtilTest
