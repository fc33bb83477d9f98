// Stand-in for the PAX POSLink SDK class com.pax.poslink.ExternalClass (not in the first commit):
// finds the class loader of an optional device framework (the Casio cash register serial ports).
package com.pax.poslink;

public class ExternalClass {

    public enum CLASSTYPE {
        UART_CASIO_VR100("jp.co.casio.caios.framework.device.SerialCom"),
        UART_CASIO_VR7000("jp.co.casio.vx.framework.device.SerialCom");

        private final String probeClass;

        CLASSTYPE(String probeClass) {
            this.probeClass = probeClass;
        }
    }

    /**
     * The class loader that can load the framework of the given type, or null when the framework
     * is not on this device.
     */
    public static ClassLoader getExtClass(CLASSTYPE type) {
        ClassLoader loader = ExternalClass.class.getClassLoader();
        try {
            Class.forName(type.probeClass, false, loader);
            return loader;
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }
}
