// Stand-in for ksoap2's KvmSerializable (not served by Maven Central): an object that lists its
// properties by index (value, and name, namespace and type through getPropertyInfo) so that it
// can be written as SOAP XML.
package org.ksoap2.serialization;

import java.util.Hashtable;

public interface KvmSerializable {
    Object getProperty(int index);

    int getPropertyCount();

    void setProperty(int index, Object value);

    @SuppressWarnings("rawtypes")
    void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);
}
