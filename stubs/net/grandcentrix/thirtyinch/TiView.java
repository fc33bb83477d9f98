// Stand-in for ThirtyInch's TiView (net.grandcentrix.thirtyinch, not served by Maven Central):
// the marker interface every screen's view interface extends.
package net.grandcentrix.thirtyinch;

public interface TiView {
}
