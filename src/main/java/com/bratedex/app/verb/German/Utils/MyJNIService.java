/*
 * Loads the "germanverb" native library the first time the class is used, and exposes three static
 * native byte-array methods. A load failure is only printed, so the class still initializes.
 */
package com.bratedex.app.verb.German.Utils;

import com.bratedex.app.verb.German.Application.TitanApplication;

import loader.NativeLoader;

public class MyJNIService {

    private static final MyJNIService instance;

    static {
        try {
            // Depends on getAppContext, so this class must first be touched after the
            // application's onCreate.
            NativeLoader.load(TitanApplication.getAppContext(), "germanverb");
        } catch (java.lang.UnsatisfiedLinkError e) {
            System.out.println("The cppLib don't load correctly");
        }

        instance = new MyJNIService();

    }

    public static MyJNIService getInstance() {
        return instance;
    }

    private MyJNIService() {
    }

    public native static byte[] run(byte[] value);

    public native static byte[] run1(byte[] value);

    public native static byte[] run2(byte[] value);

}
