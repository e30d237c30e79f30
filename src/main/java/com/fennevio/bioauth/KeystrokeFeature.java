package com.fennevio.bioauth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A keystroke timing feature: durations or transitions of the keys it names, summarized by a
 * measure. Falls back to its parent when a sample has too few timings.
 */
public class KeystrokeFeature {
// type codes
public static final int DURATION = 0;
public static final int TRANSITION = 1;
// measure codes
public static final int MEAN = 0;
public static final int STDDEV = 1;

public int type;
public String[] firstGroup;
public String[] secondGroup;
public int measure;
public int distance;
public KeystrokeFeature parent;

/**
 * The feature's value for one sample's keystrokes, in the order they were typed. A duration is
 * release minus press of a firstGroup key; a transition is the press of the secondGroup key
 * distance keystrokes later minus the release of the firstGroup key.
 */
public double value(List<Keystroke> keystrokes, int minKeyFrequency) {
    List<Long> timings = new ArrayList<Long>();
    for (int i = 0; i < keystrokes.size(); i++) {
        Keystroke first = keystrokes.get(i);
        if (!Arrays.asList(firstGroup).contains(first.keyname)) {
            continue;
        }
        int j = i + distance;
        if (type == DURATION) {
            timings.add(first.timerelease - first.timepress);
        } else if (j < keystrokes.size() && Arrays.asList(secondGroup).contains(keystrokes.get(j).keyname)) {
            timings.add(keystrokes.get(j).timepress - first.timerelease);
        }
    }

    if (timings.size() < minKeyFrequency && parent != null) {
        return parent.value(keystrokes, minKeyFrequency);
    }
    return measure == MEAN ? Util.average(timings) : Util.stddev(timings);
}

} // KeystrokeFeature
