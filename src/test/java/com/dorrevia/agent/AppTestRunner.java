package com.dorrevia.agent;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with the stand-in server's classes left to the JVM's own class loader. Every
 * Robolectric test runs with it: Robolectric reuses one sandbox for every runner, and a sandbox made
 * by the plain runner would load a second server.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // started before any application is created, so the app's start reaches it
        stubserver.SharedServer.get();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                .build();
    }
}
