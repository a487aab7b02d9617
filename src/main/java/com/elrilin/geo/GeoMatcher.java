/*
 * Static helpers that score search candidates. similarity normalizes two strings and scores them
 * with matchScore, which checks match kinds from exact to loose, in order, and returns a score
 * from 100 down to 0. proximityScore turns a distance into a 0–100 closeness score, and
 * sortByScore orders ranked results by rank, highest first.
 */
package com.elrilin.geo;

import com.elrilin.geo.api.Locatable;
import com.elrilin.geo.api.RankedInfo;
import com.elrilin.geo.api.RegionInfo2;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeoMatcher {

    public static int similarity(String name, String query) {
        return matchScore(normalize(name), normalize(query));
    }

    /**
     * Any non-whitespace character passes, since \S already covers letters and digits; as a result
     * normalize drops every space.
     */
    private static boolean isSearchableChar(char aChar) {
        return Character.isLetter(aChar) || Character.isDigit(aChar) || (String.valueOf(aChar)).matches("\\S");
    }

    private static int clampScore(int score, int penalty, int minLimit) {
        // Subtracts penalty but never goes below minLimit: clampScore(100, 30, 75) gives 75, while
        // clampScore(100, 10, 75) gives 90. A negative penalty raises the score.
        return (penalty > score - minLimit) ? minLimit : score - penalty;
    }

    public static String normalize(String string) {
        String normalized = "";

        // Null becomes empty. Example: "  New  York " trims and collapses to "New York", the space
        // then fails isSearchableChar, and the letters are lowercased, giving "newyork".
        if (string == null) {
            string = "";
        }
        string = string.trim();

        string = string.replaceAll("\\s+", " ");
        char[] asArray = string.toCharArray();
        for (char aChar : asArray) {
            if (isSearchableChar(aChar)) {
                normalized += String.valueOf(aChar).toLowerCase();
            }
        }
        return normalized;
    }

    public static int matchScore(String query, String name) {
        // An empty first string scores 100 only against an empty second one; an empty second
        // string alone also scores 100.
        if (query.length() == 0) {
            return (name.length() == 0) ? 100 : 0;
        }

        if (name.length() == 0) {
            return 100;
        }

        if (query.equalsIgnoreCase(name)) {
            return 100;
        }
        // Acronym matches, e.g. "nyc" against "new york city", score 95, or 90 in the reverse
        // direction.
        if (isWordPrefixMatch(query, name)) {
            return 95;
        }
        if (isWordPrefixMatch(name, query)) {
            return 90;
        }

        int lengthDiff = name.length() - query.length();

        int index = name.indexOf(query);

        // Substring at the start: "york" in "yorkshire" has lengthDiff 5, giving 95.
        if (index == 0) {
            return clampScore(100, lengthDiff, 75);
        }
        if (index != -1) {
            String prevChar = name.substring(index - 1, index);
            // Inside a word, later positions and longer names cost more: "ork" in "york" has index
            // 1 and diff 1, so 75 - 3 = 72. After whitespace the score starts from 40 instead.
            if (prevChar.matches("\\S")) {
                return clampScore(75, index * 2 + lengthDiff, 33);
            } else {
                return clampScore(40, lengthDiff, 15);
            }

        }

        // Reached only when the whole first string is not a substring, so a string with no spaces
        // yields one part and returns 0. Otherwise every part must appear in the name in order.
        int lastIndex = 0;
        String[] parts = query.split(" ");
        for (String part : parts) {
            index = name.indexOf(part);
            if (index == -1) {
                return 0;
            }
            if (index < lastIndex) {
                return clampScore(10, lengthDiff, 0);
            }
            lastIndex = index;
        }

        for (int iP = 0; iP < parts.length - 1; ++iP) {
            String part = parts[iP];
            // Looks at the second character after each non-final part's first occurrence;
            // whitespace there gives the 33-based score.
            String charAfterPart = String.valueOf(name.charAt(name.indexOf(part) + part.length() + 1));
            if (!charAfterPart.matches("\\S")) {
                return clampScore(33, lengthDiff, 10);
            }
        }

        return clampScore(66, lengthDiff, 40);

    }

    public static boolean isWordPrefixMatch(String query, String name) {
        query = query.toLowerCase();
        name = name.toLowerCase();

        // A match needs at least three characters and a name that starts with the first one. The
        // name must have exactly one space-separated word per character, each word starting with
        // the matching character.
        if (query.length() <= 2) {
            return false;
        }

        if (!name.startsWith(query.substring(0, 1))) {
            return false;
        }

        String[] nameParts = name.split(" ");
        if (nameParts.length != query.length()) {
            return false;
        }

        for (int iChar = 1; iChar < query.length(); ++iChar) {
            String currentQueryChar = query.substring(iChar, iChar + 1);
            if (!nameParts[iChar].startsWith(currentQueryChar)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Scales input between `min` and `max`. Input can be > 0 and <= 100
     * If input is greater than 100, it is set to be 100
     */
    public static int scaleScore(int input, int min, int max) {
        // Example: input 50, min 10, max 30 gives 0.5 × 20 = 10, ceil 10, so the result is 20.
        float factor = (input > 100) ? 1 : input / 100.0f;
        factor = factor * (max - min);
        return ((int) Math.ceil(factor)) + min;
    }


    // region score as relative proximity from center point, 0 - far, 100 - near
    public static int proximityScore(Coordinate fromCenter, Bounds regionBounds, Coordinate toPoint, boolean worldwide) {
        // The worldwide limit is 20,000 km; the local one is 20,000,000 / 800 = 25,000 m.
        final double SEMIDIAMETER_OF_EARTH = 20000000.0;
        final double CITY_SEMIDIAMETER = SEMIDIAMETER_OF_EARTH / 800.0;
        Bounds worldBounds = Bounds.WORLD;
        // Each lng scale has magnitude at most π/180, so that test always passes. The latitude
        // test passes only for a span above about 113 degrees, which is WORLD's 2.967 radians
        // minus 1. Null bounds are never world scope.
        boolean isWorldScope =
                (regionBounds != null) &&
                        Math.abs(worldBounds.getLatSpanRadians() - regionBounds.getLatSpanRadians()) < 1.0 &&
                        Math.abs(worldBounds.getLngScale() - regionBounds.getLngScale()) < 1.0;
        if (isWorldScope) {
            return 100;
        }
        double distance = fromCenter.distanceMetersTo(toPoint);
        double maxDistance = worldwide ? SEMIDIAMETER_OF_EARTH : CITY_SEMIDIAMETER;
        if (distance >= maxDistance) {
            return 0;
        }
        // Local scores fall linearly, so 5 km gives 80. Worldwide uses square roots, so 5,000 km
        // gives 1 - 0.5 = 50. The int cast truncates.
        double weight = worldwide ? Math.sqrt(distance) / Math.sqrt(maxDistance) : distance / maxDistance;
        return (int) (100 * (1 - weight));
    }

    public static boolean hasStatesCategory(RegionInfo2 reg) {
        boolean result = false;
        // Exact, case-insensitive tag match; an empty tag list gives false.
        for (String tag : reg.getTags()) {
            if (tag.equalsIgnoreCase("States & Municipalities")) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static int compareInts(int x, int y) {
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }

    public static <T extends Locatable> List<RankedInfo<T>> sortByScore(List<RankedInfo<T>> list) {
        // Sorts the given list in place, descending because h2's rank is compared before h1's.
        // Collections.sort is stable, so equal ranks keep their input order.
        Collections.sort(list, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareRanked((RankedInfo<Locatable>) o1, (RankedInfo<Locatable>) o2);
            }

            public int compareRanked(RankedInfo<Locatable> h1, RankedInfo<Locatable> h2) {
                return compareInts(h2.getRank(), h1.getRank());
            }
        });
        return list;
    }
}
