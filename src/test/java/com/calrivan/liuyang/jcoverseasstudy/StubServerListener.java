package com.calrivan.liuyang.jcoverseasstudy;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import stubs.server.StudyServer;

/** Starts the replacement of the app's server (stubs/server) once, before the first test of the JVM. */
public class StubServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        StudyServer.start();
    }
}
