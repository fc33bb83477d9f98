/*
 * Dagger factory for NavDrawerBl. create returns one shared factory, while get and newInstance
 * each construct a new NavDrawerBl, since it has no dependencies.
 */
package com.pelrirex.pos.bl.navdrawer;

import dagger.internal.Factory;

public final class NavDrawerBl_Factory implements Factory<NavDrawerBl> {
  private static final NavDrawerBl_Factory INSTANCE = new NavDrawerBl_Factory();

  public static NavDrawerBl_Factory create() {
    return INSTANCE;
  }

  public static NavDrawerBl newInstance() {
    return new NavDrawerBl();
  }

  @Override
  public NavDrawerBl get() {
    return new NavDrawerBl();
  }
}
