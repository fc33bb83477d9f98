/*
 * Dagger factory for InternetStatus. One shared factory instance serves all requests, and get
 * builds a new InternetStatus on each call.
 */
package com.pelrirex.pos.bl;

import dagger.internal.Factory;

public final class InternetStatus_Factory implements Factory<InternetStatus> {
  private static final InternetStatus_Factory INSTANCE = new InternetStatus_Factory();

  @Override
  public InternetStatus get() {
    return newInstance();
  }

  public static InternetStatus_Factory create() {
    return INSTANCE;
  }

  public static InternetStatus newInstance() {
    return new InternetStatus();
  }
}
