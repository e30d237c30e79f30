/*
 * Pairs a label with a Double value and supplies a comparator that orders pairs by that value,
 * smallest first.
 */
package com.fennevio.bioauth;

import java.util.Comparator;

public class NameAndData {
    public final String name;
    public final Double data;

    public NameAndData() {
        name = "";
        data = 0.0;
    }

    public NameAndData(String name, Double data) {
        this.name = name;
        this.data = data;
    }

    @Override
    public String toString() {
        return name + " : " + data;
    }

    public static Comparator<NameAndData> compareAscending() {
        return new Comparator<NameAndData>() {
            @Override
            public int compare(NameAndData a, NameAndData b) {
                // Both values are unboxed, so a null data throws NullPointerException; equal
                // values, and any comparison with NaN, return 0.
                return (a.data < b.data ? -1 : (a.data > b.data ? 1 : 0));
            }
        };
    }

}
