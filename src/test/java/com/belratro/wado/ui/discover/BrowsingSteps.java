package com.belratro.wado.ui.discover;

import org.junit.After;
import org.junit.Before;

import java.io.File;

import backend.Backend;
import device.Device;
import device.Start;

/** The set-up the browsing tests share: the backend holding {@link Browsing}'s users and bius, the phone, and their end. */
public abstract class BrowsingSteps {

    protected Backend backend;
    protected Device device;
    protected Browsing people;

    @Before
    public void setUp() throws Exception {
        backend = Start.backend();
        people = new Browsing(backend);
        device = new Device(new File("target/screens/" + getClass().getSimpleName()));
    }

    @After
    public void tearDown() throws Exception {
        device.close();
        backend.stop();
    }
}
