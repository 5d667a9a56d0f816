// Stand-in for the Bukkit API (not a real server): only what the Coins plugin calls.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
    private final Map<?, ?> values;

    FileConfiguration(Map<?, ?> values) {
        this.values = values;
    }

    /** The value of a top-level key as text, else null. */
    public String getString(String path) {
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }
}
