// Stand-in for ksoap2's SoapSerializationEnvelope (not served by Maven Central). It writes the
// SOAP XML for its body (a SoapObject whose properties may be SoapObjects, KvmSerializables or
// plain values, each element in its PropertyInfo's namespace; null as xsi:nil) and reads an answer
// into bodyIn: the Body's first element as a SoapObject tree, or a SoapFault. dotNet writes the
// body element with a default namespace, implicitTypes leaves out xsi:type, addAdornments adds the
// id and root markers.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class SoapSerializationEnvelope extends SoapEnvelope {

    public boolean dotNet;
    public boolean implicitTypes;
    private boolean addAdornments = true;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setAddAdornments(boolean addAdornments) {
        this.addAdornments = addAdornments;
    }

    public boolean isAddAdornments() {
        return addAdornments;
    }

    /**
     * The answer: nothing when the Body's element is empty, its only property when it has one,
     * else all of its properties in a Vector.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        if (!(bodyIn instanceof SoapObject)) {
            return null;
        }
        SoapObject body = (SoapObject) bodyIn;
        if (body.getPropertyCount() == 0) {
            return null;
        }
        if (body.getPropertyCount() == 1) {
            return body.getProperty(0);
        }
        Vector<Object> all = new Vector<>();
        for (int i = 0; i < body.getPropertyCount(); i++) {
            all.add(body.getProperty(i));
        }
        return all;
    }

    // ---- writing ----

    /** The whole request document. */
    public String toXml() {
        // ksoap2's envelope has no such method and writes its request through
        // write(XmlSerializer); this stub builds the text itself.
        StringBuilder sb = new StringBuilder();
        sb.append("<v:Envelope xmlns:i=\"").append(xsi).append("\" xmlns:d=\"").append(xsd)
                .append("\" xmlns:c=\"").append(enc).append("\" xmlns:v=\"").append(env).append("\">");
        sb.append("<v:Header />");
        sb.append("<v:Body>");
        if (bodyOut instanceof SoapObject) {
            SoapObject body = (SoapObject) bodyOut;
            String adornments = addAdornments ? " id=\"o0\" c:root=\"1\"" : "";
            if (dotNet) {
                sb.append('<').append(body.getName()).append(" xmlns=\"").append(escape(body.getNamespace()))
                        .append('"').append(adornments).append('>');
                writeProperties(sb, body, body.getNamespace());
                sb.append("</").append(body.getName()).append('>');
            } else {
                sb.append("<n0:").append(body.getName()).append(" xmlns:n0=\"").append(escape(body.getNamespace()))
                        .append('"').append(adornments).append('>');
                writeProperties(sb, body, body.getNamespace());
                sb.append("</n0:").append(body.getName()).append('>');
            }
        }
        sb.append("</v:Body>");
        sb.append("</v:Envelope>");
        return sb.toString();
    }

    @SuppressWarnings("rawtypes")
    private void writeProperties(StringBuilder sb, KvmSerializable object, String parentNamespace) {
        Hashtable table = new Hashtable();
        for (int i = 0; i < object.getPropertyCount(); i++) {
            PropertyInfo info = new PropertyInfo();
            object.getPropertyInfo(i, table, info);
            Object value = object instanceof SoapObject ? info.value : object.getProperty(i);
            if (value instanceof PropertyInfo) {
                value = ((PropertyInfo) value).value;
            }
            writeElement(sb, info, value, parentNamespace);
        }
    }

    private void writeElement(StringBuilder sb, PropertyInfo info, Object value, String parentNamespace) {
        String ns = info.namespace != null ? info.namespace : parentNamespace;
        sb.append('<').append(info.name);
        if (ns != null && !ns.equals(parentNamespace)) {
            sb.append(" xmlns=\"").append(escape(ns)).append('"');
        }
        if (value == null) {
            // Null is always written as i:nil here; ksoap2 writes i:null below VER12 and i:nil
            // only from VER12 on.
            sb.append(" i:nil=\"true\" />");
            return;
        }
        if (!implicitTypes) {
            String type = xsdType(value);
            if (type != null) {
                sb.append(" i:type=\"d:").append(type).append('"');
            }
        }
        sb.append('>');
        if (value instanceof KvmSerializable) {
            writeProperties(sb, (KvmSerializable) value, ns);
        } else {
            sb.append(escape(String.valueOf(value)));
        }
        sb.append("</").append(info.name).append('>');
    }

    private static String xsdType(Object value) {
        if (value instanceof String) {
            return "string";
        } else if (value instanceof Integer) {
            return "int";
        } else if (value instanceof Long) {
            return "long";
        } else if (value instanceof Boolean) {
            return "boolean";
        }
        return null;
    }

    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '&':
                    sb.append("&amp;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    // ---- reading ----

    /** Reads an answer; the parser must process namespaces and stand before the document. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        bodyIn = null;
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            // Elements before the Body, such as a Header, are skipped here; ksoap2 keeps header
            // elements in the envelope's headerIn.
            if (event == XmlPullParser.START_TAG && "Body".equals(parser.getName())) {
                event = parser.nextTag();
                if (event == XmlPullParser.START_TAG) {
                    if ("Fault".equals(parser.getName())
                            && (ENV.equals(parser.getNamespace()) || ENV2003.equals(parser.getNamespace()))) {
                        bodyIn = readFault(parser);
                    } else {
                        Object body = readElement(parser);
                        bodyIn = body instanceof SoapObject ? body
                                : new SoapObject(parser.getNamespace(), parser.getName());
                    }
                }
                return;
            }
            event = parser.next();
        }
    }

    private SoapFault readFault(XmlPullParser parser) throws IOException, XmlPullParserException {
        Object fault = readElement(parser);
        String code = null;
        String string = null;
        String actor = null;
        Object detail = null;
        if (fault instanceof SoapObject) {
            SoapObject f = (SoapObject) fault;
            for (int i = 0; i < f.getPropertyCount(); i++) {
                PropertyInfo p = new PropertyInfo();
                f.getPropertyInfo(i, null, p);
                String value = p.value == null ? null : p.value.toString();
                switch (p.name) {
                    case "faultcode":
                    // A SOAP 1.2 Code or Reason has child elements, so its text here is that
                    // SoapObject's toString, such as "Code{Value=soap:Sender; }"; ksoap2 reads
                    // SOAP 1.2 faults into its SoapFault12 class instead.
                    case "Code":
                        code = value;
                        break;
                    case "faultstring":
                    case "Reason":
                        string = value;
                        break;
                    case "faultactor":
                        actor = value;
                        break;
                    case "detail":
                    case "Detail":
                        // The detail stays a SoapObject or SoapPrimitive in this stub, while
                        // ksoap2's SoapFault holds it as a kxml2 Node.
                        detail = p.value;
                        break;
                    default:
                        break;
                }
            }
        }
        return new SoapFault(code, string, actor, detail);
    }

    /**
     * Reads the element the parser stands on, to its end tag: a SoapObject when it holds elements
     * or nothing at all, a SoapPrimitive when it holds only text, null when it is xsi:nil.
     */
    private Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        String ns = parser.getNamespace();
        String name = parser.getName();
        boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"))
                || "true".equals(parser.getAttributeValue(XSI1999, "null"));
        SoapObject object = null;
        StringBuilder text = new StringBuilder();
        int event = parser.next();
        while (event != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                if (object == null) {
                    object = new SoapObject(ns, name);
                }
                PropertyInfo child = new PropertyInfo();
                child.namespace = parser.getNamespace();
                child.name = parser.getName();
                child.value = readElement(parser);
                child.type = child.value == null ? PropertyInfo.OBJECT_CLASS : child.value.getClass();
                object.addProperty(child);
            } else if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT
                    || event == XmlPullParser.ENTITY_REF) {
                text.append(parser.getText());
            }
            event = parser.next();
        }
        if (nil) {
            return null;
        }
        if (object != null) {
            return object;
        }
        if (text.length() > 0) {
            return new SoapPrimitive(ns, name, text.toString());
        }
        return new SoapObject(ns, name);
    }
}
