package com.fennevio.bioauth;

/**
 * One key press: its key name and the press and release times in milliseconds.
 */
public class Keystroke {
public final String keyname;
public final Long timepress;
public final Long timerelease;

public Keystroke(String keyname, Long timepress, Long timerelease) {
    this.keyname = keyname;
    this.timepress = timepress;
    this.timerelease = timerelease;
}

} // Keystroke
