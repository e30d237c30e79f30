/*
 * Statistics and error-curve helpers over numeric collections and Double arrays.
 */
package com.fennevio.bioauth;

import java.util.Collection;

// A toolbox of useful functions
public class Util {

/**
 * Elements that are not Double, Long, Integer or Float add nothing but still count in the size,
 * e.g. [2, "x", 4] gives 6 / 3 = 2; an empty collection gives 0.
 */
public static double average(Collection values) {
    double sum = 0.0;
    for (Object x : values) {
        if (x instanceof Double) {
            sum += (Double) x;
        } else if (x instanceof Long) {
            sum += (Long) x;
        } else if (x instanceof Integer) {
            sum += (Integer) x;
        } else if (x instanceof Float) {
            sum += (Float) x;
        }
    }

    if (values.size() > 0) {
        return sum / values.size();
    } else {
        return 0.0;
    }
}

public static double variance(Collection values) {
    double mean = average(values);
    double squarediffsum = 0.0;

    for (Object x : values) {
        if (x instanceof Double) {
            squarediffsum += Math.pow((Double) x - mean, 2);
        } else if (x instanceof Long) {
            squarediffsum += Math.pow((Long) x - mean, 2);
        } else if (x instanceof Integer) {
            squarediffsum += Math.pow((Integer) x - mean, 2);
        } else if (x instanceof Float) {
            squarediffsum += Math.pow((Float) x - mean, 2);
        }
    }

    // Sample variance divides by n - 1, e.g. [1, 3] has mean 2, squared differences 2, so 2 / 1 =
    // 2; fewer than two values give 0.
    if (values.size() > 1) {
        return squarediffsum / (values.size() - 1);
    } else {
        return 0.0;
    }
}

public static double stddev(Collection values) {
    return Math.sqrt(variance(values));
}

/**
 * Uses the length of a, so b must be at least as long.
 */
public static Double[] absDiff(Double[] a, Double[] b) {
    Double[] result = new Double[a.length];

    for (int i = 0; i < a.length; i++) {
        result[i] = Math.abs(a[i] - b[i]);
    }

    return result;
}

public static double euclidean(Double[] a, Double[] b) {
    double sum = 0.0;

    for (int i = 0; i < a.length; i++) {
        double diff = a[i] - b[i];
        sum += diff * diff;
    }

    return Math.sqrt(sum);
}

/**
 * Returns the 1-based position of the first point where FRR equals FAR or crosses from at or below
 * FAR to at or above it; e.g. frr [0.1, 0.3], far [0.5, 0.2] returns 1; with no crossing it
 * returns 1.
 */
public static int findEERM(Double[] frr, Double[] far) {
    for (int i = 0; i < frr.length - 1; i++) {
        if (frr[i].doubleValue() == far[i].doubleValue() || (frr[i] <= far[i] && frr[i + 1] >= far[i + 1])) {
            return i + 1;
        }
    }

    return 1;
}

/**
 * Same crossing search on the ratio frr / far against the given ratio; a zero far makes the
 * division yield infinity or NaN, which changes which comparisons hold.
 */
public static int weightedError(Double[] frr, Double[] far, double ratio) {
    for (int i = 0; i < frr.length - 1; i++) {
        if ((frr[i] / far[i]) <= ratio && (frr[i + 1] / far[i + 1] >= ratio)) {
            return i + 1;
        }
    }

    return 1;
}

/**
 * Joins each element's toString with commas and no quoting; a null element throws
 * NullPointerException.
 */
public static String csvstring(Object[] values) {
    if (values.length > 0) {
        StringBuilder csvBuilder = new StringBuilder();

        for (Object n : values) {
            csvBuilder.append(n.toString()).append(",");
        }

        csvBuilder.deleteCharAt(csvBuilder.length() - 1);
        return csvBuilder.toString();
    } else {
        return "";
    }
}

} // Util
