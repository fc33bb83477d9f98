// Stand-in for the elvis library's Consumer (com.thanosfisherman.elvis, not served by Maven
// Central): a one-argument action, usable as a java.util.function.Consumer.
package com.thanosfisherman.elvis.interfaces;

public interface Consumer<T> extends java.util.function.Consumer<T> {
}
