/*
 * Base for tables that map glyph ids to glyph names. addGlyph records each pair in glyphMap and
 * each name in glyphNames, and lookups fall back to ".notdef" for ids that were never added.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class GlyphNameTable implements ResultProvider {

    public final Map<Integer, String> glyphMap = new HashMap<Integer, String>();
    public final Set<String> glyphNames = new HashSet<String>();

    /**
     * Re-adding an id replaces its name in glyphMap, but the old name stays in glyphNames.
     */
    public void addGlyph(int gid, String name) {
        glyphMap.put(gid, name);
        glyphNames.add(name);
    }

    public Map<Integer, String> getGlyphMap() {
        return Collections.unmodifiableMap(glyphMap);
    }

    public String getGlyphName(int gid) {
        String gname = glyphMap.get(gid);
        if (gname == null) {
            gname = ".notdef";
        }
        return gname;
    }

}
