package com.brivaro.shortvideo;

import android.app.Application;

import f.d.b.d.a.z.b;
import f.d.b.d.a.z.c_2;
import f.d.b.d.h.a.bo2;

public class Myapp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
            c_2 initializationListener = new c_2() {
                @Override
                public void a(b initializationStatus) {
                }
            };

            // Initialize the mobile ads SDK
            bo2.c().a(this, null, initializationListener);
        // The ads SDK is initialised once per process before AppOpenManager is created. The
        // completion callback does nothing.
        new AppOpenManager(this);

        }



}
