// Stand-in for ThirtyInch's CallOnMainThread annotation (not served by Maven Central): a view
// method marked with it is run on the main thread when a presenter calls it from another thread
// (see TiViewProxy).
package net.grandcentrix.thirtyinch.callonmainthread;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CallOnMainThread {
}
