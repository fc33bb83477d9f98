package com.pelrirex.pos.printer.starmicronic;

import com.starmicronics.starioextension.StarIoExt;

/**
 * Maps the model name a printer reports (or the one typed in for a WiFi printer) to a model
 * index, and a model index to the command emulation the command builder needs.
 */
public class ModelCapability {
    public static final int NONE = -1;
    public static final int MPOP = 0;
    public static final int MC_PRINT = 1;
    public static final int TSP100 = 2;
    public static final int TSP650 = 3;
    public static final int TSP700 = 4;
    public static final int TSP800 = 5;
    public static final int SM_MOBILE = 6;
    public static final int BSC10 = 7;

    /** Model name prefixes, in index order. */
    private static final String[][] MODEL_PREFIXES = {
            {"POP10"},
            {"MCP2", "MCP3", "mC-Print"},
            {"TSP1", "TSP143"},
            {"TSP65", "TSP654"},
            {"TSP7"},
            {"TSP8"},
            {"SM-"},
            {"BSC10"},
    };

    private static final StarIoExt.Emulation[] EMULATIONS = {
            StarIoExt.Emulation.StarPRNT,
            StarIoExt.Emulation.StarPRNT,
            StarIoExt.Emulation.StarGraphic,
            StarIoExt.Emulation.StarLine,
            StarIoExt.Emulation.StarLine,
            StarIoExt.Emulation.StarLine,
            StarIoExt.Emulation.EscPosMobile,
            StarIoExt.Emulation.EscPos,
    };

    /** The index of the first model whose prefix the name starts with, or NONE. */
    public static int getModel(String modelName) {
        if (modelName == null) {
            return NONE;
        }
        String name = modelName.trim();
        for (int i = 0; i < MODEL_PREFIXES.length; i++) {
            for (String prefix : MODEL_PREFIXES[i]) {
                if (name.regionMatches(true, 0, prefix, 0, prefix.length())) {
                    return i;
                }
            }
        }
        return NONE;
    }

    /** The emulation of a model index. An unknown model is sent StarGraphic (raster) commands. */
    public static StarIoExt.Emulation getEmulation(int modelIndex) {
        if (modelIndex < 0 || modelIndex >= EMULATIONS.length) {
            return StarIoExt.Emulation.StarGraphic;
        }
        return EMULATIONS[modelIndex];
    }
}
