/*
 * Builds a command document whose only content is a pulse on the given peripheral channel, encoded
 * for the printer's emulation.
 */
package com.pelrirex.pos.printer.starmicronic.functions;

import com.starmicronics.starioextension.ICommandBuilder;
import com.starmicronics.starioextension.StarIoExt;

/** Command data that kicks a cash drawer attached to the printer. */
public class CashDrawerFunctions {

    public static byte[] createData(StarIoExt.Emulation emulation, ICommandBuilder.PeripheralChannel channel) {
        ICommandBuilder builder = StarIoExt.createCommandBuilder(emulation);
        builder.beginDocument();
        // The channel selects which drawer connector is driven, and nothing else is printed.
        builder.appendPeripheral(channel);
        builder.endDocument();
        return builder.getCommands();
    }
}
