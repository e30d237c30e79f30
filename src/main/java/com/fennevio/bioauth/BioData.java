package com.fennevio.bioauth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The keystrokes and stylometry text of each sample: one user's typing in one quiz.
 */
public class BioData {
private final Map<Integer, Map<Integer, List<Keystroke>>> keystrokes = new HashMap<Integer, Map<Integer, List<Keystroke>>>();
private final Map<String, String> stylometry = new HashMap<String, String>();

public void addKeystroke(int userid, int quizid, Keystroke keystroke) {
    keystrokes.computeIfAbsent(userid, u -> new HashMap<Integer, List<Keystroke>>()).computeIfAbsent(quizid, q -> new ArrayList<Keystroke>()).add(keystroke);
}

public void addStylometry(int userid, int quizid, String text) {
    stylometry.put(userid + ":" + quizid, text);
}

/**
 * Reports progress 0, then makes one vector per sample with keystrokes; element j is the value
 * of features.get(j).
 */
public FeatureSpace createKeystrokeFeatureSpace(Provider provider, List<KeystrokeFeature> features, int minKeyFrequency) {
    provider.updateProgress(0);
    FeatureSpace space = new FeatureSpace();
    keystrokes.forEach((userid, quizzes) -> quizzes.forEach((quizid, sample) -> {
        Double[] vector = new Double[features.size()];
        for (int j = 0; j < vector.length; j++) {
            vector[j] = features.get(j).value(sample, minKeyFrequency);
        }
        space.add(userid, quizid, vector);
    }));
    return space;
}

} // BioData
