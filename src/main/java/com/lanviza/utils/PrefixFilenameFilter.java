package com.lanviza.utils;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the file names that start with a given prefix.
 */
public class PrefixFilenameFilter implements FilenameFilter {

    private final String prefix;

    public PrefixFilenameFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File dir, String name) {
        // The match is case-sensitive and the directory is ignored; a null prefix throws on the
        // first name tested.
        return name.startsWith(prefix);
    }
}
