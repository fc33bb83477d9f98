/*
 * Declares an empty Dagger module whose instance each factory below receives.
 */
package com.pelrirex.pos.di.modules;

import dagger.Module;

@Module
public class FirestoreRepositoryModule {
}
