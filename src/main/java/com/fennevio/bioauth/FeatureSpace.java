package com.fennevio.bioauth;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The feature vector of each sample, by user and then quiz, both ascending.
 */
public class FeatureSpace {
final TreeMap<Integer, TreeMap<Integer, Double[]>> vectors = new TreeMap<Integer, TreeMap<Integer, Double[]>>();

void add(int userid, int quizid, Double[] vector) {
    vectors.computeIfAbsent(userid, u -> new TreeMap<Integer, Double[]>()).put(quizid, vector);
}

/**
 * Scales each feature over all samples to (x - mean) / stddev; a feature whose stddev is 0
 * becomes 0.0 everywhere.
 */
public void normalize() {
    List<Double[]> all = new ArrayList<Double[]>();
    vectors.values().forEach(quizzes -> all.addAll(quizzes.values()));
    for (int j = 0; !all.isEmpty() && j < all.get(0).length; j++) {
        List<Double> values = new ArrayList<Double>();
        for (Double[] vector : all) {
            values.add(vector[j]);
        }
        double mean = Util.average(values);
        double stddev = Util.stddev(values);
        for (Double[] vector : all) {
            vector[j] = stddev == 0 ? 0.0 : (vector[j] - mean) / stddev;
        }
    }
}

} // FeatureSpace
