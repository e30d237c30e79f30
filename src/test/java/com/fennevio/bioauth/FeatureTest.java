package com.fennevio.bioauth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

// The feature rules and normalize, on hand-counted keystrokes.
public class FeatureTest {

// a held 100 ms, b 20 ms, a 60 ms; a released at 100 and pressed again at 200
private static final List<Keystroke> KEYS = Arrays.asList(new Keystroke("a", 0L, 100L), new Keystroke("b", 150L, 170L), new Keystroke("a", 200L, 260L));

private static KeystrokeFeature feature(int type, String keys, int measure, int distance, KeystrokeFeature parent) {
    KeystrokeFeature feature = new KeystrokeFeature();
    feature.type = type;
    feature.firstGroup = keys.split(",");
    feature.secondGroup = keys.split(",");
    feature.measure = measure;
    feature.distance = distance;
    feature.parent = parent;
    return feature;
}

@Test
public void featureValues() {
    assertEquals(80.0, feature(KeystrokeFeature.DURATION, "a", KeystrokeFeature.MEAN, 0, null).value(KEYS, 1), 0);
    assertEquals(40.0, feature(KeystrokeFeature.DURATION, "a,b", KeystrokeFeature.STDDEV, 0, null).value(KEYS, 1), 0);
    // a to the a two keystrokes later, skipping b: 200 - 100
    assertEquals(100.0, feature(KeystrokeFeature.TRANSITION, "a", KeystrokeFeature.MEAN, 2, null).value(KEYS, 1), 0);
}

@Test
public void fallbackBelowMinKeyFrequency() {
    KeystrokeFeature b = feature(KeystrokeFeature.DURATION, "b", KeystrokeFeature.MEAN, 0, feature(KeystrokeFeature.DURATION, "a", KeystrokeFeature.MEAN, 0, null));
    KeystrokeFeature c = feature(KeystrokeFeature.DURATION, "c", KeystrokeFeature.MEAN, 0, b);
    assertEquals(80.0, c.value(KEYS, 2), 0); // c has 0 timings, b has 1: falls back twice, to a
    assertEquals(20.0, c.value(KEYS, 1), 0); // b has 1 timing: at the minimum, b's own value
    b.parent = null;
    assertEquals(20.0, c.value(KEYS, 2), 0); // no parent: from the timings there are
}

@Test
public void normalizeScalesEachFeature() {
    FeatureSpace space = new FeatureSpace();
    space.add(1, 1, new Double[] {1.0, 5.0});
    space.add(1, 2, new Double[] {2.0, 5.0});
    space.add(2, 1, new Double[] {3.0, 5.0});
    space.normalize();
    assertArrayEquals(new Double[] {-1.0, 0.0}, space.vectors.get(1).get(1));
    assertArrayEquals(new Double[] {1.0, 0.0}, space.vectors.get(2).get(1));
}

} // FeatureTest
