// Stand-in for the PAX POSLink SDK class com.pax.poslink.internal.model.CommResponseJsonEntity (not
// in the first commit): the JSON answer of the "PJ" protocol, read with Gson.
package com.pax.poslink.internal.model;

import java.util.ArrayList;
import java.util.List;

public class CommResponseJsonEntity {
    private String version = "";
    private List<Response> response = new ArrayList<>();

    public String getVersion() {
        return version;
    }

    public List<Response> getResponse() {
        return response;
    }

    public static class Response {
        private String command = "";
        private Properties properties = new Properties();

        public String getCommand() {
            return command;
        }

        public Properties getProperties() {
            return properties;
        }
    }

    public static class Properties {
        private String responseCode = "";
        private String responseMessage = "";

        public String getResponseCode() {
            return responseCode;
        }

        public String getResponseMessage() {
            return responseMessage;
        }
    }
}
