package com.cyterex.barclayslive.app.live.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.live.support.MersenneTwister;

/**
 * The data files that the managers cache their server answers in, one {@link DataFile} for each
 * kind of answer, and one for each key that a manager names at run time.
 */
public class DataFileProvider {
    public static final Map<String, DataFile> files = new ConcurrentHashMap<>();

    // 3: the file for the key args[0], the same one for the same key
    public static Object dispatch(int op, Object... args) {
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3:
                return files.computeIfAbsent((String) args[0], DataFile::new);
            default:
                return null;
        }
    }

    public static Object dispatchStatic(int op, Object... args) {
        return dispatch(op, args);
    }

    public static Object dispatchFile(int op, Object... args) {
        return dispatch(op, args);
    }

    public static class ResearchMenu {
        public static final DataFile MAPPING = new DataFile("research_mapping.json");
        public static final DataFile FILE = new DataFile("research_menu.json");
    }

    public static class BookMarks {
        public static final DataFile KEY = new DataFile("bookmarks.json");
    }

    public static class Workbook {
        public static final DataFile folders = new DataFile("workbook_folders.json");
        public static final DataFile foldersAndClippings = new DataFile("workbook_clippings.json");
    }

    public static class Subscriptions {
        public static final DataFile PUBLICATIONS = new DataFile("subscriptions.json");
        public static final DataFile FIRST_KEY_FILE = new DataFile("subscriptions_1.json");
        public static final DataFile SECOND_KEY_FILE = new DataFile("subscriptions_2.json");
        public static final DataFile THIRD_KEY_FILE = new DataFile("subscriptions_3.json");
        public static final DataFile FOURTH_KEY_FILE = new DataFile("subscriptions_4.json");
    }

    public static class RoguePackages {
        public static final DataFile dataFile = new DataFile("rogue_packages.json");
    }

    public static class Legal {
        public static final DataFile file = new DataFile("legal.json");
    }

    public static class Help {
        public static final DataFile DATA_FILE = new DataFile("help.json");
    }

    public static class Charts {
        public static final DataFile file = new DataFile("charts.json");
    }

    public static class CeMultimedia {
        public static final DataFile INSTANCE = new DataFile("multimedia.json");
    }

    public static class SupportedVendors {
        public static final DataFile VENDORS = new DataFile("vendors.json");
    }
}
