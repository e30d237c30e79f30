package com.fennevio.bioauth;

import java.util.ArrayList;
import java.util.List;

/**
 * Dichotomy k-nearest-neighbour validation: every pair of samples gives a difference vector,
 * "within" when both are one user's, else "between"; a pair's w is how many of its k nearest
 * pairs, among those sharing no sample with it, are within.
 */
public class DichotomyClassifier {
private static final String WITHIN = "within";
private static final String BETWEEN = "between";

private final int knn;

public DichotomyClassifier(int knn) {
    this.knn = knn;
}

public ClassificationResult validate(Provider provider, FeatureSpace space, double decisionErrorRatio) {
    ClassificationResult result = new ClassificationResult();
    result.timeStart = System.currentTimeMillis() / 1000;

    List<Double[]> vectors = new ArrayList<Double[]>();
    space.vectors.forEach((userid, quizzes) -> quizzes.forEach((quizid, vector) -> {
        result.samples.add(new int[] {userid, quizid});
        vectors.add(vector);
    }));
    int n = vectors.size();
    List<int[]> pairs = new ArrayList<int[]>();
    List<Double[]> diffs = new ArrayList<Double[]>();
    List<String> labels = new ArrayList<String>();
    for (int a = 0; a < n; a++) {
        for (int b = a + 1; b < n; b++) {
            pairs.add(new int[] {a, b});
            diffs.add(Util.absDiff(vectors.get(a), vectors.get(b)));
            labels.add(result.samples.get(a)[0] == result.samples.get(b)[0] ? WITHIN : BETWEEN);
        }
    }

    result.neighbors = new int[n][n];
    List<Integer> withinW = new ArrayList<Integer>();
    List<Integer> betweenW = new ArrayList<Integer>();
    int progress = 0;
    for (int p = 0; p < pairs.size(); p++) {
        int[] pair = pairs.get(p);
        List<NameAndData> ranked = new ArrayList<NameAndData>();
        for (int q = 0; q < pairs.size(); q++) {
            int[] other = pairs.get(q);
            if (other[0] != pair[0] && other[0] != pair[1] && other[1] != pair[0] && other[1] != pair[1]) {
                ranked.add(new NameAndData(labels.get(q), Util.euclidean(diffs.get(p), diffs.get(q))));
            }
        }
        // List.sort is stable, so ties keep pair order
        ranked.sort(NameAndData.compareAscending());
        int w = 0;
        for (NameAndData neighbor : ranked.subList(0, Math.min(knn, ranked.size()))) {
            if (neighbor.name.equals(WITHIN)) {
                w++;
            }
        }
        result.neighbors[pair[0]][pair[1]] = w;
        result.neighbors[pair[1]][pair[0]] = w;
        (labels.get(p).equals(WITHIN) ? withinW : betweenW).add(w);

        int percent = (p + 1) * 100 / pairs.size();
        if (percent > progress) {
            progress = percent;
            provider.updateProgress(progress);
        }
    }

    // index m - 1: FRR = share of within pairs with w < m, FAR = share of between pairs with w >= m
    result.frr = new Double[knn];
    result.far = new Double[knn];
    for (int m = 1; m <= knn; m++) {
        final int threshold = m;
        result.frr[m - 1] = (double) withinW.stream().filter(w -> w < threshold).count() / withinW.size();
        result.far[m - 1] = (double) betweenW.stream().filter(w -> w >= threshold).count() / betweenW.size();
    }
    result.eerM = Util.weightedError(result.frr, result.far, decisionErrorRatio);
    int i = Util.findEERM(result.frr, result.far) - 1;
    result.eer = (result.frr[i] + result.far[i]) / 2;

    result.timeFinish = System.currentTimeMillis() / 1000;
    return result;
}

} // DichotomyClassifier
