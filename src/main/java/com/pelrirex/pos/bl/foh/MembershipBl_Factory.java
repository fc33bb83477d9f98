/*
 * Dagger factory for MembershipBl. create() returns one shared factory, while get() and
 * newInstance() build a new MembershipBl on every call.
 */
package com.pelrirex.pos.bl.foh;

import dagger.internal.Factory;

public final class MembershipBl_Factory implements Factory<MembershipBl> {
  private static final MembershipBl_Factory INSTANCE = new MembershipBl_Factory();

  public static MembershipBl_Factory create() {
    return INSTANCE;
  }

  public static MembershipBl newInstance() {
    return new MembershipBl();
  }

  @Override
  public MembershipBl get() {
    return newInstance();
  }
}
