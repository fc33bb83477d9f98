package com.pelrirex.pos.di.modules;

import dagger.Module;

/**
 * Empty module class; each BlModule_ factory takes an instance of it, but none reads it.
 */
@Module
public class BlModule {
}
