// Stand-in for the PAX POSLink SDK annotation com.pax.poslink.internal.model.ExtDataName (not in
// the first commit): names the ExtData key a request field is packed under.
package com.pax.poslink.internal.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ExtDataName {
    String value();
}
