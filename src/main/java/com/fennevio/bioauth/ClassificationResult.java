package com.fennevio.bioauth;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The outcome of a validation: times, error rates for m = 1..k, the chosen m, the EER, and the
 * w of every pair of samples.
 */
public class ClassificationResult {
long timeStart;
long timeFinish;
int eerM;
double eer;
Double[] frr;
Double[] far;
// {userid, quizid} of each sample, ascending; neighbors[a][b] is the w of samples a and b
final List<int[]> samples = new ArrayList<int[]>();
int[][] neighbors;

public long getTimeStart() {
    return timeStart;
}

public long getTimeFinish() {
    return timeFinish;
}

public int getEERM() {
    return eerM;
}

public double getEER() {
    return eer;
}

public String getFRR() {
    return Util.csvstring(frr);
}

public String getFAR() {
    return Util.csvstring(far);
}

public List<Integer> getUsers() {
    return samples.stream().map(s -> s[0]).distinct().collect(Collectors.toList());
}

/**
 * The quiz ids of u1, ascending.
 */
public List<Integer> getSamples(int u1, int u2) {
    return samples.stream().filter(s -> s[0] == u1).map(s -> s[1]).collect(Collectors.toList());
}

/**
 * The w of sample (u1, quizid) paired with each other sample of u2, in u2's quiz order.
 */
public String getDecisions(int u1, int u2, int quizid) {
    List<Integer> decisions = new ArrayList<Integer>();
    for (int a = 0; a < samples.size(); a++) {
        if (samples.get(a)[0] == u1 && samples.get(a)[1] == quizid) {
            for (int b = 0; b < samples.size(); b++) {
                if (b != a && samples.get(b)[0] == u2) {
                    decisions.add(neighbors[a][b]);
                }
            }
        }
    }
    return Util.csvstring(decisions.toArray());
}

} // ClassificationResult
