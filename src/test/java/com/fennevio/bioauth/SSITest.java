package com.fennevio.bioauth;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

// Job 2: SSI.run with a Provider of the caller's own.
public class SSITest {

// Sample (user i + 1, quiz j + 1) is one key "a" held durations[i][j] ms; the feature is its mean duration.
static class TestProvider extends Provider {
    final BioData bioData = new BioData();
    final List<Integer> progress = new ArrayList<Integer>();
    ClassificationResult result;

    TestProvider(int[][] durations) {
        for (int i = 0; i < durations.length; i++) {
            for (int j = 0; j < durations[i].length; j++) {
                bioData.addKeystroke(i + 1, j + 1, new Keystroke("a", 0L, (long) durations[i][j]));
            }
        }
    }

    public List<KeystrokeFeature> getKeystrokeFeatures() {
        KeystrokeFeature feature = new KeystrokeFeature();
        feature.firstGroup = new String[] {"a"};
        return Arrays.asList(feature);
    }

    public BioData getBioData() {
        return bioData;
    }

    public void saveResult(ClassificationResult result) {
        this.result = result;
    }

    public void updateProgress(int percentComplete) {
        progress.add(percentComplete);
    }
}

@Test
public void runValidatesThreeUsersOfThreeSamples() {
    // Users 1 and 2 type alike each time; user 3's third sample is typed like user 1's.
    TestProvider provider = new TestProvider(new int[][] {{100, 100, 100}, {200, 200, 200}, {300, 300, 100}});
    SSI.run(provider, 3, 1, 3.0);
    ClassificationResult result = provider.result;
    // Within pairs: w = 2 for users 1 and 2 and for (3:1, 3:2), as a between pair of difference 0
    // (1:x, 3:3) ranks among the first three; w = 0 for (3:1, 3:3) and (3:2, 3:3).
    assertEquals("0.2222222222222222,0.2222222222222222,1.0", result.getFRR());
    // Between pairs: w = 3 for (1:x, 3:3), w = 1 for (1:x, 3:1) and (1:x, 3:2), else 0.
    assertEquals("0.3333333333333333,0.1111111111111111,0.1111111111111111", result.getFAR());
    // FRR/FAR is 2/3, 2 and 9: ratio 3 is crossed between m = 2 and 3; FRR <= FAR crosses at m = 1.
    assertEquals(2, result.getEERM());
    assertEquals((2.0 / 9 + 1.0 / 3) / 2, result.getEER(), 1e-12);
    assertEquals(Arrays.asList(1, 2, 3), result.getUsers());
    assertEquals(Arrays.asList(1, 2, 3), result.getSamples(3, 3));
    assertEquals("2,0 2,0 0,0", result.getDecisions(3, 3, 1) + " " + result.getDecisions(3, 3, 2) + " " + result.getDecisions(3, 3, 3));
    assertEquals("1,1,3", result.getDecisions(1, 3, 1));
    // progress 0 when the space is made, then each whole percent rise of the 36 pairs, up to 100
    assertEquals(37, provider.progress.size());
    assertEquals(0, (int) provider.progress.get(0));
    assertEquals(100, (int) provider.progress.get(36));
}

@Test
public void aPairHasOnlyTheNeighboursThatShareNoSampleWithIt() {
    // With four samples each pair has one such pair: (1:1, 1:2) has (2:1, 2:2), so w is 1 at k = 3.
    TestProvider provider = new TestProvider(new int[][] {{100, 100}, {200, 200}});
    SSI.run(provider, 3, 1, 1.0);
    assertEquals("0.0,1.0,1.0", provider.result.getFRR());
    assertEquals("0.0,0.0,0.0", provider.result.getFAR());
    assertEquals("1 0,0", provider.result.getDecisions(1, 1, 1) + " " + provider.result.getDecisions(1, 2, 1));
}

} // SSITest
